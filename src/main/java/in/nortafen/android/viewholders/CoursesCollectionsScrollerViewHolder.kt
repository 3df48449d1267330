/*
 * Shows one horizontally scrolling row of tiles under a shared card title. The companion builds
 * the row's IWRecyclerItem: it wraps each Course, Collection or CommonHomeItem in a tile item and
 * stores a CommonCardTitleOption as the first option. bindIWItem reads these back. It hands the
 * option to CommonCardTitleViewHolder and the tile list to a new HorizontalScrollerAdapter on a
 * horizontal LinearLayoutManager. Views are looked up once in init.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.adapters.HorizontalScrollerAdapter
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption

class CoursesCollectionsScrollerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var linearHolder: LinearLayout? = null
    private var scrollerAdapter: HorizontalScrollerAdapter? = null

    var recyclerView: RecyclerView? = null
    private var cardTitleHolder: ConstraintLayout? = null
    private var cardTitleViewHolder: CommonCardTitleViewHolder

    var context: Context? = null

    companion object {
        @JvmStatic
        fun generateIWRecyclerView(coursesOrCollections: List<*>, drawableResID: Int, title: String?, actionClickListener: View.OnClickListener?): IWRecyclerItem {
            val result = IWRecyclerItem(IWRecyclerItem.ItemType.COURSES_COLLECTIONS_SCROLLER, getScrollingIWItems(coursesOrCollections))
            val options: MutableList<Any> = ArrayList()
            options.add(CommonCardTitleOption(drawableResID, title, actionClickListener))
            result.options = options
            return result
        }

        /**
         * Any element that is not a Course, Collection or CommonHomeItem is skipped silently. For
         * example, a list of two Courses and one String yields two COURSE_TILE items, and an empty
         * input yields an empty row.
         */
        private fun getScrollingIWItems(coursesOrCollections: List<*>): List<IWRecyclerItem> {
            val scrollerItems: MutableList<IWRecyclerItem> = ArrayList()
            for (o in coursesOrCollections) {
                when (o) {
                    is Course -> {
                        scrollerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.COURSE_TILE, o))
                    }
                    is Collection -> scrollerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.COLLECTION_TILE, o))
                    is CommonHomeItem -> scrollerItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.HOME_CATEGORIES_TILE, o))
                }
            }
            return scrollerItems
        }
    }

    /**
     * bindViews must run first, because cardTitleHolder stays null until it has been looked up.
     */
    init {
        bindViews(itemView)
        cardTitleViewHolder = CommonCardTitleViewHolder(cardTitleHolder)
    }

    private fun bindViews(rootView: View) {
        linearHolder = rootView.findViewById(R.id.linear_collection_holder)
        cardTitleHolder = rootView.findViewById(R.id.cardTitleHolder)
        recyclerView = rootView.findViewById(R.id.recyclerView)
    }

    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        setHeader(context, iwRecyclerItem)
        this.context = context
        // Unchecked cast: item must be the tile list that getScrollingIWItems built.
        val coursesCollections = iwRecyclerItem.item as List<IWRecyclerItem>
        // A new adapter and layout manager are made on every bind, so a recycled holder shows only
        // the list from its latest bind.
        scrollerAdapter = HorizontalScrollerAdapter(context, coursesCollections)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.adapter = scrollerAdapter
    }

    private fun setHeader(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        var option: CommonCardTitleOption? = null
        // A null or empty options list, or a first option of another type, throws here; the catch
        // swallows it and the title is bound with a null option.
        try {
            option = iwRecyclerItem.options!![0] as CommonCardTitleOption
        } catch (e: Exception) {
        }
        cardTitleViewHolder.bind(context, option)
    }
}
