/*
 * Binds three search shortcut rows to the explore fragment, and each row opens the tabbed search
 * on a different tab. The fragment is the item's payload. The three views are looked up once when
 * the holder is built, and only their listeners change on each bind.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.start_screen.StartScreenExploreFragment
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenActivity

class SearchInPartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val linearLessons: LinearLayout
    private val linearCourses: LinearLayout
    private val linearCategories: LinearLayout

    fun bindIWItem(iwRecyclerItem: IWRecyclerItem) {
        val fragment: StartScreenExploreFragment = iwRecyclerItem.item as StartScreenExploreFragment
        // The lessons row opens the collections tab, while the courses and categories rows open
        // the tabs with matching names.
        linearLessons.setOnClickListener {
            fragment.onSearchInPartClicked(
                TabbedSearchScreenActivity.SearchTabType.TAB_COLLECTIONS
            )
        }
        linearCourses.setOnClickListener { fragment.onSearchInPartClicked(TabbedSearchScreenActivity.SearchTabType.TAB_COURSES) }
        linearCategories.setOnClickListener {
            fragment.onSearchInPartClicked(
                TabbedSearchScreenActivity.SearchTabType.TAB_CATEGORIES
            )
        }
    }

    init {
        linearLessons = itemView.findViewById(R.id.linear_lessons)
        linearCourses = itemView.findViewById(R.id.linear_courses)
        linearCategories = itemView.findViewById(R.id.linear_categories)
    }
}
