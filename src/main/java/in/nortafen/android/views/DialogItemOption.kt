/*
 * Shows a bottom-style action dialog for one course-player item: a completion status block, a
 * toggle to mark the item complete or incomplete, and comment, share and issue-report options. The
 * host item fragment has to be passed through setElements before the view is created. Without it,
 * onViewCreated dismisses the dialog at once. Otherwise onViewCreated reads that fragment's item
 * and fills status, action and listeners in a fixed order. Every option dismisses the dialog first
 * and then hands the work back to the item or the host fragment.
 */
package `in`.nortafen.android.views

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.LayoutItemDialogBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment

class DialogItemOption : DialogFragment() {

    /**
     * Set only by setElements and never put in a Bundle here, so a dialog recreated by the system
     * starts with null and closes itself.
     */
    private var coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment? = null
    private lateinit var binding: LayoutItemDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and first assigned here, so every set* helper below must run after
        // this point.
        binding = LayoutItemDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (coursePlayerItemScreenFragment == null) {
            dismiss()
            return
        }

        // Order matters: setClickListeners runs last and can hide the comment row again after
        // setVisibilityOfComment has shown it.
        setVisibilityOfComment()
        setCompletionStatus()
        setCompleteAction()
        setClickListeners()
    }


    private fun setVisibilityOfComment() {
        binding.linearOptionComment.visibility = View.GONE
        // Throws if the host fragment's item is null; the guard above only checks the fragment
        // itself.
        val item = coursePlayerItemScreenFragment!!.item!!
        // The row starts hidden and is shown only for the public_ comment mode.
        if (item.coursePlayerCommentModeCode != null
            && item.coursePlayerCommentModeCode == CoursePlayerCommentModeCode.public_
        ) {
            binding.linearOptionComment.visibility = View.VISIBLE
        }
    }

    private fun setCompleteAction() {
        val item = coursePlayerItemScreenFragment!!.item!!
        // Three cases. A manually-uncompleted item offers "Mark as completed". A completed item
        // offers "Mark as incomplete". Otherwise a type with a how-to hint hides the row, since
        // the content itself completes it. For example, an unfinished "quiz" has no manual action,
        // while an unfinished item of an unlisted type offers "Mark as completed".
        if (item.isMarkedAsUncompleted) {
            binding.imageViewIconCompleted.setImageResource(R.drawable.ic_checkbox_marked_circle_white_48dp)
            binding.textViewCompleted
                .text = resources.getString(R.string.static_Mark_as_completed)
        } else {
            if (item.isCompleted) {
                binding.imageViewIconCompleted.setImageResource(R.drawable.ic_radiobox_blank_white_48dp)
                binding.textViewCompleted
                    .text = resources.getString(R.string.static_Mark_as_incomplete)
            } else {
                val howToCompleteTextForItemType =
                    getHowToCompleteTextForItemType(item.itemType)
                if (howToCompleteTextForItemType != null) {
                    binding.linearOptionCompleted.visibility = View.GONE
                } else {
                    binding.imageViewIconCompleted.setImageResource(R.drawable.ic_checkbox_marked_circle_white_48dp)
                    binding.textViewCompleted
                        .text = resources.getString(R.string.static_Mark_as_completed)
                }
            }
        }
    }

    private fun setCompletionStatus() {
        val item = coursePlayerItemScreenFragment!!.item!!

        // preparing components
        var status = "Completed"
        // Defaults describe a completed item; the branches below overwrite them for the two
        // incomplete cases.
        var statusSubtitle: String? = "Tap on action"
        var iconCompleted = R.drawable.ic_checkbox_marked_circle_white_48dp
        var colorRes = R.color.mark

        // if item was marked incomplete manually
        if (item.isMarkedAsUncompleted) {
            status = "Not completed"
            statusSubtitle = "Marked incomplete manually"
            iconCompleted = R.drawable.ic_radiobox_blank_white_48dp
            colorRes = R.color.google_gray_800
        } else {
            // if not completed
            if (!item.isCompleted) {
                status = "Not completed yet"
                statusSubtitle = getHowToCompleteTextForItemType(item.itemType)
                iconCompleted = R.drawable.ic_radiobox_blank_white_48dp
                colorRes = R.color.google_gray_800
            } else {
                // For a completed item the subtitle is hidden here, so "Tap on action" is still
                // assigned below but never visible.
                binding.textViewStatusSubtitle.visibility = View.GONE
            }
        }

        // applying
        binding.icStatus.setImageResource(iconCompleted)
        // MULTIPLY tints the white icon with the status colour, matching the title and subtitle
        // colour.
        binding.icStatus.setColorFilter(
            resources.getColor(colorRes),
            PorterDuff.Mode.MULTIPLY
        )
        binding.textViewStatusTitle.text = status
        binding.textViewStatusTitle.setTextColor(resources.getColor(colorRes))
        // A null hint, such as an unfinished item of an unlisted type, hides the subtitle.
        // Visibility is never set back to VISIBLE.
        if (statusSubtitle == null) binding.textViewStatusSubtitle.visibility = View.GONE
        binding.textViewStatusSubtitle.text = statusSubtitle
        binding.textViewStatusSubtitle.setTextColor(resources.getColor(colorRes))


    }

    /**
     * Returns null for a null or unlisted type. That hides the status subtitle and keeps the
     * manual-complete action in setCompleteAction.
     */
    private fun getHowToCompleteTextForItemType(type: String?): String? {
        return when (type) {
            "video" -> "Watch the video to complete"
            "pdf" -> "Read PDF to complete"
            "quiz" -> "Finish the quiz to complete"
            "question" -> "Answer the question to complete"
            "image_gallery" -> "Visit image gallery to complete"
            else -> null
        }
    }

    private fun setClickListeners() {
        val item = coursePlayerItemScreenFragment!!.item!!
        // The listener captures the state as it is now and matches the label of setCompleteAction:
        // false for a completed item, true for an incomplete one or one marked incomplete by hand.
        if (item.isCompleted && !item.isMarkedAsUncompleted) {
            binding.linearOptionCompleted.setOnClickListener {
                dismiss()
                item.setManuallyCompletedAndUpdateServer(
                    context,
                    false
                )
            }
        } else {
            binding.linearOptionCompleted.setOnClickListener {
                dismiss()
                item.setManuallyCompletedAndUpdateServer(
                    context,
                    true
                )
            }
        }
        // These two types never get a comment option, even in public_ mode.
        if (item.itemType == "question" || item.itemType == "image_gallery") {
            binding.linearOptionComment.visibility = View.GONE
        } else {
            binding.linearOptionComment.setOnClickListener {
                dismiss()
                coursePlayerItemScreenFragment!!.onAddCommentButtonClicked()
            }
        }
        // Share and report are always wired; each closes the dialog before calling the host
        // fragment.
        binding.linearOptionShare.setOnClickListener {
            dismiss()
            coursePlayerItemScreenFragment!!.shareItemLink()
        }
        binding.linearOptionIssueReport.setOnClickListener {
            dismiss()
            coursePlayerItemScreenFragment!!.reportItemIssue()
        }
    }


    /**
     * Must be called before the dialog's view is created. Passing null makes the dialog dismiss
     * itself on display.
     */
    fun setElements(coursePlayerItemScreenFragment: CoursePlayerScreenContentItemBaseFragment?) {
        this.coursePlayerItemScreenFragment = coursePlayerItemScreenFragment
    }
}
