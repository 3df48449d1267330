/*
 * Lets the user choose email or mobile to recover a forgotten password, passing the country list
 * and selected index from its launching intent on to the chosen recovery screen. Both values are
 * read in onCreate, and the click handlers forward whatever they hold at that point.
 */
package `in`.nortafen.android.screens.auth_forgot_password_selector_screen

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.ForgotPasswordSelectionScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen.ForgotPasswordEmailScreenActivity
import `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen.ForgotPasswordEnterMobileScreenActivity

class ForgotPasswordSelectionScreenActivity : AppCompatActivity() {
    private lateinit var binding: ForgotPasswordSelectionScreenActivityBinding
    var selectedCountryIndex: Int = 0
    var countries: ArrayList<Country> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordSelectionScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // The launching intent must carry a "countries" list, or the non-null assertion throws
            // here.
            countries = it.getParcelableArrayListExtra<Country>("countries")!!
            // Falls back to the first country when no index was supplied.
            selectedCountryIndex = it.getIntExtra("selectedCountryIndex", 0)
        }
    }

    // Click handler referenced from the layout
    fun launchForPasswordRecoveryByEmail(view: View) {
        ForgotPasswordEmailScreenActivity.launchForPasswordRecoveryByEmail(
            this,
            countries,
            selectedCountryIndex
        )
    }

    // Click handler referenced from the layout
    fun launchForPasswordRecoveryByMobile(view: View) {
        ForgotPasswordEnterMobileScreenActivity.launchForPasswordRecoveryByMobile(this,
            countries,selectedCountryIndex)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow is treated as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return false
        }

        return super.onOptionsItemSelected(item)
    }
}
