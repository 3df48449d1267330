/*
 * Fills a player app bar from a section: the constructor finds the drawer icon and wraps the same
 * root view in a CustomAppBar, and bindSection passes the section title and its parent course name
 * to that bar and makes the icon open the fragment's drawer.
 */
package `in`.nortafen.android.views

import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment

class PlayerSectionAppbar(var rootView: View) {

    private var imageViewActionDrawer: ImageView? = null
    private var customAppBar: CustomAppBar
    var activity: AppCompatActivity? = null


    init {
        bindViews(rootView)
        customAppBar = CustomAppBar(this.rootView)
    }


    private fun bindViews(rootView: View) {
        imageViewActionDrawer = rootView.findViewById<View>(R.id.image_action_drawer) as ImageView
    }


    fun bindSection(activity: AppCompatActivity?, playerFragment: CoursePlayerScreenFragment, section: Section) {
        customAppBar.setDetails(activity, section.title, section.parentCourse!!.name)

        imageViewActionDrawer!!.setOnClickListener { playerFragment.openDrawer() }
    }


}
