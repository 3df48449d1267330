/*
 * Base for the course player item pages. It keeps the context from onAttach and builds an item
 * page's rows: the item row, then a new-comment row and loaded comments when allowed. It also
 * gives each page the three indices that identify its item.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader

/**
 * Set-up shared by the course player item pages: the context kept from onAttach, the recycler
 * rows of an item page with its comments, and the arguments each page's newInstance gives it.
 */
abstract class CoursePlayerScreenContentItemPageFragment : CoursePlayerScreenContentItemBaseFragment() {

    var mContext: Context? = null

    /**
     * The item row of [itemRowType], then the comments when the user has access and comments are
     * public. The rows are built only while there are none; [recyclerView] always gets the adapter.
     */
    protected fun setUpRecyclerView(recyclerView: RecyclerView, itemRowType: IWRecyclerItem.ItemType) {
        // Rows are built only while none exist. A recreated view on the same fragment therefore
        // reuses the rows and adapter and does not start loading comments again.
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(itemRowType, item))
            adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
            if (item!!.isHasAccess && item!!.coursePlayerCommentModeCode === CoursePlayerCommentModeCode.public_) {
                iwNewCommentItem = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)
                recyclerItems!!.add(iwNewCommentItem!!)
                // The adapter is made again over the list that now includes the new-comment row.
                // The comment loader is given the recycler view to fill.
                adapter = ItemRecyclerAdapter(mContext, this, recyclerItems)
                commentLoader = CommentLoader(this, recyclerView)
                commentLoader!!.startFetching()
            }
        }
        // The layout manager and adapter are set on every call, because a recreated view brings a
        // new, empty recycler view.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        /** Gives [fragment] the three indices that onCreate reads to find its item, and returns it. */
        fun <F : CoursePlayerScreenContentItemBaseFragment> withItemArguments(
            fragment: F, activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int
        ): F {
            // Generic in F, so each newInstance receives its own class back without a cast.
            val args = Bundle()
            args.putInt(ARG_COURSE_ACTIVE_INDEX, activeCourseIndex)
            args.putInt(ARG_SECTION_POSITION, sectionIndexPosition)
            args.putInt(ARG_ITEM_POSITION, itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
