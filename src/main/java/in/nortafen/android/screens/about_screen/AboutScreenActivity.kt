package `in`.nortafen.android.screens.about_screen

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.AboutScreenActivityBinding
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.web_view_screen.WebViewScreenActivity
import `in`.nortafen.android.utilities.RetrofitHelper

/**
 * Lists the app's information pages (about us, contact us, privacy policy, terms and conditions,
 * cancellation and refunds); each opens the matching page of the app's website in
 * WebViewScreenActivity.
 * Extras: STRING_ABOUT_AUTO_NAVIGATE_SCREEN (a Screens name) opens that page at once;
 * BOOLEAN_COMING_FROM_LOGIN_SIGNUP_SCREEN then closes this list, so Back returns to login or
 * sign-up.
 */
class AboutScreenActivity : AppCompatActivity() {

    enum class Screens(val path: String, val titleResId: Int) {
        ABOUT_US("/about-us", R.string.about_screen_about_us),
        CONTACT_US("/contact-us", R.string.about_screen_contact_us),
        PRIVACY_POLICY("/privacy-policy", R.string.about_screen_privacy_policy),
        TERMS_AND_CONDITIONS("/terms-and-conditions", R.string.about_screen_terms_and_conditions),
        CANCELLATION_AND_REFUNDS("/cancellation-and-refunds", R.string.about_screen_cancellation_and_refunds)
    }

    private lateinit var binding: AboutScreenActivityBinding
    private var comingFromLoginSignupScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        comingFromLoginSignupScreen = intent.getBooleanExtra("BOOLEAN_COMING_FROM_LOGIN_SIGNUP_SCREEN", false)
        setClickListeners()

        val autoNavigateScreen = intent.getStringExtra("STRING_ABOUT_AUTO_NAVIGATE_SCREEN")
        if (savedInstanceState == null && autoNavigateScreen != null) {
            val screen = Screens.values().firstOrNull { it.toString() == autoNavigateScreen }
            if (screen != null) openScreen(screen, comingFromLoginSignupScreen)
        }
    }

    private fun setClickListeners() {
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.llAboutUs.setOnClickListener { openScreen(Screens.ABOUT_US, false) }
        binding.llContactUs.setOnClickListener { openScreen(Screens.CONTACT_US, false) }
        binding.llPrivacyPolicy.setOnClickListener { openScreen(Screens.PRIVACY_POLICY, false) }
        binding.llTermsCondition.setOnClickListener { openScreen(Screens.TERMS_AND_CONDITIONS, false) }
        binding.llCancellationRefunds.setOnClickListener { openScreen(Screens.CANCELLATION_AND_REFUNDS, false) }
    }

    companion object {
        /**
         * A logged-in user's pages live on the user's subdomain; before login the app's own website
         * is used.
         */
        fun websiteUrl(context: Context): String? {
            return if (User.current(context) != null) RetrofitHelper.appWebsiteUrl(context)
            else context.getString(R.string.about_screen_website_url)
        }
    }

    private fun openScreen(screen: Screens, finishThisScreen: Boolean) {
        WebViewScreenActivity.launchFromAboutUsScreen(
            this,
            getString(screen.titleResId),
            getString(R.string.app_name),
            websiteUrl(this) + screen.path,
            finishThisScreen
        )
    }
}
