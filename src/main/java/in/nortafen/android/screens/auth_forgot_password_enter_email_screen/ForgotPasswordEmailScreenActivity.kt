/*
 * Runs password recovery by email as two pages in a pager: page 0 holds the entry fragment and
 * page 1 the verification fragment. The country list and selected index arrive as launch extras.
 * readIntent must load them before setupViewPager builds the adapter, because page 0's fragment is
 * created from them. goToVerificationScreen stores the entered value and selected country on the
 * activity, refreshes page 1 and switches to it. openDialogToResetPassword shows a reset dialog
 * for a given user that cannot be cancelled.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen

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

class ForgotPasswordEmailScreenActivity : AppCompatActivity() {

    /**
     * The adapter creates these page fragments lazily and caches them here. instantiateItem keeps
     * the page 1 field pointing at the instance actually attached.
     */
    var forgotPasswordEnterEmailScreenFragment: ForgotPasswordEnterEmailScreenFragment? = null
    var forgotPasswordEmailOtpVertificationScreenFragment: ForgotPasswordEmailOtpVertificationScreenFragment? = null
    var viewPager: NonSwipeableViewPager? = null

    private var pagerAdapter: PagerAdapter? = null

    var countries: ArrayList<Country> = ArrayList()
    var selectedCountryIndex: Int = 0
    /**
     * These are set only by goToVerificationScreen. Reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedCountry: Country
    lateinit var enteredMobile: String
    lateinit var enteredValue: String
    private lateinit var binding: OtpScreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)



        readIntent()
        setupViewPager()
    }

    private fun readIntent() {

        if (intent != null) {
            // The countries extra must be present: if it is missing, the !! throws.
            this.countries = intent.getParcelableArrayListExtra("countries")!!
            this.selectedCountryIndex = intent.getIntExtra("selectedCountryIndex", 0)
        }
    }

    private fun setupViewPager() {
        this.pagerAdapter = PagerAdapter(supportFragmentManager)
        binding.viewPager!!.adapter = this.pagerAdapter
        // Page changes then come from code setting currentItem, as in goToVerificationScreen.
        binding!!.viewPager.setPagingEnabled(false)
    }

    fun goToVerificationScreen(mobileNumber: String?) {
        // An index outside the list bounds makes this call throw.
        this.selectedCountry = countries.get(selectedCountryIndex)
        // A null mobileNumber becomes the string "null" in both fields.
        this.enteredValue = mobileNumber.toString()
        this.enteredMobile= mobileNumber.toString()
        // Refresh runs before the page switch, so page 1 shows the new values. The !! requires
        // page 1 to be instantiated already.
        this.forgotPasswordEmailOtpVertificationScreenFragment!!.refresh()
        binding.viewPager.currentItem = 1
    }


    fun openDialogToResetPassword(user: User?) {
        val forgotPasswordDialogFragment = DialogChangePassword.newInstance()
        forgotPasswordDialogFragment.activeMode = DialogChangePassword.MODE_RESET_PASSWORD
        forgotPasswordDialogFragment.setCurrentUser(user)
        forgotPasswordDialogFragment.setCancelable(false)
        //Show dialog fragment
        forgotPasswordDialogFragment.show(
            supportFragmentManager, "Reset Password"
        )
    }

    /**
     * With this behavior, only the current page's fragment reaches the resumed state.
     */
    inner class PagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(
        fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        /**
         * The adapter calls this only when the fragment manager holds no fragment for the
         * position. The null checks then reuse cached instances.
         */
        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                0 -> {

                    if (forgotPasswordEnterEmailScreenFragment == null) {

                        forgotPasswordEnterEmailScreenFragment = ForgotPasswordEnterEmailScreenFragment.newInstance(
                            countries, selectedCountryIndex
                        )
                    }
                    fragment = forgotPasswordEnterEmailScreenFragment!!
                }
                1 -> {
                    if (forgotPasswordEmailOtpVertificationScreenFragment == null) {

                        forgotPasswordEmailOtpVertificationScreenFragment =
                            ForgotPasswordEmailOtpVertificationScreenFragment.newInstance()
                    }
                    fragment = forgotPasswordEmailOtpVertificationScreenFragment!!
                }

                else -> fragment = forgotPasswordEnterEmailScreenFragment!!
            }
            return fragment
        }

        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The superclass call returns an existing fragment from the manager, for example one
            // restored after recreation, or else one built by getItem.
            val fragment = super.instantiateItem(container, position)
            if (position == 1) {
                forgotPasswordEmailOtpVertificationScreenFragment =
                    fragment as ForgotPasswordEmailOtpVertificationScreenFragment
            }
            return fragment
        }
    }

    companion object {
        /**
         * Packs the extras under the keys that readIntent expects.
         */
        fun launchForPasswordRecoveryByEmail(
            context: Context,
            countries: ArrayList<Country>,
            selectedCountryIndex: Int
        ) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("countries", countries)
            bundle.putInt("selectedCountryIndex", selectedCountryIndex)

            val intent = Intent(context, ForgotPasswordEmailScreenActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
