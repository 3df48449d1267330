package app.room

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers shared by the room screens, sheets and dialogs. Clicks named "debounce", "delay"
 * or "safe" go through [DebouncedClickListener]; "throttled" and "fast" through
 * [ThrottledClickListener]; the plain ones set the listener as given.
 */
const val CLICK_INTERVAL_MS = 1000L

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.onClick(listener: (View) -> Unit) = setOnClickListener(listener)

fun View.setClickListener(listener: (View) -> Unit) = setOnClickListener(listener)

fun View.setDebouncedClickListener(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setOnClickListener(DebouncedClickListener(intervalMs, listener))

fun View.setDebounceClick(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, listener)

fun View.setDebouncedClick(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, listener)

fun View.setOnSafeClick(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setDebouncedClickListener(intervalMs, listener)

/** Each view gets its own listener, so a click on one does not block the others. */
fun List<View>.setDebouncedClickOnAll(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    forEach { it.setDebouncedClickListener(intervalMs, listener) }

fun View.setThrottledClick(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setOnClickListener(ThrottledClickListener(intervalMs, listener))

fun View.setFastClickListener(intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
    setThrottledClick(intervalMs, listener)

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Fades the view out, lets [onFaded] change it while it cannot be seen, then fades it back in.
 */
fun <T : View> T.fadeOut(duration: Long = 150L, onFaded: (T) -> Unit) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        onFaded(this)
        animate().alpha(1f).setDuration(duration).start()
    }.start()
}

fun Int?.isHostRole(): Boolean = isHost()
