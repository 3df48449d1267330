/*
 * Stateless helpers that every screen calls directly through @JvmStatic. The connection check here
 * is also what other helpers use, for example to pick an error message. The list helpers keep at
 * most one MORE_LOADING row, always at the end, and notify the adapter of the single row that
 * changed. The helpers that start screens add FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, and several catch ActivityNotFoundException so that a missing target shows a toast
 * instead of crashing.
 */
package `in`.nortafen.android.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.other_user_profile_screen.OtherUserProfileScreenActivity
import `in`.nortafen.android.screens.youtube_video_player_screen.YoutubeVideoPlayerScreenActivity
import java.util.Locale
import kotlin.math.floor

/**
 * Helpers shared by the screens: network state, the "loading more" row of the lists, error
 * messages, keyboard, links, and starting the video players.
 */
object ForTrainerUtil {

    private const val TAG = "ForTrainerUtil"

    //The protected video player screen (layout online_player_screen_activity) and its extras
    const val ONLINE_PLAYER_SCREEN_ACTIVITY = "in.nortafen.android.screens.online_player_screen.OnlinePlayerScreenActivity"
    /**
     * Extra keys under which playVdoVideo passes its arguments to the player screen.
     */
    const val EXTRA_VDO_OTP = "otp"
    const val EXTRA_VDO_PLAYBACK_INFO = "playbackInfo"
    const val EXTRA_VDO_IS_PREVIEW = "isPreview"
    const val EXTRA_VDO_COURSE_ID = "courseId"
    const val EXTRA_VDO_ITEM_ID = "itemId"

    /**
     * True when the device has a usable network connection. When it has none and a view is given,
     * a snackbar on that view says so.
     */
    @JvmStatic
    fun isDataAdapterOn(context: Context?, view: View?): Boolean {
        if (context == null) return false
        // A missing ConnectivityManager counts as offline.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val connected = try {
            @Suppress("DEPRECATION")
            val networkInfoConnected = connectivityManager.activeNetworkInfo?.isConnected == true
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // Either the connected flag of the active network info or an active network with the
            // INTERNET capability counts as connected.
            networkInfoConnected ||
                    capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: SecurityException) {
            // Without the network state permission the request is simply tried.
            true
        }
        // No snackbar is shown when connected, or when no view is given.
        if (!connected && view != null) {
            Snackbar.make(view, R.string.error_connection_unavailable, Snackbar.LENGTH_LONG).show()
        }
        return connected
    }

    /**
     * Appends the "loading more" row unless the list already ends with one. refreshAll redraws the
     * whole list instead of announcing the one new row.
     */
    @JvmStatic
    fun addLoadingMoreAtEnd(
        list: MutableList<in IWRecyclerItem>?,
        adapter: RecyclerView.Adapter<*>?,
        refreshAll: Boolean
    ) {
        if (list == null) return
        val last = if (list.isEmpty()) null else list[list.size - 1]
        // Calling this twice in a row still leaves only one loading row.
        if (last is IWRecyclerItem && last.itemType == IWRecyclerItem.ItemType.MORE_LOADING) return
        list.add(IWRecyclerItem(IWRecyclerItem.ItemType.MORE_LOADING, null))
        try {
            // With 10 rows the loading row lands at index 10, and notifyItemInserted(10) announces
            // it.
            if (refreshAll) adapter?.notifyDataSetChanged() else adapter?.notifyItemInserted(list.size - 1)
        } catch (e: IllegalStateException) {
            // The list is being laid out; it picks up the new row on its next pass.
            Log.d(TAG, "addLoadingMoreAtEnd: " + e.message)
        }
    }

    /**
     * Removes the "loading more" row when the list ends with one.
     */
    @JvmStatic
    fun removeLoadingFromEnd(list: MutableList<in IWRecyclerItem>?, adapter: RecyclerView.Adapter<*>?) {
        if (list == null || list.isEmpty()) return
        val last = list[list.size - 1]
        if (last is IWRecyclerItem && last.itemType == IWRecyclerItem.ItemType.MORE_LOADING) {
            list.removeAt(list.size - 1)
            try {
                // With 11 rows the loading row at index 10 is removed; list.size is then 10, its
                // old position.
                adapter?.notifyItemRemoved(list.size)
            } catch (e: IllegalStateException) {
                Log.d(TAG, "removeLoadingFromEnd: " + e.message)
            }
        }
    }

    /**
     * Tells the user that a request failed: no connection, or the failure's message. Shown on the
     * view as a snackbar when one is given, otherwise as a toast.
     */
    @JvmStatic
    fun handleDefaultRetrofitError(context: Context, view: View?, message: String?) {
        // A missing connection takes priority over the given message.
        val text = if (!isDataAdapterOn(context, null)) {
            context.getString(R.string.error_connection_unavailable)
        } else if (message.isNullOrEmpty()) {
            context.getString(R.string.error_call_fail)
        } else {
            // The failure's message is appended in parentheses to the generic failure text.
            context.getString(R.string.error_call_fail) + " (" + message + ")"
        }
        if (view != null) {
            Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the text with its web addresses, e-mail addresses and phone numbers as tappable links.
     */
    @JvmStatic
    fun makePostDescriptionClickable(textView: TextView, context: Context?, text: String) {
        textView.text = text
        // Linkify finds the links in the plain text just set; any earlier spans on the TextView
        // are replaced by that assignment.
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        // Without LinkMovementMethod the spans would be drawn but taps would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
        if (context != null) {
            textView.setLinkTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
    }

    @JvmStatic
    fun openKeyboard(context: Context?, editText: EditText?) {
        if (context == null || editText == null) return
        editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        editText.post { inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        // Without a context the system's display metrics are used. For example, 16 dp at a density
        // of 2.0 gives 32 px.
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    /**
     * Shows a rating on five star images: full stars up to the rating, a half star for a fraction
     * of .5 or more, empty stars after. animate makes the filled stars pop, for a rating the user
     * has just chosen.
     */
    @JvmStatic
    fun setRatingStar(context: Context, rating: Number, stars: List<ImageView?>, animate: Boolean) {
        // For 3.7, fullStars is 3 and the fraction is 0.7, so stars 0 to 2 are filled, star 3 is
        // half and star 4 is empty. For 3.4, star 3 is empty. A rating of 5 or more fills every
        // star.
        val value = rating.toFloat()
        val fullStars = floor(value).toInt()
        val hasHalfStar = value - fullStars >= 0.5f
        for (i in stars.indices) {
            // A null slot is skipped, and the remaining stars keep their index.
            val star = stars[i] ?: continue
            val drawable = when {
                i < fullStars -> R.drawable.ic_rating_star_filled
                i == fullStars && hasHalfStar -> R.drawable.ic_rating_star_half
                else -> R.drawable.ic_rating_star_empty
            }
            star.setImageDrawable(ContextCompat.getDrawable(context, drawable))
            // Only full stars animate; the half star does not.
            if (animate && i < fullStars) {
                star.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_bubble))
            }
        }
    }

    @JvmStatic
    fun openUserProfile(context: Context?, user: User) {
        if (context == null) return
        val intent = Intent(context, OtherUserProfileScreenActivity::class.java)
        intent.putExtra("user_id", user.id)
        // Starting an activity from a context that is not an Activity requires a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openLinkInExternalBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app can open the URL.
            Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun playVideoForYoutubeID(context: Context?, youtubeVideoId: String?) {
        if (context == null || youtubeVideoId.isNullOrEmpty()) return
        val intent = Intent(context, YoutubeVideoPlayerScreenActivity::class.java)
        intent.putExtra(YoutubeVideoPlayerScreenActivity.EXTRA_YOUTUBE_VIDEO_ID, youtubeVideoId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens the protected video player for a video whose playback the server has authorised (otp
     * and playbackInfo from the playback-info call).
     */
    @JvmStatic
    fun playVdoVideo(
        context: Context,
        otp: String?,
        playbackInfo: String?,
        isPreview: Boolean,
        courseId: Int,
        itemId: Int
    ) {
        // Both values are needed before the player is opened; otherwise only a toast is shown.
        if (otp.isNullOrEmpty() || playbackInfo.isNullOrEmpty()) {
            Toast.makeText(context, context.getString(R.string.error_player, "no playback data"), Toast.LENGTH_SHORT).show()
            return
        }
        // The player screen is named by a string. If no activity of that name is declared,
        // startActivity throws ActivityNotFoundException, which is caught below.
        val intent = Intent().setClassName(context, ONLINE_PLAYER_SCREEN_ACTIVITY)
        intent.putExtra(EXTRA_VDO_OTP, otp)
        intent.putExtra(EXTRA_VDO_PLAYBACK_INFO, playbackInfo)
        intent.putExtra(EXTRA_VDO_IS_PREVIEW, isPreview)
        intent.putExtra(EXTRA_VDO_COURSE_ID, courseId)
        intent.putExtra(EXTRA_VDO_ITEM_ID, itemId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.error_player, ""), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun mailTo(context: Context, email: String, subject: String, body: String) {
        // The mailto: scheme with ACTION_SENDTO limits the choice to e-mail apps. The address goes
        // in EXTRA_EMAIL as an array.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        val chooser = Intent.createChooser(intent, subject)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            // When no app can take the mail, the toast shows the address instead.
            Toast.makeText(context, email, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun isValidEmailAddress(email: String?): Boolean {
        // Null and empty strings are rejected before the pattern is tried.
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The plain text of an HTML fragment, on one line, for use as a title.
     */
    @JvmStatic
    fun getTitleFromHTML(html: String?): String {
        if (html == null) return ""
        @Suppress("DEPRECATION")
        val text = Html.fromHtml(html).toString()
        // Runs of whitespace, including the line breaks that paragraphs and line breaks turn into,
        // become single spaces. The ends are trimmed.
        return text.replace(Regex("\\s+"), " ").trim()
    }

    //e.g. 3725 -> "01:02:05"
    @JvmStatic
    fun convertSecondsToHHMMSS(seconds: Long): String {
        // Hours are not wrapped at 24: 90000 seconds gives "25:00:00".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
    }
}
