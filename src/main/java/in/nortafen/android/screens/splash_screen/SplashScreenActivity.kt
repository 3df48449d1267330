/*
 * Shows a splash layout, then moves on to either the getting-started screen or the start screen,
 * depending on login state. In onCreate it either runs a network upgrade of a legacy login or
 * waits a fixed delay, and both paths end in launchNextActivity. That method checks login only at
 * that moment, so it sees whatever the upgrade stored or erased. Before opening the start screen,
 * it forwards the app-link URI and push-notification data from its own launching intent. It then
 * finishes itself so that Back does not return to the splash.
 */
package `in`.nortafen.android.screens.splash_screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.SplashScreenActivityBinding
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.AppStorageAgent
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashScreenActivity : AppCompatActivity(){
    private lateinit var binding : SplashScreenActivityBinding
    /**
     * Read from the launching intent's URI_APP_LINK extra; it stays null when that extra is
     * absent, and then no app-link extras are forwarded.
     */
    private var appLinkUri : Uri? = null  //deepLink Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only one of the two branches schedules the move to the next screen, so onCreate itself
        // starts one navigation.
        if (isLeagacyLoginUpgradeRequired()) {
            executeLegacyLoginUpgradeApi()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { launchNextActivity() }, splashDelayTime()
            )
        }

        // This is assigned after the delayed move is scheduled, which works because the posted
        // runnable cannot run on the main thread until onCreate has returned.
        appLinkUri = intent.getParcelableExtra("URI_APP_LINK")
    }

    private fun isLeagacyLoginUpgradeRequired(): Boolean {
        val currentUserLoginIdStored = AppStorageAgent.getSharedStoredString(
            "currentUser_login_id",
            this
        )
        // True only when User reports a logged-in user and the stored currentUser_login_id value
        // matches the literal tested here; a logged-out user never triggers the upgrade call.
        return (User.isUserLoggedIn(this)) && (currentUserLoginIdStored == "")
    }

    private fun executeLegacyLoginUpgradeApi() {
        RetrofitHelper.getRetrofitService(this).legacyLoginUpgradeForDeviceRestriction()
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                ) {
                    val jsonObject = response.body()

                    // A successful status with a null body still counts as failure, so user data
                    // is erased instead of being updated from nothing.
                    if (response.isSuccessful && (jsonObject != null)) {
                        legacyLoginUpgradeSucceeded(jsonObject)
                    } else {
                        legacyLoginUpgradeFailed()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.d(SplashScreenActivity::class.simpleName.toString(),
                        "Failed to create legacy login " + t.message)
                    // Network errors take the same path as rejected responses, so navigation still
                    // proceeds and the splash does not wait forever.
                    legacyLoginUpgradeFailed()
                }
            })
    }

    private fun legacyLoginUpgradeSucceeded(jsonObject: JsonObject) {
        User.updateLoginDetailsForLegacyUpgrade(this, jsonObject)
        launchNextActivity()
    }

    private fun legacyLoginUpgradeFailed() {
        // Runs before launchNextActivity so that its login check sees the state left by the erase.
        User.eraseLiveUserData(this)
        launchNextActivity()
    }

    private fun splashDelayTime(): Long {
        // Delay in milliseconds: 2000 when the app_code string resource equals "271", otherwise
        // 600.
        return if (resources.getString(R.string.app_code) == "271") {
            2000
        } else {
            600
        }
    }

    private fun launchNextActivity() {
        if (User.isUserLoggedIn(this)) {
            goToHomeScreen()
        } else {
            goToGetStartedScreen()
        }
    }

    private fun passAppLinkDataToStartActivity(mainScreenIntent: Intent) {
        if (appLinkUri != null) {
            // Both extras are set together, so the receiving screen gets the flag and the URI or
            // neither.
            mainScreenIntent.putExtra("BOOLEAN_APP_LINK_CLICKED", true)
            mainScreenIntent.putExtra("URI_APP_LINK", appLinkUri)
        }
    }

    private fun goToGetStartedScreen() {
        var notificationIntent = Intent(this, GettingStartedScreenActivity::class.java)
        // Only the clear-top flag is set; no app-link or notification data is forwarded on this
        // path.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        overridePendingTransition(R.anim.steady, R.anim.slide_out_top)
        startActivity(notificationIntent)
        // Finishing removes the splash from the back stack on both navigation paths.
        finish()
    }

    private fun goToHomeScreen() {
        var intent = Intent(this, StartScreenActivity::class.java)
        overridePendingTransition(R.anim.steady, R.anim.slide_out_top)
        passAppLinkDataToStartActivity(intent)
        passPushNotificationDataToStartActivity(intent)
        startActivity(intent)
        finish()
    }

    private fun isPushNotificationClicked(): Boolean {
        var isClicked = false
        val extras = intent.extras
        extras?.let {
            // The presence of the notificationType key alone marks a notification launch, and its
            // value is not checked; an intent with no extras yields false.
            if (extras.containsKey("notificationType")) {
                isClicked = true
            }
        }
        return isClicked
    }

    private fun passPushNotificationDataToStartActivity(mainScreenIntent: Intent) {
        if (isPushNotificationClicked()) {
            // Built from this activity's own intent, then wrapped in a separate Bundle that is
            // attached under BUNDLE_TM_FCM_NOTIFICATION_BASE_DATA, so the receiver has to unwrap
            // two levels to reach it.
            var notificationDataBaseClass = TmFcmNotificationBaseData.build(intent)
            mainScreenIntent.putExtra("BOOLEAN_PUSH_NOTIFICATION_CLICKED", true)
            var bundle = Bundle()
            bundle.putParcelable("CUSTOM_TM_FCM_NOTIFICATION_BASE_DATA", notificationDataBaseClass)
            mainScreenIntent.putExtra("BUNDLE_TM_FCM_NOTIFICATION_BASE_DATA", bundle)
        }
    }
}
