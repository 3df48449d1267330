package extensions

import android.view.View
import androidx.annotation.StringRes
import app.room.CLICK_INTERVAL_MS
import app.room.ViewUtils
import app.room.hide as hideView
import app.room.invisible as invisibleView
import app.room.isHostRole as hostRole
import app.room.onClick as onViewClick
import app.room.setDebouncedClickListener as setDebouncedViewClick
import app.room.setFastClickListener as setFastViewClick
import app.room.show as showView

/**
 * The room's view helpers (app.room) under the package that the SDK's dialogs, sheets and poll
 * classes import.
 */
fun View.show() = showView()

fun View.hide() = hideView()

fun View.invisible() = invisibleView()

fun View.onClick(listener: (View) -> Unit) = onViewClick(listener)

fun View.setDebouncedClickListener(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedViewClick(intervalMs, listener)

fun View.setFastClickListener(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setFastViewClick(intervalMs, listener)

@JvmName("isHostRoleOf")
fun isHostRole(userType: Int?): Boolean = hostRole(userType)

fun Int?.isHostRole(): Boolean = hostRole()

/** Null when no SDK or host screen has been created yet. */
fun getString(@StringRes id: Int): String? = ViewUtils.getString(id)
