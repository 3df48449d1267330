/*
 * Connects the add-comment bar in a recycler row to the comment fragment. Tapping either the bar
 * or the avatar calls the fragment's onAddCommentButtonClicked. The two views are found once in
 * init, and the listeners are attached each time bindItem runs.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenFragment

/**
 * The "add a comment" bar (layout_add_comment_holder) of the standalone comment screen. The
 * avatar inside it is loaded by the fragment; this holder only makes the bar and the avatar open
 * the compose dialog.
 */
class AddCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var linearHolder: LinearLayout? = null
    private var relativePic: RelativeLayout? = null
    /**
     * Stays null until bindItem runs, and nothing in this holder reads it.
     */
    var context: Context? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        linearHolder = rootView.findViewById(R.id.linear_holder)
        relativePic = rootView.findViewById(R.id.relative_pic)
    }

    fun bindItem(context: Context?, fragment: CoursePlayerStandaloneCommentScreenFragment) {
        this.context = context
        // If the layout has no linear_holder, bindItem throws here, while a missing relative_pic
        // is simply skipped.
        linearHolder!!.setOnClickListener { fragment.onAddCommentButtonClicked() }
        relativePic?.setOnClickListener { fragment.onAddCommentButtonClicked() }
    }
}
