package `in`.nortafen.android.utilities

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.squareup.picasso.PicassoProvider
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenActivity

class NortaFenMultiDexApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        // Resets the flag on every process start, so a value left from an earlier process cannot
        // block the too-many-devices screen from opening.
        TooManyDevicesScreenActivity.isActive = false
        // Set before the receivers and trackers are registered, so code they start can already
        // read instance.
        instance = this
        // Picasso takes its context from its provider (manifest); a host that installs no
        // providers, as Robolectric, gets it attached here.
        PicassoProvider().attachInfo(this, null)
        registerCurrencyChangeListener()
        registerConnectivityChangeListener()
        FacebookAppEventsTracker.setupFacebookAppEventsTracking(this)

        //Clears the ActiveCourseManager memory
        ActiveCourseManager.clearMemory()

        //We need to register the Activity lifecycle callbacks to disable the screenshots if required.
        registerActivityLifecycle()
    }

    fun registerCurrencyChangeListener() {
        // Register the currency change receiver
        val currencyChangeBroadcastReceiver = CurrencyChangeBroadcastReceiver()
        val intentFilter = IntentFilter("ACTION_CURRENCY_CHANGE")
        // Registered on the application context, so the receiver stays active for the whole
        // process and is never unregistered.
        // Android 13+ (and Robolectric for targetSdk 34+) requires the export flag; this receiver
        // only takes the app's own broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(currencyChangeBroadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(currencyChangeBroadcastReceiver, intentFilter)
    }

    fun registerConnectivityChangeListener() {
        // Register the network change receiver
        val connectivityReceiver = ConnectivityReceiver()
        // CONNECTIVITY_ACTION is a deprecated broadcast; newer Android versions may not deliver it
        // to receivers registered in the manifest, so it is registered here at runtime.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(connectivityReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(connectivityReceiver, intentFilter)
    }

    /**
     * The CurrencyChangeBroadcastReceiver listens to the changes in the Currency within the app
     */
    fun setCurrencyListener(currencyListener: CurrencyChangeBroadcastReceiver.CurrencyListener?) {
        // Stored in a static field, so only one listener is held at a time and a new call replaces
        // it; passing null clears it.
        CurrencyChangeBroadcastReceiver.sCurrencyListener = currencyListener
    }

    /**
     * Sets the listener notified about connectivity changes
     */
    fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener?) {
        ConnectivityReceiver.connectivityReceiverListener = listener
    }

    private fun registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs for each activity when it is created, so the screenshot rule is applied
                // before that activity shows any content.
                ScreenshotsManager.disableScreenshotsForEntireAppIfRequired(
                    resources,
                    activity.window
                )
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        /**
         * The getter is synchronized on the companion object, so readers on other threads see the
         * value set in onCreate.
         */
        @get:Synchronized
        var instance //our app instance
                : NortaFenMultiDexApplication? = null
            private set
    }
}
