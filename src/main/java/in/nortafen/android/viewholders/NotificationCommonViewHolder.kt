/*
 * Binds one notification row in the start-screen notification list. The init block looks up the
 * row's child views once, and bindNotification fills them for each notification it is given. It
 * loads the avatar of whichever user it can find, then sets the progress bar, the text, the time
 * and a background that depends on whether an action is pending. It also wires the thumbnail,
 * click and long-press listeners. The adapter passed to the constructor is kept only so it can be
 * handed to the notification's long-press listener.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Notification
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragment
import `in`.nortafen.android.screens.start_screen.StartScreenNotificationFragmentAdapter
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil

class NotificationCommonViewHolder(itemView: View, private var startScreenNotificationFragmentAdapter: StartScreenNotificationFragmentAdapter) : RecyclerView.ViewHolder(itemView) {
    private var textViewContent: TextView? = null
    private var textViewTime: TextView? = null
    private var relativeNotification: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    private var linearOptionHolder: LinearLayout? = null
    private var relativeThumb: RelativeLayout? = null
    var imageViewGtColorBg: ImageView? = null
    private var textViewGtInitials: ImageView? = null
    /**
     * Runs once from init, so the nullable view fields are filled before any bind call, and
     * bindNotification dereferences them with !! from then on.
     */
    private fun bindViews(rootView: View) {
        textViewContent = rootView.findViewById(R.id.textView_content)
        textViewTime = rootView.findViewById(R.id.textView_time)
        relativeNotification = rootView.findViewById(R.id.relative_notification)
        linearOptionHolder = rootView.findViewById(R.id.linear_optionHolder)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeThumb = rootView.findViewById(R.id.relative_thumb)
        imageViewGtColorBg = rootView.findViewById(R.id.imageView_gt_color_bg)
        textViewGtInitials = rootView.findViewById(R.id.textView_gt_initials)
    }

    fun bindNotification(context: Context, notification: Notification?, position: Int, startScreenNotificationFragment: StartScreenNotificationFragment?) {


        // The avatar user is the sender when there is one, or else the author of the attached
        // comment. With no sender and no comment user, user stays null.
        var user: User? = null
        if (notification?.sender != null) {
            user = notification.sender
        } else {
            if (notification?.comment != null && notification.comment!!.user != null) {
                user = notification.comment!!.user
            }
        }
        // The avatar is loaded through CircleTransform only when a user was found; otherwise
        // imageViewGtColorBg is not touched by this call.
        if (user != null) {

            Picasso.get().load(user.profileImageThumbUrl)
                    .transform(CircleTransform()).into(imageViewGtColorBg)

        }
        // Throws if notification is null, so callers must pass a real notification even though the
        // parameter is nullable.
        if (notification!!.isOnProgress) progressBar!!.visibility = View.VISIBLE else progressBar!!.visibility = View.GONE
        textViewContent!!.text = notification.getContentString()
        textViewTime!!.text = notification.createdAt
        // Both branches set a colour: home_screen_bg when no action is pending and
        // white_card_background when one is. A recycled row therefore never keeps the previous
        // row's background.
        if (!notification.isActionPending) relativeNotification!!.setBackgroundColor(ContextCompat.getColor(context, R.color.home_screen_bg)) else relativeNotification!!.setBackgroundColor(ContextCompat.getColor(context, R.color.white_card_background))
        if (notification.sender != null) {
            // The thumbnail opens the sender's profile only when a sender exists. Otherwise the
            // listener is cleared so a recycled row cannot open a previous sender's profile.
            relativeThumb!!.setOnClickListener {
                ForTrainerUtil.openUserProfile(context, notification.sender!!)
            }
        } else {
            relativeThumb!!.setOnClickListener(null)
        }
        // startScreenNotificationFragment must be non-null here, or the !! throws.
        relativeNotification!!.setOnClickListener(notification.getNotificationClickListener(startScreenNotificationFragment!!, context))
        // The long-press listener gets the adapter and this row's position, which presumably lets
        // it act on the list entry.
        relativeNotification!!.setOnLongClickListener(notification.getLongPressListener(context, startScreenNotificationFragmentAdapter, position, startScreenNotificationFragment))

    }

    init {
        bindViews(itemView)
    }
}
