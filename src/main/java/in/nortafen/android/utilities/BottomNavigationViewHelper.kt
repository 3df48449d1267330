/*
 * Walks the menu items of a BottomNavigationView and sets zero padding on the large label TextView
 * of each item.
 */
package `in`.nortafen.android.utilities

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import `in`.nortafen.android.R

object BottomNavigationViewHelper {

    fun disableActiveIconMode(view: BottomNavigationView?) {
        // Takes the menu view to be the first child of the navigation view; a null view throws.
        @SuppressLint("RestrictedApi") val menuView = view!!.getChildAt(0) as BottomNavigationMenuView
        val childCount = menuView.childCount
        for (i in 0 until childCount) {
            val itemView = menuView.getChildAt(i) as BottomNavigationItemView
            // The safe cast leaves items with no TextView under that id untouched.
            val imageView = itemView.findViewById<View>(R.id.navigation_bar_item_large_label_view) as? TextView
            imageView?.setPadding(0, 0, 0, 0)
        }
    }
}
