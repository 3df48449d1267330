/*
 * Shows a dialog of actions for one notification row: mark it done or undone, open its linked
 * course item, open its sender's profile, or delete it. setElements must be called before the
 * dialog is shown, because it stores the notification, adapter, fragment and row position that
 * every later step dereferences, and it decides which options appear. onCreateView inflates the
 * layout and binds the views; onViewCreated then sets labels and visibilities and wires the click
 * listeners. Each action calls back into the owning fragment, refreshes the adapter row at
 * position when the pending state changes, and dismisses the dialog.
 */
package `in`.nortafen.android.views

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Notification
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragment
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragmentAdapter
import `in`.nortafen.android.utilities.ForTrainerUtil

class DialogNotificationOption : DialogFragment() {

    var rootView: View? = null
    var notification: Notification? = null
    var adapter: StartScreenNotificationFragmentAdapter? = null
    private var startScreenNotificationFragment: StartScreenNotificationFragment? = null
    var position: Int = 0
    private var textViewRead: TextView? = null
    private var textViewProfile: TextView? = null
    private var imageViewIconRead: ImageView? = null
    private var linearOptionRead: LinearLayout? = null
    private var linearVisitItem: LinearLayout? = null
    private var linearOpenProfile: LinearLayout? = null

    private var linearDelete: LinearLayout? = null
    /**
     * Cleared by setElements when the notification has no sender; that hides the profile option
     * and leaves it without a listener.
     */
    private var showuser = true
    /**
     * Cleared by setElements when the notification lacks a course, itemId or sectionId, which
     * hides the visit option.
     */
    private var showItem = true

    private fun bindViews(rootView: View) {
        linearOptionRead = rootView.findViewById(R.id.linear_optionRead)
        linearVisitItem = rootView.findViewById(R.id.linear_optionVisitItem)
        linearOpenProfile = rootView.findViewById(R.id.linear_optionOpenProfile)
        linearDelete = rootView.findViewById(R.id.linear_optionDelete)
        imageViewIconRead = rootView.findViewById<View>(R.id.imageView_iconRead) as ImageView
        textViewRead = rootView.findViewById(R.id.textView_read)
        textViewProfile = rootView.findViewById(R.id.textView_openProfile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.layout_notification_dialog, container, false)
        // Views must be bound here, since onViewCreated dereferences each of them with !!.
        bindViews(rootView!!)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding and needs notification from setElements; without it the !! calls
        // throw NullPointerException.
        applyVisibilities()
        setClickListeners()
    }

    private fun setClickListeners() {
        linearOptionRead!!.setOnClickListener {
            // Toggles the state: a notification with isActionPending true is passed false, so it
            // becomes done, and the reverse.
            startScreenNotificationFragment!!.markActionPending(
                    notification!!, !notification!!.isActionPending)
            adapter!!.notifyItemChanged(position)
            dismiss()
        }

        if (showItem) {
            linearVisitItem!!.setOnClickListener {
                startScreenNotificationFragment!!.markActionPending(notification, false)
                adapter!!.notifyItemChanged(position)
                CourseShowScreenActivity.launchCoursePlayerOnItem(
                        context,
                        notification!!.course,
                        notification!!.sectionId,
                        notification!!.itemId,
                        // -1 means no comment to focus, as in Notification's own item opener.
                        notification!!.comment?.id ?: -1,
                        -1)
                dismiss()
            }
        }

        if (showuser) {
            linearOpenProfile!!.setOnClickListener {
                // When the visit option is hidden, opening the profile is the action that clears
                // the pending state; otherwise only visiting the item does.
                if (!showItem) {
                    startScreenNotificationFragment!!.markActionPending(notification, false)
                    adapter!!.notifyItemChanged(position)
                }
                ForTrainerUtil.openUserProfile(context!!, notification!!.sender!!)
                dismiss()
            }
        }

        // The row is not refreshed here; removing it from the list is left to
        // deleteNotificationAtPosition.
        linearDelete!!.setOnClickListener {
            startScreenNotificationFragment!!.deleteNotificationAtPosition(notification)
            dismiss()
        }
    }

    private fun applyVisibilities() {
        // The label names what a tap will do: a notification that is not pending offers Mark as
        // undone with a close icon.
        if (!notification!!.isActionPending) {
            imageViewIconRead!!.setImageResource(R.drawable.ic_close_white_24dp)
            // imageTintList exists only from API 21, so older devices keep the icon untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageViewIconRead!!.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
            }
            textViewRead!!.text = resources.getString(R.string.static_Mark_as_undone)
        } else {
            imageViewIconRead!!.setImageResource(R.drawable.ic_check)
            textViewRead!!.text = resources.getString(R.string.static_Mark_as_done)
        }
        if (showItem){
            linearVisitItem!!.visibility=View.VISIBLE
        }
        else{
            linearVisitItem!!.visibility=View.GONE
        }
        if (showuser){
            linearOpenProfile!!.visibility=View.VISIBLE
        }
        else{
            linearOpenProfile!!.visibility=View.GONE
        }
    }


    fun setElements(notification: Notification, adapter: StartScreenNotificationFragmentAdapter?, startScreenNotificationFragment: StartScreenNotificationFragment?, position: Int) {
        this.notification = notification
        this.adapter = adapter
        this.position = position
        this.startScreenNotificationFragment = startScreenNotificationFragment
        // For example, itemId 12 with sectionId 0 hides the visit option. The flags are only
        // cleared here and never set back to true.
        if (notification.itemId == 0 || notification.course == null||notification.sectionId==0) {
            showItem = false
        }
        if (notification.sender == null) {
            showuser = false
        }

    }
}
