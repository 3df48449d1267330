/*
 * Shows the user's logged-in devices and lets them log devices out or continue into the app.
 * `onCreate` builds the binding, view model and adapter, registers observers and then starts the
 * first fetch. Three `LiveData` streams from the view model drive the screen: fetched logins fill
 * the adapter, logout states open and close a progress dialog, and continue states end in either a
 * server-supplied dialog or a restart at the splash screen. The companion `isActive` flag is
 * shared by `launch` and `onDestroy`, so only one instance is started at a time.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.TooManyDevicesScreenActivityBinding
import `in`.nortafen.android.models.ApiStatus
import `in`.nortafen.android.models.Login
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.shared.alert_dialogs.SharedAlertDialog
import `in`.nortafen.android.screens.shared.alert_dialogs.SharedProgressBarWithTextAlertDialog
import `in`.nortafen.android.screens.splash_screen.SplashScreenActivity

class TooManyDevicesScreenActivity : AppCompatActivity() {
    private lateinit var binding: TooManyDevicesScreenActivityBinding
    private lateinit var tooManyDevicesScreenViewModel: TooManyDevicesScreenViewModel
    private lateinit var tooManyDevicesScreenAdapter: TooManyDevicesScreenAdapter
    /**
     * Kept as fields so the completion and failure handlers can hide the dialog that the matching
     * started handler opened.
     */
    private var continueAlertDialog: SharedProgressBarWithTextAlertDialog? = null
    private var loggingOutAlertDialog: SharedProgressBarWithTextAlertDialog? = null

    companion object {
        /**
         * While this is true, `launch` returns without starting anything, so repeated triggers
         * open at most one screen until `onDestroy` clears it.
         */
        var isActive = false
        fun launch(context: Context) {
            if (isActive) return
            isActive = true
            val intent = Intent(context, TooManyDevicesScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // `NEW_TASK` plus `CLEAR_TASK` makes this screen the only activity in a fresh task,
            // replacing whatever screens were open.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.too_many_devices_screen_activity)
        tooManyDevicesScreenViewModel = ViewModelProvider(this).get(TooManyDevicesScreenViewModel::class.java)
        tooManyDevicesScreenViewModel.attach(this)
        tooManyDevicesScreenAdapter = TooManyDevicesScreenAdapter(tooManyDevicesScreenViewModel)
        setupBinding()
        setObservers()
        // The fetch is started last, after the adapter exists and the observers are registered,
        // because the success observer writes straight into that adapter.
        tooManyDevicesScreenViewModel.fetchDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag here lets a later `launch` call open the screen again.
        isActive = false
    }

    private fun setupBinding() {
        setSupportActionBar(binding.toolbar)
        binding.lifecycleOwner = this
        binding.vm = tooManyDevicesScreenViewModel
        binding.rvLogins.layoutManager = LinearLayoutManager(this)
        binding.rvLogins.adapter = tooManyDevicesScreenAdapter
    }

    private fun setObservers() {
        tooManyDevicesScreenViewModel.apiResponseData.observe(this, {
            // Only successful fetches replace the list; other statuses leave the rows already
            // shown.
            if (it.status == ApiStatus.SUCCEEDED) {
                val loginsApiResponse = it.data as TooManyDevicesScreenLoginsApiResponse?
                tooManyDevicesScreenAdapter.setLogins(loginsApiResponse?.logins as ArrayList<Login>)
            }
        })
        tooManyDevicesScreenViewModel.logoutApiResponseData.observe(this, {
            // `LOADING` opens the progress dialog, and `SUCCEEDED` or `FAILED` close it before
            // their follow-up work.
            when (it.status) {
                ApiStatus.LOADING -> logoutStarted()
                ApiStatus.SUCCEEDED -> logoutCompleted()
                ApiStatus.FAILED -> logoutFailed()
                else -> {}
            }
        })
        tooManyDevicesScreenViewModel.continueApiResponse.observe(this, {
            when (it.status) {
                ApiStatus.LOADING -> continueStarted()
                ApiStatus.SUCCEEDED -> continueCompleted()
                ApiStatus.FAILED -> continueFailed()
                else -> {}
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.too_many_devices_screen_topbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == R.id.menuItemRefresh) {
            tooManyDevicesScreenViewModel.fetchDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Public, with a `View` parameter, which is the signature layout click attributes call.
     */
    fun retryButtonClicked(view: View) {
        tooManyDevicesScreenViewModel.fetchDetails()
    }

    private fun logoutStarted() {
        // This depends on the view model setting `loginBeingLoggedOut` before it posts `LOADING`;
        // the `!!` throws if it is still null.
        val login = tooManyDevicesScreenViewModel.loginBeingLoggedOut!!
        loggingOutAlertDialog = SharedProgressBarWithTextAlertDialog(this, login.displayName, "Logging out...")
        loggingOutAlertDialog!!.show()
    }

    private fun logoutCompleted() {
        closeLoggingOutAlertDialog()
        val login = tooManyDevicesScreenViewModel.loginBeingLoggedOut!!
        // Logging out the current device signs the user out of the app. Any other device is only
        // removed from the list.
        if (login.isCurrent) {
            User.executeLogout(this)
        } else {
            // The adapter reads `loginBeingLoggedOut` before the view model is told through
            // `loggedOut()`.
            tooManyDevicesScreenAdapter.loggedOut(tooManyDevicesScreenViewModel.loginBeingLoggedOut)
            tooManyDevicesScreenViewModel.loggedOut()
        }
    }

    private fun logoutFailed() {
        tooManyDevicesScreenViewModel.logoutFailed()
        closeLoggingOutAlertDialog()
    }

    private fun closeLoggingOutAlertDialog() {
        // This only hides the dialog; the next `LOADING` state builds a new one.
        if (loggingOutAlertDialog != null) loggingOutAlertDialog!!.hide()
    }

    fun continueButtonClicked(view: View) {
        tooManyDevicesScreenViewModel.tryContinue()
    }

    private fun continueStarted() {
        continueAlertDialog = SharedProgressBarWithTextAlertDialog(this, "Please wait...", "")
        continueAlertDialog!!.show()
    }

    private fun continueCompleted() {
        closeContinueAlertDialog()
        tooManyDevicesScreenViewModel.continueCompleted()
        val response = tooManyDevicesScreenViewModel.continueApiResponse.value
        val continueResponse = response!!.data
        // Only restart when the server confirms the login limit is no longer reached
        if (continueResponse?.maxLoginsLimitReached != false) {
            SharedAlertDialog(this, continueResponse!!.failedTitle, continueResponse.failedMessage, true, "OK").show()
        } else {
            restartApp()
        }
    }

    private fun continueFailed() {
        closeContinueAlertDialog()
        // This fixed message covers a failed request, while refusals reported by the server use
        // the server's own title and message above.
        SharedAlertDialog(this, "Failed to continue", "Please try again", true, "OK").show()
    }

    private fun closeContinueAlertDialog() {
        if (continueAlertDialog != null) continueAlertDialog!!.hide()
    }

    /**
     * The app restarts through the splash screen in a fresh task. `finish` removes this screen,
     * and its `onDestroy` clears `isActive`.
     */
    private fun restartApp() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
