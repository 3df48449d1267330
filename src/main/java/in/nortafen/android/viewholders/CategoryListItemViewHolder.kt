/*
 * Binds one category row: the title, an optional icon loaded through Picasso, an optional ancestor
 * path and subtitle, and a bottom divider. Taps are sent to one of three screens. An optional
 * two-element options list of Booleans decides whether the ancestor path shows and whether the
 * divider is removed; missing or malformed options fall back to showing the divider. Each optional
 * view is shown or hidden on every bind, depending on whether its value is null, empty or present.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.category_coming_soon_screen.CategoryComingSoonScreenActivity
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity

class CategoryListItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private var textViewTitle: TextView? = null
    private var textViewSubTitle: TextView? = null
    private var textViewAncestorsDisplayText: TextView? = null
    private var relativeCategory: RelativeLayout? = null
    private var divider: View? = null
    private var iconImageView: ImageView? = null


    init {
        bindViews(itemView)
    }

    /**
     * attachCategory reads these fields on each call, so replacing the title or divider through
     * the setters changes which views later binds write to.
     */
    fun getTextViewTitle(): TextView? {
        return textViewTitle
    }

    fun setTextViewTitle(textViewTitle: TextView?) {
        this.textViewTitle = textViewTitle
    }

    fun getDivider(): View? {
        return divider
    }

    fun setDivider(divider: View?) {
        this.divider = divider
    }

    private fun bindViews(rootView: View) {
        relativeCategory = rootView.findViewById(R.id.relative_category)
        textViewTitle = rootView.findViewById(R.id.textView_category_title)
        textViewSubTitle = rootView.findViewById(R.id.textView_category_subtitle)
        textViewAncestorsDisplayText = rootView.findViewById(R.id.textView_ancestors_path)
        iconImageView = rootView.findViewById(R.id.icon_image_view)
        divider = rootView.findViewById(R.id.divider)
    }


    /**
     * Requires iwRecyclerItem.item to be a Category, because the cast after the options block
     * throws ClassCastException otherwise.
     */
    fun attachCategory(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        var showAncestorPath = true
        if (iwRecyclerItem.options == null) {
            divider!!.visibility = View.VISIBLE
        } else {
            // options[0]: show the ancestor path, options[1]: remove the bottom divider
            try {
                // If options has fewer than two elements or holds a non-Boolean entry, the catch
                // below shows the divider. showAncestorPath keeps whatever was assigned before the
                // failure. With options [false], it is already false when reading index 1 throws,
                // so the path stays hidden. With ["x", true], the first cast fails and it stays
                // true.
                showAncestorPath = iwRecyclerItem.options!![0] as Boolean
                val removeBottomDivider = iwRecyclerItem.options!![1] as Boolean
                if (!removeBottomDivider) {
                    divider!!.visibility = View.VISIBLE
                } else {
                    divider!!.visibility = View.GONE
                }
            } catch (exception: Exception) {
                divider!!.visibility = View.VISIBLE
                exception.printStackTrace()
            }
        }
        val category = iwRecyclerItem.item as Category
        textViewTitle!!.text = category.name
        // Visibility is set before the load starts. Picasso loads asynchronously, so the image can
        // appear after this method returns.
        if (category.iconImageUrl != null) {
            iconImageView!!.visibility = View.VISIBLE
            Picasso.get().load(category.iconImageUrl).into(iconImageView)
        } else {
            iconImageView!!.visibility = View.GONE
        }
        if (!showAncestorPath) {
            textViewAncestorsDisplayText!!.visibility = View.GONE
        } else {
            val ancestorDisplayText = category.ancestorsDisplayText
            if (ancestorDisplayText != null) {
                if (!ancestorDisplayText.isEmpty()) {
                    textViewAncestorsDisplayText!!.text = ancestorDisplayText
                    textViewAncestorsDisplayText!!.visibility = View.VISIBLE
                } else {
                    textViewAncestorsDisplayText!!.visibility = View.GONE
                }
            } else {
                textViewAncestorsDisplayText!!.visibility = View.GONE
            }
        }
        val subTitle = category.subTitle
        if (subTitle != null) {
            if (!subTitle.isEmpty()) {
                textViewSubTitle!!.visibility = View.VISIBLE
                textViewSubTitle!!.text = subTitle
            } else {
                textViewSubTitle!!.visibility = View.GONE
            }
        } else {
            textViewSubTitle!!.visibility = View.GONE
        }
        // The listener captures this bind's category and context, and it replaces any listener
        // from an earlier bind. isComingSoon is checked first, so a category that is both coming
        // soon and flagged for the view-all screen opens the coming-soon screen.
        relativeCategory!!.setOnClickListener { v: View? ->
            if (category.isComingSoon) {
                CategoryComingSoonScreenActivity.launchForCategoryComingSoonActivity(context!!, category)
            } else if(  category.isShowViewAllScreen){
                ViewAllProductScreenActivity.openCategoryFullSearch(context!!, category.id, category.name, null, null)

            } else {
                Category.launchCategoryScreen(context, category)
            }
        }
    }
}
