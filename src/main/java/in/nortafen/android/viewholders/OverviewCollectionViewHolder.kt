/*
 * Shows the name of a course's parent collection on an overview card. The bind call stores the
 * course and context, sets the card title to "Collection" and then calls refreshViews.
 * refreshViews reads the stored course to decide whether the holder is shown.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption

class OverviewCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textViewCollectionName: TextView? = null
    private lateinit var titleViewHolder: CommonCardTitleViewHolder
    var linearHolder: LinearLayout? = null
    /**
     * Kept in a field because refreshViews takes no arguments and reads the course from here.
     */
    var course: Course? = null
    var context: Context? = null
    private fun bindViews(rootView: View) {
        textViewCollectionName = rootView.findViewById(R.id.textview_collection_name)
        linearHolder = rootView.findViewById(R.id.linear_holder)
    }

    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        // The item must be a Course, or the cast throws ClassCastException.
        course = iwRecyclerItem.item as Course
        this.context = context
        titleViewHolder.bind(context, CommonCardTitleOption(R.drawable.ic_collections_bookmark_white_24dp, "Collection", null))
        // This must come after course is assigned, since refreshViews dereferences course with !!.
        refreshViews()
    }

    private fun refreshViews() {
        // Shows the holder for a course with a collection and hides it otherwise, so a recycled
        // row always matches the course it is bound to.
        if (course!!.parentCollection != null) {
            textViewCollectionName!!.text = course!!.parentCollection!!.name
            linearHolder!!.visibility = View.VISIBLE
        } else linearHolder!!.visibility = View.GONE
    }

    init {
        bindViews(itemView)
        titleViewHolder = CommonCardTitleViewHolder(itemView)
    }
}
