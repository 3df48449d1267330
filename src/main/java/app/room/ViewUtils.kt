package app.room

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Object form of the view helpers in ViewExtensions.kt and ViewFunctions.kt.
 */
object ViewUtils {
    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun isVisible(view: View): Boolean = view.isVisible()

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = context.dpToPx(dp)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        app.room.hasPermission(context, permission)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

    /** Null when no SDK or host screen has been created yet. */
    @JvmStatic
    fun getString(@StringRes id: Int): String? = appContext()?.getString(id)

    @JvmStatic
    fun showToast(message: String?) = app.room.showToast(message)

    @JvmStatic
    fun showMessage(message: String?) = app.room.showToast(message, Toast.LENGTH_LONG)

    @JvmStatic
    fun setOnClick(view: View, listener: (View) -> Unit) = view.onClick(listener)

    @JvmStatic
    fun setOnSingleClickListener(view: View, listener: (View) -> Unit) =
        view.setDebouncedClickListener(listener = listener)

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: (View) -> Unit) =
        view.setDebouncedClickListener(listener = listener)

    @JvmStatic
    fun setOnClickWithDelay(view: View, intervalMs: Long = CLICK_INTERVAL_MS, listener: (View) -> Unit) =
        view.setDebouncedClickListener(intervalMs, listener)
}
