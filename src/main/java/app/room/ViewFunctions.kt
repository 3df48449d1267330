package app.room

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.ui.CommonConfirmationDialog.Companion.ConfirmationAction
import com.jalvetor.tmvaas.ui.VideoRoom

/**
 * Call forms of the view helpers that take the view or context as an argument, plus the helpers
 * that need no view: these use the SDK screen, or else the host activity that started the SDK.
 */
fun appContext(): Context? =
    SDKActivity.instance?.applicationContext ?: TMVaaSBuilder.clientActivity?.applicationContext

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()

/** Property form, as androidx's; the function form is [View.isVisible] in ViewExtensions. */
val View.isVisible: Boolean
    @JvmName("isViewVisible") get() = visibility == View.VISIBLE

fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)

fun hideSoftKeyboard(context: Context, view: View) = context.hideKeyboard(view)

fun isHostRole(userType: Int?): Boolean = userType.isHost()

fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/** Empty when no SDK or host screen has been created yet. */
fun getString(@StringRes id: Int): String = appContext()?.getString(id).orEmpty()

fun getStringResource(@StringRes id: Int): String = getString(id)

fun stringFor(@StringRes id: Int): String = getString(id)

fun resolveString(@StringRes id: Int): String = getString(id)

/** Shown on the main thread, so background work may call it. */
fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    val context = appContext() ?: return
    if (message.isNullOrEmpty()) return
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, duration).show() }
}

/** The SDK's own preferences file, the one [sdk.upload.SdkPrefs] also uses. */
fun sharedPreferences(): SharedPreferences? =
    appContext()?.getSharedPreferences("SDK_SHARED_PREF", Context.MODE_PRIVATE)

/**
 * Receives the presenter's choice in the stop-presenting dialog: save and exit, or close anyway.
 */
interface StopCreatePresentationCallback {
    fun onConfirm()
    fun onCancel()
}

fun showStopPresenterDialog(
    context: Context,
    fragmentManager: FragmentManager,
    videoRoom: VideoRoom,
    allowDismiss: Boolean,
    callback: StopCreatePresentationCallback? = null
) = PresenterDialogs.showStopPresenterDialog(context, fragmentManager, videoRoom, allowDismiss) { action ->
    when (action) {
        ConfirmationAction.CONFIRM -> callback?.onConfirm()
        ConfirmationAction.CANCEL -> callback?.onCancel()
        ConfirmationAction.CLOSE -> {}
    }
}
