/*
 * Login screen that gets a country list and a selected index from its launching intent. It adapts
 * the identifier label, the country chooser and the calling-code prefix to that country's required
 * identifiers, then submits the credentials through a Retrofit login call. onCreate, the label
 * refresh, the text watcher and the click handlers all read countries[selectedCountryIndex], so
 * the index must stay inside a non-empty list. A login freezes the controls and enqueues the
 * request. Success stores the user and restarts the task at the start screen, while failure shows
 * a dialog and unfreezes; the back press hands the current list and index back to the caller.
 */
package `in`.nortafen.android.screens.auth_login_screen

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.LoginScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen.ForgotPasswordEmailScreenActivity
import `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen.ForgotPasswordEnterMobileScreenActivity
import `in`.nortafen.android.screens.auth_forgot_password_selector_screen.ForgotPasswordSelectionScreenActivity
import `in`.nortafen.android.screens.auth_signup_screen.SignUpScreenActivity
import `in`.nortafen.android.screens.shared.country_selection_sheet.GettingStartedCountrySelectionSheetScreenFragment
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import kotlin.io.readText

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginScreenActivity : AppCompatActivity() {
    //region Fields
    private lateinit var binding: LoginScreenActivityBinding
    /**
     * Filled from the "countries" intent extra and indexed everywhere by selectedCountryIndex, so
     * it is expected to hold at least one country.
     */
    var countries: ArrayList<Country> = arrayListOf()
    /**
     * Position in countries; falls back to 0 when the extra is absent and is never bounds-checked
     * here.
     */
    var selectedCountryIndex: Int = 0
    //endregion

    companion object {
        /**
         * Matched as the request code in onActivityResult and also reused as the result code in
         * onBackPressed.
         */
        private const val RC_COUNTRY = 1000
    }

    //region Activity Prerequisites
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // Launchers must supply "countries"; because of the !!, a missing extra throws
            // NullPointerException here.
            countries = intent.getParcelableArrayListExtra<Country>("countries")!! // should not be null
            selectedCountryIndex = intent.getIntExtra("selectedCountryIndex", 0)

            // Runs before the text watcher is attached, so the label already matches the country
            // when typing starts.
            refreshUIBasedOnSelectedCountry()
        }

        setEmailOrPhoneEditTextWatcher()
        SignUpScreenActivity.setupClickableTermsAndPrivacyText(
            this,
            binding.tvTermsAndPolicy
        )
    }

    /**
     * Picks the label from two flags: mobile and email gives the combined label, mobile only gives
     * mobile, email only gives email.
     */
    private fun refreshUIBasedOnSelectedCountry() {
        val selectedCountry = countries[selectedCountryIndex]

        // country chooser text
        binding.textChooseCountryLogin.text = selectedCountry.name

        // label of the login field depends on which identifiers the country requires
        if (selectedCountry.isMobileNumberRequired && selectedCountry.isEmailRequired) {
            binding.textLabelEmail.text =
                resources.getString(R.string.static_Email_or_Mobile_number)
        } else if (selectedCountry.isMobileNumberRequired && !selectedCountry.isEmailRequired) {
            binding.textLabelEmail.text = resources.getString(R.string.static_Mobile_Number)
        } else if (!selectedCountry.isMobileNumberRequired && selectedCountry.isEmailRequired) {
            binding.textLabelEmail.text = resources.getString(R.string.static_Email)
        } else {
            // A country requiring neither identifier falls back to the same combined label as one
            // requiring both.
            binding.textLabelEmail.text = resources.getString(R.string.static_Email_or_Mobile_number)
        }

        // country chooser is only shown when there is more than one country
        if (countries.size > 1) {
            binding.constraintChooseCountry.visibility = View.VISIBLE
            binding.textLabelCountryLogin.visibility = View.VISIBLE
            binding.textLabelCountryLogin.text = resources.getString(R.string.static_Country)
            binding.textChooseCountryLogin.visibility = View.VISIBLE

            // The loading indicator is hidden only in this branch; with a single country its
            // visibility is left as the layout set it.
            binding.pbLoadingCountries.visibility = View.GONE
        } else {
            binding.constraintChooseCountry.visibility = View.INVISIBLE
        }

    }

    /**
     * Enter runs the same handler as the login button and returns true to consume the key; the
     * view argument is not read by that handler.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_ENTER) {
            onLoginButtonClicked(binding.btnLogin)
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    private fun setEmailOrPhoneEditTextWatcher() {
        binding.etLoginDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // this callback is called before the text is changed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // this callback is called when the text is changed
                val selectedCountry = countries[selectedCountryIndex]
                if (selectedCountry.isMobileNumberRequired && doesEnteredLoginTextOnlyHaveNumbers(
                        s.toString()
                    )) {
                    // show calling code
                    binding.etLoginDetails.setPadding(180, 0, 0, 0)
                    binding.textCountryCode.visibility = View.VISIBLE
                    binding.textCountryCode.text = selectedCountry.callingCode
                } else {
                    // hide calling code
                    binding.etLoginDetails.setPadding(12, 0, 0, 0)
                    binding.textCountryCode.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
                // this callback is called after the text is changed
            }
        })
    }

    private fun doesEnteredLoginTextOnlyHaveNumbers(s: String): Boolean {
        // The whole string must be ASCII digits with at least one of them, so "" and "+9198" both
        // return false.
        return s.matches(Regex("[0-9]+"))
    }

    /**
     * The View parameter gives it a click-handler signature; it is not used.
     */
    fun openCountryBottomSheet(view: View) {
        if (countries.size <= 1) return // nothing to choose from with a single country

        GettingStartedCountrySelectionSheetScreenFragment.open(
            this, countries, selectedCountryIndex
        )
    }

    /**
     * Unlike launchHome, this neither clears the task nor finishes the login screen, and the
     * transition is set before startActivity.
     */
    private fun goToHomeScreen () {
        val i = Intent(this, StartScreenActivity::class.java)
        overridePendingTransition(R.anim.steady, R.anim.slide_out_top)
        startActivity(i)
    }
    //endregion

    //region Login Screen Handlers

    //region login helpers
    fun onForgotPasswordButtonClicked(view: View) {
        // Uses the same keys onCreate reads, so the recovery screens get the current list and
        // choice.
        val bundle = Bundle()
        bundle.putParcelableArrayList("countries", countries)
        bundle.putInt("selectedCountryIndex", selectedCountryIndex)

        val selectedCountry = countries[selectedCountryIndex]
        // Both identifiers open the selector screen, mobile only goes straight to mobile recovery,
        // email only to email recovery; a country with neither does nothing.
        if (selectedCountry.isMobileNumberRequired && selectedCountry.isEmailRequired) {
            val i = Intent(this, ForgotPasswordSelectionScreenActivity::class.java)
            i.putExtras(bundle)
            startActivity(i)

            overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.steady)
        } else if (selectedCountry.isMobileNumberRequired) {
            ForgotPasswordEnterMobileScreenActivity.launchForPasswordRecoveryByMobile(
                this,
                countries,
                selectedCountryIndex
            )
        } else if (selectedCountry.isEmailRequired) {
            ForgotPasswordEmailScreenActivity.launchForPasswordRecoveryByEmail(
                this,
                countries,
                selectedCountryIndex
            )
        }
    }

    /**
     * The user is stored before launchHome, so the start screen can find the logged-in user.
     */
    private fun userLoggedInSuccessfully(user: User) {
        // login user and go to Home Screen
        user.setUserAsLiveUser(this)
        launchHome()
    }

    private fun userLoginFailed(localizedMessage: String) {
        // The user may have left the screen while the request was pending; no dialog then.
        if (isFinishing || isDestroyed) return
        showErrorMessageFromServer(localizedMessage)

        // Re-enabling after the dialog lets the user correct the input and retry.
        unfreezeScreen()
    }

    private fun showErrorMessageFromServer(errorMessage: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("Failed to login")
        dialogBuilder.setMessage(errorMessage)
        // The empty listener means the button only dismisses the dialog.
        dialogBuilder.setPositiveButton("Ok") { _, _ -> }

        val dialog = dialogBuilder.create()
        dialog.show()
    }
    //endregion

    fun onLoginButtonClicked(view: View) {
        // The connectivity check returns before freezeScreen, so an offline tap never leaves the
        // screen locked.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(
                this,
                getString(R.string.error_connection_unavailable),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Blocks input and duplicate submissions while the request is pending; the failure paths
        // undo this through userLoginFailed.
        freezeScreen()

        val selectedCountry = countries[selectedCountryIndex]
        val retrofitService = RetrofitHelper.getRetrofitService(this)
        // Sends the field text as typed; the calling code shown beside it is not prepended. The
        // country id is sent as a string.
        retrofitService.login(
            binding.etLoginDetails.text.toString(),
            binding.etPassword.text.toString(),
            selectedCountry.id.toString()
        ).enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                if (response.isSuccessful) {
                    val user = response.body()
                    if (user != null) {
                        userLoggedInSuccessfully(user)
                    }
                } else {
                    // On an HTTP error the body is read as text and parsed as JSON; the message
                    // shown is whatever the server put in "error_message", or the HTTP status
                    // message when that is not available.
                    val errorResponse =
                        response.errorBody()?.charStream()?.readText()

                    // A body like {"error_message":"Wrong password"} shows "Wrong password". A
                    // non-JSON body, a missing key or a null body (parsed as "") throws
                    // JSONException, and the HTTP status message is shown instead.
                    val message = try {
                        val jsonObj = JSONObject(errorResponse ?: "")
                        jsonObj.getString("error_message")
                    } catch (e: JSONException) {
                        response.message()
                    }
                    userLoginFailed(message)
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                // Transport errors such as timeouts land here; toString() covers a Throwable whose
                // localized message is null.
                userLoginFailed(t.localizedMessage ?: t.toString())
            }
        })
    }

    private fun launchHome() {
        val i = Intent(this, StartScreenActivity::class.java)

        // clear the back stack and start home in a new task
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(i)
        overridePendingTransition(R.anim.steady, R.anim.slide_out_right_to_left)
        this.finish() // login -> home. Finish Login.
    }

    /**
     * Greys the text of the disabled controls and shows the loading overlay on top of the form.
     */
    private fun freezeScreen() {
        setEnableAllControls(false)

        binding.btnForgotPassword.setTextColor(resources.getColor(R.color.disabled_text))
        binding.etLoginDetails.setTextColor(resources.getColor(R.color.disabled_text))
        binding.etPassword.setTextColor(resources.getColor(R.color.disabled_text))
        binding.btnLogin.setTextColor(resources.getColor(R.color.disabled_text))

        binding.rlMainLoadingHolder.visibility = View.VISIBLE
    }

    private fun unfreezeScreen() {
        setEnableAllControls(true)

        binding.btnForgotPassword.setTextColor(resources.getColor(R.color.google_gray_800))
        binding.etLoginDetails.setTextColor(resources.getColor(R.color.black))
        binding.etPassword.setTextColor(resources.getColor(R.color.black))
        binding.btnLogin.setTextColor(resources.getColor(R.color.white_text))

        binding.rlMainLoadingHolder.visibility = View.GONE
    }

    private fun setEnableAllControls(doEnable: Boolean) {
        binding.etLoginDetails.isEnabled = doEnable
        binding.etPassword.isEnabled = doEnable
        binding.btnForgotPassword.isEnabled = doEnable
        binding.btnLogin.isEnabled = doEnable

        // The country chooser is locked too, so the selection cannot change while a request built
        // from it is in flight.
        binding.constraintChooseCountry.isEnabled = doEnable
    }

    /**
     * A result is applied only for RC_COUNTRY with data present; a missing index extra resets the
     * choice to 0.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_COUNTRY && data != null) {
            selectedCountryIndex = data.getIntExtra("selectedCountryIndex", 0)

            // Refreshing first updates the label and chooser text before the isSelected flags are
            // rebuilt.
            refreshUIBasedOnSelectedCountry()

            // refresh 'selected' state of countries
            for (c in countries) {
                c.isSelected = false
                // Matching is by id, so every country sharing the selected id is marked selected
                // and all others cleared.
                if (c.id == countries[selectedCountryIndex].id) {
                    c.isSelected = true
                }
            }
        }
    }

    override fun onBackPressed() {
        // important: pass back country that user has chosen, even if the user has used back button
        val i = Intent()
        i.putExtra("countries", countries)
        i.putExtra("selectedCountryIndex", selectedCountryIndex)
        // The caller receives RC_COUNTRY as the result code rather than RESULT_OK and has to test
        // for that value.
        setResult(RC_COUNTRY, i)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Also runs after onCreate on first display, so an already logged-in user is sent to the
        // start screen right away.
        val isUserLoggedIn = User.isUserLoggedIn(this)
        if (isUserLoggedIn) {
            goToHomeScreen()
        }
    }

    //endregion
}
