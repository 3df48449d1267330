/*
 * Shows the language of a course or collection on an overview card. The init block looks up the
 * container and language text and builds a shared CommonCardTitleViewHolder. Each bind method sets
 * the title to "Language", then shows the language name or hides the container when there is no
 * language.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption

class OverviewLanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These fields are declared lateinit and non-null, unlike the other holders, so no !! is
     * needed. They are always assigned in init before any bind.
     */
    lateinit var linearHolder: LinearLayout
    private lateinit var titleViewHolder: CommonCardTitleViewHolder
    private lateinit var tvLanguage: TextView
    private fun bindViews(rootView: View) {
        linearHolder = rootView.findViewById(R.id.linear_collection_holder)
        tvLanguage = rootView.findViewById(R.id.tvLanguage)
    }

    /**
     * The item must be a Course, or the cast throws ClassCastException.
     */
    fun bindIWCourseItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        titleViewHolder.bind(context, CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24, "Language", null))
        val course = iwRecyclerItem.item as Course
        if (course.language != null) {
            linearHolder.visibility = View.VISIBLE

            tvLanguage.text = course.language!!.name
            tvLanguage.visibility = View.VISIBLE


        } else {
            // Hiding the container is enough; tvLanguage keeps its old text but is not visible.
            linearHolder.visibility = View.GONE
        }
    }

    /**
     * The same as bindIWCourseItem, but for a Collection item.
     */
    fun bindIWCollectionItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        titleViewHolder.bind(context, CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24, "Language", null))
        val collection: Collection = iwRecyclerItem.item as Collection
        if (collection.language != null) {
            linearHolder.visibility = View.VISIBLE
            tvLanguage.text = collection.language!!.name
            tvLanguage.visibility = View.VISIBLE

        } else {
            linearHolder.visibility = View.GONE
        }
    }

    /**
     * bindViews runs first, and titleViewHolder is built over the same itemView.
     */
    init {
        bindViews(itemView)
        titleViewHolder = CommonCardTitleViewHolder(itemView)
    }
}
