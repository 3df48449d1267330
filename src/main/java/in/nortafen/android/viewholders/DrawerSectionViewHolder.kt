/*
 * Binds one section header row in the course player drawer. attachSection fills the title and
 * subtitle and shows a completion icon chosen by completionStat. It also picks an expand, collapse
 * or loading indicator. Two click targets go to the CoursePlayerScreenFragment: the whole row
 * opens the section's page, and the action area expands or collapses it. setIndicator hides all
 * three indicator views and then shows the one matching the Indication.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenFragment
import `in`.nortafen.android.utilities.ForTrainerUtil

class DrawerSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    enum class Indication {
        LOADING, EXPAND_MORE, EXPAND_LESS
    }

    var rootView: View? = null
    private var viewTypeIndicator: View? = null

    var textViewTitle: TextView? = null
    private var textViewSubTitle: TextView? = null
    private var imageViewExpandMore: ImageView? = null
    private var imageViewExpandLess: ImageView? = null
    var progressBar: ProgressBar? = null
    var relativeHolder: RelativeLayout? = null
    var divider: View? = null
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
     * setCompletionText runs after the item-count subtitle is written and always sets the subtitle
     * itself, so its text is what remains shown.
     */
    fun attachSection(mContext: Context, section: Section, coursePlayerScreenFragment: CoursePlayerScreenFragment) {
        textViewTitle!!.text = section.title
        if (section.isItemsLoaded) {
            // items must be non-null whenever isItemsLoaded is true.
            val items = section.items!!
            if (items.size == 1) textViewSubTitle!!.text = items.size.toString() + " Item"
            else textViewSubTitle!!.text = items.size.toString() + " Items"
        } else {
            textViewSubTitle!!.text = ""
        }
        setCompletionStat(mContext, section.completionStat)
        setCompletionText(section)
        // Unloaded sections show the spinner whatever their expanded flag; loaded ones show the
        // arrow for the action the next tap performs.
        if (section.isItemsLoaded) {
            if (section.isExpandedInDrawer) setIndicator(Indication.EXPAND_LESS)
            else setIndicator(Indication.EXPAND_MORE)
        } else setIndicator(Indication.LOADING)
        viewTypeIndicator!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.google_gray_400))
        relativeHolder!!.setOnClickListener {
            coursePlayerScreenFragment.setPageItem(section.indexInParent, -1, -1, -1)
        }
        // A collapsed section can be expanded only after its items load. An expanded one can
        // always be collapsed, and its divider is removed because its items follow directly below.
        if (!section.isExpandedInDrawer) {
            divider!!.visibility = View.VISIBLE
            if (section.isItemsLoaded) {
                relativeActionSpace!!.setOnClickListener {
                    coursePlayerScreenFragment.expandSection(section)
                }
            } else {
                // Items still loading: the action area does nothing yet
                relativeActionSpace!!.setOnClickListener { }
            }
        } else {
            divider!!.visibility = View.GONE
            relativeActionSpace!!.setOnClickListener {
                coursePlayerScreenFragment.collapseSection(section)
            }
        }
    }

    private fun setCompletionText(section: Section) {
        // Worked examples: count 5 with 2 completed gives "2 of 5 Items". With 0 or 5 completed it
        // gives " 5 Items", with a leading space. Count 1 gives " 1 Item", and count 0 gives "No
        // post".
        val count = section.liveItemCount
        val completed = section.completedLiveItemsCount
        // The "x of" prefix appears only when progress is strictly between none and all.
        val modCompleted = if (completed < count && completed != 0) "$completed of" else ""
        var completionText = "$modCompleted $count"
        if (count == 1) completionText += " Item" else if (count > 1) completionText += " Items"
        if (count == 0) completionText = "No post"
        textViewSubTitle!!.text = completionText
    }

    /**
     * Stat 0 shows a blank circle, 1 a half-filled circle inset by 2dp, and 2 a checked circle.
     * Stat 3 only hides the view, leaving the image and padding from an earlier bind in place.
     */
    private fun setCompletionStat(context: Context, completionStat: Int) {
        var drawableResId = 0
        var size = 0
        if (completionStat == 0) {
            drawableResId = R.drawable.ic_radiobox_blank_white_48dp
            size = 0
        } else if (completionStat == 1) {
            drawableResId = R.drawable.ic_half_filled_circle
            size = ForTrainerUtil.convertDpToPixel(2f, context).toInt()
        } else if (completionStat == 2) {
            drawableResId = R.drawable.ic_checkbox_marked_circle_white_48dp
            size = 0
        }
        // Padding is set on each of stats 0 to 2, so a recycled row drops the 2dp inset once it
        // shows a full or blank circle.
        if (drawableResId != 0) {
            imageViewCompletion!!.setPadding(size, size, size, size)
            imageViewCompletion!!.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
        }
        if (completionStat == 3) {
            imageViewCompletion!!.visibility = View.INVISIBLE
        } else {
            imageViewCompletion!!.visibility = View.VISIBLE
            imageViewCompletion!!.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
        }
    }

    private fun setIndicator(indication: Indication) {
        // Hiding all three first ensures exactly one indicator is visible after each call.
        imageViewExpandLess!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        imageViewExpandMore!!.visibility = View.GONE
        when (indication) {
            Indication.EXPAND_MORE -> imageViewExpandMore!!.visibility = View.VISIBLE
            Indication.EXPAND_LESS -> imageViewExpandLess!!.visibility = View.VISIBLE
            Indication.LOADING -> {
                progressBar!!.visibility = View.VISIBLE
                // attachSection sets the row's click listener after calling this, and
                // setOnClickListener makes a view clickable again. This false therefore does not
                // outlast the same bind.
                relativeHolder!!.isClickable = false
            }
            else -> {
            }
        }
    }
}
