/*
 * Shows the account's current country, the app's version and build, and a logout action. The
 * country is fetched again on every resume, so a choice made on the chooser screen appears when
 * the user comes back. The text of tvCountryName doubles as a "loaded once" marker: after the
 * first success, refreshes keep the old content on screen instead of showing the spinner.
 * showScreen is the single place that switches between the loading, retry and content views. The
 * binding is created in onCreate, which always runs before the first onResume.
 */
package `in`.nortafen.android.screens.settings_screen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.ActivitySettingsBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.change_country_screen.ChangeCountryScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Settings: the user's current country (GET user/settings: current_country), which opens the
 * country chooser, the app version and build, and logout (POST users/logout, then the local
 * session is cleared).
 * The layout's rows call changeCountryClicked and logoutClicked through android:onClick.
 */
class SettingsScreenActivity : AppCompatActivity() {

    /**
     * Created in onCreate, before onResume's first fetchSettings reads it.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the header acts like the system back button.
        binding.relativeHeader.setOnClickListener { onBackPressed() }
        // Retry repeats the same request, including its own connection check.
        binding.retryButton.setOnClickListener { fetchSettings() }
        // Read once, because the installed package's version cannot change while the screen is
        // open.
        showVersion()
    }

    override fun onResume() {
        super.onResume()
        // The country may have been changed on the chooser screen.
        fetchSettings()
    }

    private fun showVersion() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // longVersionCode exists from API 28 (P); older devices use the deprecated int field,
        // widened to Long so both branches have the same type, e.g. 57 becomes 57L.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
        else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
        binding.tvAppVersion.text = getString(R.string.settings_screen_app_version, packageInfo.versionName ?: "")
        // The build line joins the app_code string resource with the version code, e.g. the code
        // and "57".
        binding.tvTmBuildNumber.text = getString(R.string.settings_screen_build_number, getString(R.string.app_code), versionCode.toString())
    }

    private fun fetchSettings() {
        // Offline, no request is made and the retry view shows at once.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            showScreen(retry = true)
            return
        }
        // The spinner replaces the content only while no country has been shown yet; on a later
        // resume the old name stays visible until the new answer arrives.
        if (binding.tvCountryName.text.isNullOrEmpty()) {
            binding.rlLoadingHolder.visibility = View.VISIBLE
            binding.llMainContentHolder.visibility = View.GONE
        }
        binding.rlRetryHolder.visibility = View.GONE
        RetrofitHelper.getRetrofitService(this).fetchSettings().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // A non-2xx status or an empty body is treated like a network failure and shows
                // the retry view.
                if (response.isSuccessful && body != null) {
                    // If current_country is missing or is not an object (e.g. JSON null), the
                    // previous name stays and the content still shows.
                    if (body.has("current_country") && body["current_country"].isJsonObject) {
                        val country = Gson().fromJson(body["current_country"], Country::class.java)
                        binding.tvCountryName.text = country.name
                    }
                    showScreen(retry = false)
                } else {
                    showScreen(retry = true)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Timeouts and network errors end in the same retry view as a bad response.
                showScreen(retry = true)
            }
        })
    }

    /**
     * The loading view is always hidden here, and retry and content are never visible together.
     */
    private fun showScreen(retry: Boolean) {
        binding.rlLoadingHolder.visibility = View.GONE
        binding.rlRetryHolder.visibility = if (retry) View.VISIBLE else View.GONE
        binding.llMainContentHolder.visibility = if (retry) View.GONE else View.VISIBLE
    }

    /**
     * The View parameter is unused, but android:onClick requires it to find the method.
     */
    fun changeCountryClicked(view: View) {
        startActivity(Intent(this, ChangeCountryScreenActivity::class.java))
    }

    /**
     * Tells the server to end this login and then clears the session whatever it answered, so
     * the user is never stuck logged in.
     */
    fun logoutClicked(view: View) {
        // Offline, the user gets a toast and stays logged in; no local clearing happens.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        // Nothing here hides the spinner again; it stays up until User.executeLogout acts.
        binding.rlLoadingHolder.visibility = View.VISIBLE
        RetrofitHelper.getRetrofitService(this).logOut("").enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The status code is not checked, so a 401 or 500 logs out just like a 200.
                User.executeLogout(this@SettingsScreenActivity)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A network failure or timeout also logs out.
                User.executeLogout(this@SettingsScreenActivity)
            }
        })
    }
}
