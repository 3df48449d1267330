/*
 * Binds a section header row in a RecyclerView. The item's toString() becomes the header text. An
 * optional options list may supply action text, a view-all type and a category. When both the type
 * and the category are found, tapping the container opens CategoryViewAllScreenActivity with them
 * and the context given at bind time; otherwise the container is set not clickable. Views are
 * looked up once, when the holder is built, and reused on every bind.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.category_view_all_screen.CategoryViewAllScreenActivity

class CategoryHeaderViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
    private var textViewHeader: TextView? = null
    private var textViewAction: TextView? = null
    private var relativeContainer: RelativeLayout? = null

    init {
        bindViews(rootView)
    }


    private fun bindViews(rootView: View) {
        relativeContainer = rootView.findViewById(R.id.container)
        textViewHeader = rootView.findViewById(R.id.textView_header)
        textViewAction = rootView.findViewById(R.id.textView_action)
    }

    /**
     * The action text falls back to an empty string when options is null or holds no String. So
     * the action view is always rewritten, and text from an earlier bind never survives.
     */
    fun attachIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        textViewHeader!!.text = iwRecyclerItem.item.toString()
        val actionText: String
        val categoryViewAllType: CategoryViewAllScreenActivity.TYPE?
        val category: Category?
        if (iwRecyclerItem.options != null) {
            // options may carry the action text, the view-all type and the category in any order
            val size = iwRecyclerItem.options!!.size
            var actionTextIndex = -1
            var categoryViewAllIndex = -1
            var categoryIndex = -1
            // Only the first match of each kind is kept, and each element is checked as a String
            // first. For example, options [TYPE, "See all", "More", cat] gives actionTextIndex 1,
            // categoryViewAllIndex 0 and categoryIndex 3; "More" is skipped because an action text
            // index is already set.
            for (i in 0 until size) {
                val o = iwRecyclerItem.options!![i]
                if (actionTextIndex == -1 && o is String) {
                    actionTextIndex = i
                } else if (categoryViewAllIndex == -1 && o is CategoryViewAllScreenActivity.TYPE) {
                    categoryViewAllIndex = i
                } else if (categoryIndex == -1 && o is Category) {
                    categoryIndex = i
                }
            }
            actionText = if (actionTextIndex != -1) iwRecyclerItem.options!![actionTextIndex].toString() else ""
            // These casts cannot fail, because each index is recorded only right after the
            // matching is-check succeeded.
            categoryViewAllType = if (categoryViewAllIndex != -1) iwRecyclerItem.options!![categoryViewAllIndex] as CategoryViewAllScreenActivity.TYPE else null
            category = if (categoryIndex != -1) iwRecyclerItem.options!![categoryIndex] as Category else null
        } else {
            actionText = ""
            category = null
            categoryViewAllType = null
        }
        textViewAction!!.text = actionText

        // launchFor needs both values, so a click target is set up only when the options held both
        // of them.
        if (category == null || categoryViewAllType == null) {
            relativeContainer!!.isClickable = false
        } else {
            relativeContainer!!.isClickable = true
            // The context is dereferenced only when the row is tapped. A null context passed to
            // attachIWItem therefore fails at that tap, not during binding.
            relativeContainer!!.setOnClickListener {
                CategoryViewAllScreenActivity.launchFor(
                    context!!,
                    categoryViewAllType,
                    category
                )
            }
        }
    }

    companion object {
        /**
         * TAG is a mutable var in the companion object, so all instances share it.
         */
        var TAG = "CategoryHeaderTag"
    }
}
