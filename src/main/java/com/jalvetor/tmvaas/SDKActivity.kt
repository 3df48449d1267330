package com.jalvetor.tmvaas

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import app.ui.binding.FragmentHostBinding

import app.service.SdkServiceConnection

import app.room.GlobalState

import app.listeners.BackPressHandler
import app.listeners.IntentCallback
import app.listeners.ShareOptionListener
import app.listeners.PermissionCallback

import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.service.sdkForegroundService.SDKVideoRoomForegroundService

internal class SDKActivity : AppCompatActivity() {
    private val logTag = "SDK_SDKActivity"
    var resultCallback: IntentCallback? = null
    private var permissionCallback: ShareOptionListener? = null

    private var permissionLauncher: ActivityResultLauncher<Intent>? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val pendingPermissionCallbacks = mutableMapOf<Int, PermissionCallback>()

    companion object {
        var instance: SDKActivity? = null
            private set

        /**
         * Handles the result of the app settings screen launched by the [SDKActivity].
         * If the permission is granted, the [PermissionCallback.onSuccess] callback is triggered,
         * otherwise the [PermissionCallback.onFailure] callback is triggered.
         *
         * @param result The result of the app settings screen launched by the [SDKActivity].
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onPermissionSettingsResult(activity: Activity, result: ActivityResult) {
            // GlobalState carries the permission and callback across the settings screen, because
            // this companion function keeps no reference to the requesting call.
            val permission = GlobalState.permission
            val isPermissionGranted = permission?.let {
                // Only the single stored permission is checked, which is the first entry of the
                // array passed to requestPermission.
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    activity,
                    permission
                )
            } ?: false
            // A null stored permission counts as not granted, so onFailure is called.
            if (isPermissionGranted) {
                GlobalState.permissionCallback?.onSuccess()
            } else {
                GlobalState.permissionCallback?.onFailure()
            }
        }
    }

    private val overlayRequestCode = 1919
    private val settingsRequestCode = 1818

    override fun onCreate(savedInstanceState: Bundle?) {
        // The room's sheets and dialogs take the room in their constructors, which the fragment
        // manager cannot give them when it restores a remade activity: a saved one comes back as
        // an empty fragment that removes itself, and the room opens again without it.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = try {
                super.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                if (e.cause !is NoSuchMethodException) throw e
                object : Fragment() {
                    override fun onCreate(savedInstanceState: Bundle?) {
                        super.onCreate(savedInstanceState)
                        parentFragmentManager.beginTransaction().remove(this).commit()
                    }
                }
            }
        }
        super.onCreate(savedInstanceState)
        // FLAG_SECURE must be set before content is shown so the window is never captured or shown
        // in recents.
        if (TMVaaSBuilder.isScreenCaptureDisabled) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        DataBindingUtil.setContentView<FragmentHostBinding>(this, R.layout.sdk_activity_layout)

        // Other classes reach this activity through the companion's instance, which points to the
        // latest one created.
        instance = this

        // The launcher must be registered during onCreate; the Activity Result API does not allow
        // registering once the activity is STARTED.
        permissionLauncher =
            // Reports the permission state once the app settings screen returns.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onPermissionSettingsResult(this, result)
            }

        val intent = Intent(this, SDKVideoRoomForegroundService::class.java)

        // From API 26, a background start must use startForegroundService, and the service must
        // then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent)
        } else {
            this.startService(intent)
        }

        // The connection is shared through TMVaaSBuilder, so a later activity reuses it instead of
        // creating a second one.
        if (TMVaaSBuilder.serviceConnection == null) {
            TMVaaSBuilder.serviceConnection = SdkServiceConnection()
        }

        // The isServiceBound check keeps a recreated activity from binding the same service twice.
        if (!TMVaaSBuilder.isServiceBound) {
            TMVaaSBuilder.serviceConnection?.let {
                val newIntent = Intent(this@SDKActivity, SDKVideoRoomForegroundService::class.java)
                this@SDKActivity.bindService(newIntent, it, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Checks the given [permissions] and reports the outcome to [onPermissionRequest].
     *
     * If all permissions are granted, [PermissionCallback.onSuccess] is invoked immediately.
     *
     * If a rationale should be shown for the first permission, the app details settings screen
     * is opened and the outcome is reported once it returns. Otherwise the permissions are
     * requested from the user and the outcome is reported in [onRequestPermissionsResult].
     *
     * @param onPermissionRequest Callback that receives the outcome.
     * @param permissions The permissions to be requested.
     * @return Always false.
     */
    fun requestPermission(
        onPermissionRequest: PermissionCallback,
        permissions: Array<String>
    ): Boolean {
        // With an empty array, all() is true, so onSuccess runs and permissions[0] is never read.
        val isPermissionsGranted = permissions.all {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this,
                it
            )
        }
        if (!isPermissionsGranted) {
            // The system dialog is used when no rationale is due, for example on the first
            // request. When a rationale is due, the user is sent to app settings instead.
            val isPermissionPermanentlyDenied =
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    shouldShowRequestPermissionRationale(permissions[0]))
            if (isPermissionPermanentlyDenied) {
                // Only these four first permissions start a request. Audio and camera share code
                // 9946, and the two storage permissions share 9947.
                if (permissions[0].equals("android.permission.RECORD_AUDIO")) {
                    // A second request with the same code replaces the earlier callback in the
                    // map.
                    pendingPermissionCallbacks[9946] = onPermissionRequest
                    ActivityCompat.requestPermissions(this, permissions, 9946)

                }

                if (permissions[0].equals("android.permission.CAMERA")) {
                    pendingPermissionCallbacks[9946] = onPermissionRequest
                    ActivityCompat.requestPermissions(this, permissions, 9946)
                }
                if (permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                    pendingPermissionCallbacks[9947] = onPermissionRequest
                    ActivityCompat.requestPermissions(this, permissions, 9947)
                }

                if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    pendingPermissionCallbacks[9947] = onPermissionRequest
                    ActivityCompat.requestPermissions(this, permissions, 9947)
                }
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri = Uri.fromParts("package", packageName, null)
                    data = uri
                }
                val permission: String = permissions[0]
                // These are read back by onPermissionSettingsResult when the settings screen
                // returns.
                GlobalState.permissionCallback = onPermissionRequest
                GlobalState.permission = permission
                permissionLauncher?.launch(intent)
            }
        } else onPermissionRequest.onSuccess()
        // The outcome is only ever delivered through the callback.
        return false
    }

    /**
     * Requests the SYSTEM_ALERT_WINDOW permission, if it has not been granted.
     *
     * If the permission has been granted, invokes [permissionCallback].onGranted() immediately.
     *
     * If the permission has not been granted, opens the overlay permission settings screen and
     * invokes [permissionCallback].onGranted() once it returns.
     *
     * @param permissionCallback Callback to be invoked when the overlay settings flow is done.
     */
    fun requestOverlayPermission(permissionCallback: ShareOptionListener) {
        this.permissionCallback = permissionCallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if Android M or higher
            if (!Settings.canDrawOverlays(TMVaaSBuilder.clientActivity)) {
                Log.d(logTag, "drawOverOtherAppPermissionStatus: Requesting Permission")
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${TMVaaSBuilder.clientActivity?.packageName}")
                )
                // On return, onActivityResult calls onGranted no matter what the user chose.
                startActivityForResult(intent, overlayRequestCode)
                return
            }
        }
        Log.d(logTag, "drawOverOtherAppPermissionStatus: Permission already granted")
        this.permissionCallback?.onGranted();
    }

    override fun finish() {
        // endSession runs before the activity finishes. Clearing the flag means a second finish
        // does not end the session again.
        if (TMVaaSBuilder.isServiceBound) {
            TMVaaSBuilder.boundServiceInstance.endSession()
            TMVaaSBuilder.isServiceBound = false
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(logTag, "onActivityResult: $requestCode $data")
        if (requestCode == overlayRequestCode) {
            permissionCallback?.onGranted()
        } else if (requestCode == settingsRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                resultCallback?.onIntentReceived(data)
            } else {
                resultCallback?.onCancel()
            }
        }
    }

    override fun onBackPressed() {
        val nav =
            supportFragmentManager.findFragmentById(R.id.sdkNavigator)?.childFragmentManager?.primaryNavigationFragment

        // With no navigation fragment, back does nothing. A BackPressHandler fragment handles back
        // itself; otherwise the activity finishes.
        when (nav != null) {
            true -> {
                if (nav is BackPressHandler) nav.handleBackPress()
                else finish()
            }
            false -> null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // Only request codes registered by requestPermission are handled here
        if (pendingPermissionCallbacks.contains(requestCode)) {
            val callback = pendingPermissionCallbacks[requestCode]
            // Only the first grant result decides the outcome, even when several permissions were
            // requested. An empty result, such as a cancelled dialog, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback?.onSuccess()
            } else {
                callback?.onFailure()
            }
        } else {
            // Codes that were never registered go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
