package util

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import app.room.CLICK_INTERVAL_MS
import app.room.hide as hideView
import app.room.isHostRole as hostRole
import app.room.isVisible as viewIsVisible
import app.room.setDebouncedClick as setDebouncedViewClick
import app.room.setDebouncedClickOnAll as setDebouncedClickOnViews
import app.room.show as showView
import com.jalvetor.tmvaas.ui.VideoRoom

/** The room's view helpers (app.room) under the package that the video room imports. */
typealias StopCreatePresentationCallback = app.room.StopCreatePresentationCallback

fun View.hide() = hideView()

fun View.show() = showView()

val View.isVisible: Boolean
    get() = viewIsVisible

fun hideKeyboard(context: Context, view: View) = app.room.hideKeyboard(context, view)

fun hasPermission(context: Context, permission: String): Boolean = app.room.hasPermission(context, permission)

fun Int?.isHostRole(): Boolean = hostRole()

fun View.setDebouncedClick(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedViewClick(intervalMs, listener)

fun List<View>.setDebouncedClickOnAll(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedClickOnViews(intervalMs, listener)

fun showToast(message: String?) = app.room.showToast(message)

fun showStopPresenterDialog(
    context: Context,
    fragmentManager: FragmentManager,
    videoRoom: VideoRoom,
    allowDismiss: Boolean,
    callback: StopCreatePresentationCallback? = null
) = app.room.showStopPresenterDialog(context, fragmentManager, videoRoom, allowDismiss, callback)
