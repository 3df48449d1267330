/*
 * Renders a "no results" row inside tabbed search results. bindIWItem takes the search fragment
 * wrapped in the item and reads its per-tab result count map and active query. When every count is
 * zero, or the map is null, it shows a message quoting the query and a row that calls back
 * onEditQueryRequested. Otherwise it shows a message for the active tab plus, for the courses,
 * collections and categories tabs, a row with the tab name and count that calls back
 * onOptionalTypeClicked for that tab.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenActivity.SearchTabType
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenTabbedSearchFragment

import java.util.EnumMap

/**
 * @purpose    This ViewHolder will be used as an error stated view in a list of results. This will
 * show the statement for No Search Results found. Along with the statement this ViewHolder will also
 * give the last resort of having an alternate search query option with other search types.
 */
class NoSearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var linearNoResultAck: LinearLayout? = null
    private var textViewAck: TextView? = null

    private var linearOptionalSearchIn: LinearLayout? = null
    private var linearCourses: LinearLayout? = null
    private var textViewCoursesHeader: TextView? = null
    private var linearUsers: LinearLayout? = null
    private var textViewUsersHeader: TextView? = null
    private var linearCollections: LinearLayout? = null
    private var textViewCollectionsHeader: TextView? = null
    private var linearOrganizations: LinearLayout? = null
    private var textViewOrganizationsHeader: TextView? = null
    private var linearCategories: LinearLayout? = null
    private var textViewCategoriesHeader: TextView? = null

    private var linearLayoutTryOtherQuery: LinearLayout? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        linearNoResultAck = rootView.findViewById(R.id.linear_no_result_ack)
        textViewAck = rootView.findViewById(R.id.textView_ack)

        linearOptionalSearchIn = rootView.findViewById(R.id.linear_optional_search_in)
        linearCourses = rootView.findViewById(R.id.linear_courses)
        textViewCoursesHeader = rootView.findViewById(R.id.textview_courses_header)
        linearUsers = rootView.findViewById(R.id.linear_users)
        textViewUsersHeader = rootView.findViewById(R.id.textView_users_header)
        linearCollections = rootView.findViewById(R.id.linear_collections)
        textViewCollectionsHeader = rootView.findViewById(R.id.textview_collections_header)
        linearOrganizations = rootView.findViewById(R.id.linear_organizations)
        textViewOrganizationsHeader = rootView.findViewById(R.id.textView_organizations_header)
        linearCategories = rootView.findViewById(R.id.linear_categories)
        textViewCategoriesHeader = rootView.findViewById(R.id.textView_categories_header)

        linearLayoutTryOtherQuery = rootView.findViewById(R.id.linearTryOtherQuery)
    }

    /**
     * @param iwRecyclerItem This is a mandatory argument expected from the caller to bind this
     *                       item. It wraps the [TabbedSearchScreenTabbedSearchFragment] showing
     *                       the results.
     */
    fun bindIWItem(iwRecyclerItem: IWRecyclerItem) {
        // The cast throws ClassCastException if the item does not wrap the search fragment.
        val tabbedSearchScreenTabbedSearchFragment = iwRecyclerItem.item as TabbedSearchScreenTabbedSearchFragment

        // ```````````````````` EXECUTING SOME VALIDATIONS FIRST ````````````````````
        if (areAllResultsZero(tabbedSearchScreenTabbedSearchFragment.searchTypeResultCountMap)) {
            textViewAck!!.text = "Could not find anything matching \'${tabbedSearchScreenTabbedSearchFragment.activeQuery}\'."

            linearOptionalSearchIn!!.visibility = View.GONE
            linearLayoutTryOtherQuery!!.visibility = View.VISIBLE

            linearLayoutTryOtherQuery!!.setOnClickListener {
                tabbedSearchScreenTabbedSearchFragment.onEditQueryRequested()
            }

            // Returning skips the per-tab rows, which stay hidden because their container was just
            // set to GONE.
            return
        } else {
            // ```````````````````` ALL IS FINE IF DIDN'T RETURN HERE ````````````````````
            textViewAck!!.text = getAckTextFor(tabbedSearchScreenTabbedSearchFragment.activeSearchType,
                    tabbedSearchScreenTabbedSearchFragment.activeQuery!!)

            linearOptionalSearchIn!!.visibility = View.VISIBLE
            linearLayoutTryOtherQuery!!.visibility = View.GONE
        }

        // The map!! cannot fail at this point because areAllResultsZero returns false only for a
        // non-null map. A tab missing from the map yields a null count, which leaves its row
        // untouched.
        setResultClick(tabbedSearchScreenTabbedSearchFragment, linearCourses, textViewCoursesHeader,
                SearchTabType.TAB_COURSES,
                tabbedSearchScreenTabbedSearchFragment.searchTypeResultCountMap!![SearchTabType.TAB_COURSES])

        setResultClick(tabbedSearchScreenTabbedSearchFragment, linearCollections, textViewCollectionsHeader,
                SearchTabType.TAB_COLLECTIONS,
                tabbedSearchScreenTabbedSearchFragment.searchTypeResultCountMap!![SearchTabType.TAB_COLLECTIONS])

        setResultClick(tabbedSearchScreenTabbedSearchFragment, linearCategories, textViewCategoriesHeader,
                SearchTabType.TAB_CATEGORIES,
                tabbedSearchScreenTabbedSearchFragment.searchTypeResultCountMap!![SearchTabType.TAB_CATEGORIES])
    }

    private fun setResultClick(tabbedSearchScreenTabbedSearchFragment: TabbedSearchScreenTabbedSearchFragment,
                               linearHolder: LinearLayout?,
                               textViewHeader: TextView?,
                               tabType: SearchTabType,
                               resultCount: Int?) {
        // A null count changes nothing, so the row keeps the visibility and listener from a
        // previous bind. For example, TAB_COLLECTIONS with count 4 shows the header "<tabName>
        // (4)" and makes the row clickable, while a count of 0 hides it.
        resultCount?.also {
            if (resultCount > 0) {
                linearHolder!!.visibility = View.VISIBLE
                textViewHeader!!.text = "${tabType.tabName} (${resultCount})"

                linearHolder.setOnClickListener {
                    tabbedSearchScreenTabbedSearchFragment.onOptionalTypeClicked(tabType)
                }
            } else {
                linearHolder!!.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true for a null or empty map, false as soon as any value is null or non-zero. For
     * example, {COURSES=0, CATEGORIES=0} gives true, while {COURSES=0, CATEGORIES=3} stops at 3
     * and gives false.
     */
    private fun areAllResultsZero(
            searchTypeResultCountMap: EnumMap<SearchTabType, Int>?): Boolean {
        searchTypeResultCountMap?.apply {
            for(value in values) {
                // EnumMap allows null values, and a null is treated as "not zero" so it prevents
                // the all-zero outcome.
                if (value == null || value != 0) {
                    return false
                }
            }
        }
        return true
    }

    private fun getAckTextFor(activeSearchType: SearchTabType, activeQuery: String): String {
        // Used as an expression without an else branch, this when must cover every SearchTabType
        // constant, so adding a constant requires a new branch here before the code compiles.
        return when (activeSearchType) {
            SearchTabType.TAB_COURSES, SearchTabType.TAB_COLLECTIONS -> {
                "No collection found for \'$activeQuery\'"
            }

            SearchTabType.TAB_CATEGORIES -> {
                "No category found for \'$activeQuery\'"
            }
        }
    }
}
