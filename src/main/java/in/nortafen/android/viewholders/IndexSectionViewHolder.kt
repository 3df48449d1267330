/*
 * Binds one section header row of the course index: child views are looked up once in the
 * constructor, and attachSection fills them from a Section on each bind. It sets the title, then
 * the completion icon through setCompletionStat, the item-count subtitle through setCompletionText
 * and the indicator through setIndicator. It then wires two click targets: the whole row opens the
 * course player at this section, and the action space expands or collapses it through
 * CourseScreenContentIndexFragment, depending on isItemsLoaded and isExpandedInIndex.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.screens.course_show_screen.CourseScreenContentIndexFragment
import `in`.nortafen.android.utilities.ForTrainerUtil

class IndexSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    var rootView: View? = null
    var textViewTitle: TextView? = null
    private var textViewSubTitle: TextView? = null
    private var imageViewExpandMore: ImageView? = null
    private var imageViewExpandLess: ImageView? = null
    var progressBar: ProgressBar? = null
    var relativeHolder: RelativeLayout? = null
    private var viewTypeIndicator: View? = null
    var divider: View? = null
    private var isPreview = false
    private var imageViewCompletion: ImageView? = null
    private var relativeActionSpace: RelativeLayout? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        viewTypeIndicator = rootView.findViewById(R.id.view_typeIndicator)
        textViewTitle = rootView.findViewById(R.id.textView_title)
        textViewSubTitle = rootView.findViewById(R.id.textView_subTitle)
        imageViewExpandMore = rootView.findViewById(R.id.imageView_expand_more)
        imageViewExpandLess = rootView.findViewById(R.id.imageView_expand_less)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeHolder = rootView.findViewById(R.id.relative_drawerSectionHolder)
        divider = rootView.findViewById(R.id.divider)
        imageViewCompletion = rootView.findViewById(R.id.imageView_completion)
        relativeActionSpace = rootView.findViewById(R.id.relative_actionSpace)
    }

    /**
     * EXPAND_MORE and EXPAND_LESS each show their arrow. LOADING shows none of the three widgets
     * and instead marks the row holder non-clickable.
     */
    enum class Indication {
        LOADING, EXPAND_MORE, EXPAND_LESS
    }

    fun attachSection(
        mContext: Context,
        section: Section,
        courseScreenContentIndexFragment: CourseScreenContentIndexFragment
    ) {
        textViewTitle!!.text = section.title
        setCompletionStat(mContext, section.completionStat)
        setCompletionText(section)
        // Sections whose items are not loaded map to LOADING; once loaded, the arrow follows
        // isExpandedInIndex.
        if (section.isItemsLoaded) {
            if (section.isExpandedInIndex) {
                setIndicator(Indication.EXPAND_LESS)
            } else {
                setIndicator(Indication.EXPAND_MORE)
            }
        } else {
            setIndicator(Indication.LOADING)
        }
        relativeHolder!!.setOnClickListener(View.OnClickListener {
            // The item index is passed as -1, unlike item rows, which pass their own index.
            courseScreenContentIndexFragment.launchCoursePlayerForPosition(
                section.indexInParent,
                -1, isPreview
            )
        })
        // A collapsed section shows its divider and an expanded one removes it with GONE.
        if (!section.isExpandedInIndex) {
            divider!!.visibility = View.VISIBLE
            if (section.isItemsLoaded) {
                relativeActionSpace!!.setOnClickListener(View.OnClickListener {
                    courseScreenContentIndexFragment.expandSection(
                        section
                    )
                })
            } else {
                // The empty listener replaces any expand listener left from an earlier bind of
                // this recycled holder, so taps before loading do nothing.
                relativeActionSpace!!.setOnClickListener(View.OnClickListener { })
            }
        } else {
            divider!!.visibility = View.GONE
            relativeActionSpace!!.setOnClickListener(View.OnClickListener {
                courseScreenContentIndexFragment.collapseSection(
                    section
                )
            })
        }
    }

    private fun setCompletionText(section: Section) {
        // Example: total 5 and completed 3 give "3 of 5 Items". Completed 0, or equal to total,
        // drops the "of" part and leaves the count followed by "Items". Total 1 uses "Item", and
        // total 0 replaces everything with "No post".
        val total = section.liveItemCount
        val completed = section.completedLiveItemsCount
        var completionString =
            if (completed < total && completed != 0) completed.toString() + " of" else ""
        completionString = "$completionString $total"
        if (total == 1) {
            completionString += " Item"
        } else if (total > 1) {
            completionString += " Items"
        }
        if (total == 0) {
            completionString = "No post"
        }
        textViewSubTitle!!.text = completionString
    }

    /**
     * cs 0 picks the blank circle with no padding, and 1 picks the half-filled circle padded by
     * 2dp converted to pixels. cs 2 picks the checked circle with no padding, and 3 hides the
     * icon.
     */
    private fun setCompletionStat(context: Context, cs: Int) {
        var drawable = 0
        var padding = 0
        when (cs) {
            0 -> {
                drawable = R.drawable.ic_radiobox_blank_white_48dp
                padding = 0
            }
            1 -> {
                drawable = R.drawable.ic_half_filled_circle
                padding = ForTrainerUtil.convertDpToPixel(2f, context).toInt()
            }
            2 -> drawable = R.drawable.ic_checkbox_marked_circle_white_48dp
        }
        // Padding is reset on each drawn state, so 2dp left over from an earlier half-filled bind
        // returns to 0.
        if (drawable != 0) {
            imageViewCompletion!!.setPadding(padding, padding, padding, padding)
            imageViewCompletion!!.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources, drawable, null
                )
            )
        }
        // INVISIBLE keeps the icon's space, so the row layout does not shift for cs 3.
        if (cs == 3) {
            imageViewCompletion!!.visibility = View.INVISIBLE
        } else {
            imageViewCompletion!!.visibility = View.VISIBLE
            imageViewCompletion!!.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources, drawable, null
                )
            )
        }
    }

    /**
     * All three widgets are hidden first so only the one chosen below can stay visible, clearing
     * whatever a recycled holder showed before.
     */
    private fun setIndicator(indication: Indication) {
        imageViewExpandLess!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        imageViewExpandMore!!.visibility = View.GONE
        when (indication) {
            Indication.LOADING -> relativeHolder!!.isClickable = false
            Indication.EXPAND_MORE -> imageViewExpandMore!!.visibility = View.VISIBLE
            Indication.EXPAND_LESS -> imageViewExpandLess!!.visibility = View.VISIBLE
        }
    }
}
