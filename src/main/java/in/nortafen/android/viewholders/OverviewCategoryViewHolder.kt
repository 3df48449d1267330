/*
 * Shows the parent category of a course or collection on an overview card. The init block looks up
 * the views and builds a CommonCardTitleViewHolder over the same itemView, and each bind method
 * first sets the title to "Category". The two bind methods follow the same path: if there is a
 * parent category, its name is shown, along with its ancestor path when that is non-empty.
 * Otherwise the whole holder is hidden.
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

class OverviewCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var textViewCategoryTitle: TextView? = null
    private var textViewPath: TextView? = null
    /**
     * Assigned in init after bindViews, so it is always set before either bind method can run.
     */
    private lateinit var titleViewHolder: CommonCardTitleViewHolder
    var linearHolder: LinearLayout? = null
    private fun bindViews(rootView: View) {
        linearHolder = rootView.findViewById(R.id.linear_collection_holder)
        textViewCategoryTitle = rootView.findViewById(R.id.textView_category_title)
        textViewPath = rootView.findViewById(R.id.textViewPath)
    }

    /**
     * The item must be a Course, or the cast throws ClassCastException.
     */
    fun bindIWCourseItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        titleViewHolder.bind(context, CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24, "Category", null))
        val course = iwRecyclerItem.item as Course
        if (course.parentCategory != null) {
            linearHolder!!.visibility = View.VISIBLE
            textViewCategoryTitle!!.text = course.parentCategory!!.name
            // The path is hidden, and its text cleared, when ancestorsDisplayText is null or
            // exactly "". Any other value, even a single space, is shown.
            if (course.parentCategory!!.ancestorsDisplayText == null || course.parentCategory!!.ancestorsDisplayText!!.equals("", ignoreCase = false)) {
                textViewPath!!.visibility = View.GONE
                textViewPath!!.text = ""
            } else {
                textViewPath!!.text = course.parentCategory!!.ancestorsDisplayText
                textViewPath!!.visibility = View.VISIBLE
            }
        } else {
            // Only the container is hidden. The inner texts keep whatever a previous bind set, but
            // they cannot be seen.
            linearHolder!!.visibility = View.GONE
        }
    }

    /**
     * The same logic as bindIWCourseItem, but the item must be a Collection.
     */
    fun bindIWCollectionItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        titleViewHolder.bind(context, CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24, "Category", null))
        val collection = iwRecyclerItem.item as Collection
        if (collection.parentCategory != null) {
            linearHolder!!.visibility = View.VISIBLE
            textViewCategoryTitle!!.text = collection.parentCategory!!.name
            if (collection.parentCategory!!.ancestorsDisplayText == null || collection.parentCategory!!.ancestorsDisplayText!!.equals("", ignoreCase = false)) {
                textViewPath!!.visibility = View.GONE
                textViewPath!!.text = ""
            } else {
                textViewPath!!.text = collection.parentCategory!!.ancestorsDisplayText
                textViewPath!!.visibility = View.VISIBLE
            }
        } else {
            linearHolder!!.visibility = View.GONE
        }
    }

    init {
        bindViews(itemView)
        titleViewHolder = CommonCardTitleViewHolder(itemView)
    }
}
