/*
 * Runs recovery of a password by mobile number as a two-page view pager with swiping turned off,
 * so pages change only through code. The launcher puts the country list and selected index into
 * the intent, and onCreate reads them back before it builds the adapter, because the first page's
 * fragment is created from them. goToVerificationScreen stores the chosen country and the number,
 * refreshes the OTP fragment and moves to page 1. The adapter keeps the activity's two fragment
 * fields pointing at the fragments the pager actually shows. openDialogToResetPassword shows a
 * reset dialog, which cannot be cancelled, for a given user.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import `in`.nortafen.android.databinding.OtpScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.DialogChangePassword
import `in`.nortafen.android.views.NonSwipeableViewPager

import java.util.ArrayList

class ForgotPasswordEnterMobileScreenActivity : AppCompatActivity() {
    private lateinit var binding: OtpScreenActivityBinding
    var activeMode = 0
    var selectedCountryIndex = 0
    var countries = ArrayList<Country>()
    /**
     * These three are assigned only in goToVerificationScreen, so reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var selectedCountry: Country
    lateinit var enteredValue: String
    lateinit var enteredMobile: String
    private lateinit var pagerAdapter: PagerAdapter
    var forgotPasswordEnterMobileScreenFragment: ForgotPasswordEnterMobileScreenFragment? = null
    var forgotPasswordMobileOtpVerificationScreenFragment: ForgotPasswordMobileOtpVerificationScreenFragment? = null
    var viewPager: NonSwipeableViewPager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before setupViewPager, since the adapter's getItem builds the first fragment
        // from countries and selectedCountryIndex.
        readIntent()
        setupViewPager()
    }

    private fun setupViewPager() {
        pagerAdapter = PagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setPagingEnabled(false) // disabling swipe
    }

    private fun readIntent() {
        val intent = intent
        if (intent != null) {
            // The !! throws when the extra is absent, so the activity must be started with a
            // "countries" list as launchForPasswordRecoveryByMobile does.
            countries = intent.getParcelableArrayListExtra("countries")!!
            // A missing index falls back to 0, the first country.
            selectedCountryIndex = intent.getIntExtra("selectedCountryIndex", 0)
        }
    }

    fun goToVerificationScreen(mobileNumber: String?) {
        // The index must lie inside countries: index 2 with a two-item list throws
        // IndexOutOfBoundsException.
        selectedCountry = countries[selectedCountryIndex]!!
        enteredValue = mobileNumber.toString()
        enteredMobile = mobileNumber.toString()
        // Requires the pager to have already created page 1; otherwise the !! throws.
        forgotPasswordMobileOtpVerificationScreenFragment!!.refresh()
        binding.viewPager.currentItem = 1
    }

    fun openDialogToResetPassword(id: User?) {
        val dialogChangePassword = DialogChangePassword.newInstance()
        dialogChangePassword.activeMode = DialogChangePassword.MODE_RESET_PASSWORD
        dialogChangePassword.currentUser = id
        dialogChangePassword.isCancelable = false
        dialogChangePassword.show(this@ForgotPasswordEnterMobileScreenActivity.supportFragmentManager, "Reset Password")
    }

    /**
     * Only the visible page's fragment is resumed; the other stays at most started.
     */
    inner class PagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            when (position) {
                POSITION_ENTER_MOBILE -> {
                    if (forgotPasswordEnterMobileScreenFragment == null) {
                        forgotPasswordEnterMobileScreenFragment = ForgotPasswordEnterMobileScreenFragment.newInstance(countries, selectedCountryIndex)
                    }
                    return forgotPasswordEnterMobileScreenFragment!!
                }
                POSITION_VERIFY_OTP -> {
                    if (forgotPasswordMobileOtpVerificationScreenFragment == null) {
                        forgotPasswordMobileOtpVerificationScreenFragment = ForgotPasswordMobileOtpVerificationScreenFragment.newInstance()
                    }
                    return forgotPasswordMobileOtpVerificationScreenFragment!!
                }
                else -> {
                    // Not reached in practice, because getCount limits positions to 0 and 1.
                    return forgotPasswordEnterMobileScreenFragment!!
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After recreation the fragment manager may hand back an existing fragment without
            // calling getItem, so the fields are reassigned here to track the live instances.
            val fragment = super.instantiateItem(container, position)
            when (position) {
                POSITION_ENTER_MOBILE -> forgotPasswordEnterMobileScreenFragment = fragment as ForgotPasswordEnterMobileScreenFragment
                POSITION_VERIFY_OTP -> forgotPasswordMobileOtpVerificationScreenFragment = fragment as ForgotPasswordMobileOtpVerificationScreenFragment
            }
            return fragment
        }

        override fun getCount(): Int {
            return NO_OF_PAGERS
        }
    }

    companion object {
        private const val POSITION_ENTER_MOBILE = 0
        private const val POSITION_VERIFY_OTP = 1
        private const val NO_OF_PAGERS = 2

        /**
         * Packs the arguments under the same keys that readIntent looks up.
         */
        fun launchForPasswordRecoveryByMobile(context: Context, countries: ArrayList<Country>, selectedCountryIndex: Int) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("countries", countries)
            bundle.putInt("selectedCountryIndex", selectedCountryIndex)
            val intent = Intent(context, ForgotPasswordEnterMobileScreenActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
