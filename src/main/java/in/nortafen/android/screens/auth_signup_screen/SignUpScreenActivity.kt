/*
 * Runs the sign-up screen. It receives a list of countries and a selected index from its caller,
 * shapes the form to fit that country, and sends the entered details to the server to create an
 * account. The country list and the index are the shared state: they arrive through the launching
 * intent, can be replaced by a result with request code 1000, and go back to the caller as the
 * result when the user presses back. Sign-up can start from the button or from the Enter key. It
 * freezes the inputs, shows a progress dialog and enqueues a Retrofit call. The call's callbacks
 * unfreeze the form, then either store the new user and open the start screen or show the error.
 */
package `in`.nortafen.android.screens.auth_signup_screen

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.SignupScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.about_screen.AboutScreenActivity
import `in`.nortafen.android.screens.shared.country_selection_sheet.GettingStartedCountrySelectionSheetScreenFragment
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpScreenActivity : AppCompatActivity() {

    private lateinit var binding : SignupScreenActivityBinding

    /**
     * Parcelable country list passed between this screen, its caller and the country sheet. Every
     * lookup indexes it with selectedCountryIndex, so that index must stay inside its bounds.
     */
    private var countries = arrayListOf<Country>()
    private var selectedCountryIndex = 0


    enum class ScreenMode {
        EDITING, FREEZE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignupScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before refreshUIBasedOnSelectedCountry, which indexes the countries list that
        // this call fills.
        readIntent()

        refreshUIBasedOnSelectedCountry()

        // clickable spannable string
        setupClickableTermsAndPrivacyText(this, binding.tvTermsAndPolicy)

        setPasswordHintForSoormalhar()
    }

    private fun readIntent() {
        // The non-null assertion throws if the launching intent carries no "countries" extra.
        countries = intent.getParcelableArrayListExtra("countries")!!
        selectedCountryIndex = intent.getIntExtra("selectedCountryIndex", 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with request code 1000 and data replaces both the list and the index. The
        // form is then reshaped for the new country.
        if(requestCode == 1000 && data != null){
            countries = data.getParcelableArrayListExtra("countries")!!
            selectedCountryIndex = data.getIntExtra("selectedCountryIndex", 0)
            refreshUIBasedOnSelectedCountry()

            // Marks only the countries whose id matches the chosen country's id as selected and
            // clears the rest. The list then carries the choice the next time it is handed on.
            for(country in countries){
                country.isSelected = false
                if(country.id == countries[selectedCountryIndex].id)
                    country.isSelected = true
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_ENTER){
            // Enter runs the same path as tapping the button and passes the button as the view, so
            // the connection Snackbar still has a view to anchor to.
            signUpClicked(binding.btnSignUp)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("countries", countries)
        intent.putExtra("selectedCountryIndex", selectedCountryIndex)
        // Hands the current list and index back with result code 1000, so the caller sees any
        // country change made here.
        setResult(1000, intent)
        super.onBackPressed()
    }

    private fun refreshUIBasedOnSelectedCountry() {
        val country = countries[selectedCountryIndex]

        binding.textChooseCountrySignUp.text = country.name

        // Phone and email inputs appear only when the chosen country requires them. GONE removes
        // them from the layout.
        if(country.isMobileNumberRequired){
            binding.textLabelPhone.visibility = View.VISIBLE
            binding.editTextPhone.visibility = View.VISIBLE
            binding.textCountryCode.visibility = View.VISIBLE
            val countryCode = String.format("%s", country.callingCode)
            binding.textCountryCode.text = countryCode
        } else {
            binding.textLabelPhone.visibility = View.GONE
            binding.editTextPhone.visibility = View.GONE
            binding.textCountryCode.visibility = View.GONE
        }

        if(country.isEmailRequired){
            binding.textLabelEmail.visibility = View.VISIBLE
            binding.editTextEmail.visibility = View.VISIBLE
        } else {
            binding.textLabelEmail.visibility = View.GONE
            binding.editTextEmail.visibility = View.GONE
        }

        // The picker shows only when there is a real choice. With a single country it becomes
        // INVISIBLE, which keeps its space in the layout. The progress bar is hidden only in the
        // multi-country branch.
        if(countries.size > 1){
            binding.constraintChooseCountry.visibility = View.VISIBLE
            binding.textLabelCountrySignUp.visibility = View.VISIBLE
            binding.textLabelCountrySignUp.text = resources.getString(R.string.static_Country)
            binding.textChooseCountrySignUp.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
        }else{
            binding.constraintChooseCountry.visibility = View.INVISIBLE
        }
    }

    /**
     * Takes a View so it matches the android:onClick handler signature. With one country it does
     * nothing.
     */
    fun openCountryBottomSheet(view : View?) {
        if(countries.size > 1) {
            val sheet = GettingStartedCountrySelectionSheetScreenFragment
            sheet.open(this, countries as ArrayList<Country>, selectedCountryIndex)
        }
    }

    fun signUpClicked(view : View?) {
        val context = this

        // When this check fails, no request is made and a Snackbar shows the connection error
        // string instead.
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {

            // Disables the inputs while the request runs. Both callbacks switch back to EDITING.
            setScreenMode(ScreenMode.FREEZE)

            val name = binding.editTextFullName.text.toString()
            // Email is read even when its field is hidden, so the value sent is whatever text the
            // field holds.
            val email = binding.editTextEmail.text.toString()
            // A null or empty phone field becomes the empty string.
            val phone = if(binding.editTextPhone.text == null || TextUtils.isEmpty(binding.editTextPhone.text)) "" else binding.editTextPhone.text.toString()
            val password = binding.editTextPassword.text.toString()


            val progressDialog = ProgressDialog.show(
                context, "Creating Account",
                "Please wait...", true
            )

            // Argument order is password, name, email, phone, then the selected country's id as
            // text.
            val call: Call<JsonObject> = RetrofitHelper.getRetrofitService(context).createAccount(password, name, email, phone, countries[selectedCountryIndex].id.toString())!!

            call.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    progressDialog.dismiss()
                    setScreenMode(ScreenMode.EDITING)

                    if (response.isSuccessful) {

                        val json = response.body()

                        // Gson maps the success body onto User. That user is stored as the live
                        // user before the start screen opens.
                        val user : User = Gson().fromJson(json, User::class.java)
                        user.setUserAsLiveUser(this@SignUpScreenActivity)

                        launchHome()

                    } else {

                        // Error bodies are expected to be JSON carrying an "error_message" key;
                        // any other body, or none, shows a generic message instead.
                        val jsonError: String? = response.errorBody()?.charStream()?.readText()
                        val errorMessage: String = try {
                            val jsonObject = JSONObject(jsonError ?: "")
                            jsonObject.getString("error_message")
                        } catch (e: JSONException) {
                            "Something went wrong. Please try again."
                        }
                        handleErrorComingFromServer(errorMessage)

                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // Network or conversion failures come here. The error is passed on with the
                    // originating view and the throwable's message.
                    setScreenMode(ScreenMode.EDITING)

                    progressDialog.dismiss()

                    ForTrainerUtil.handleDefaultRetrofitError(this@SignUpScreenActivity, view, t.message)
                }
            })
        }else{
            Snackbar.make(view!!, getString(R.string.error_connection_undefined), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A new, cleared task means back from the start screen returns neither to sign-up nor to
     * the getting-started screen.
     */
    internal fun launchHome() {
        val intent = Intent(this, StartScreenActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // Applied right after startActivity and before finish, so the transition covers the switch
        // to the start screen.
        overridePendingTransition(R.anim.steady, R.anim.slide_out_right_to_left)
        finish()
    }

    internal fun handleErrorComingFromServer(errorMessage : String){
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Failed to sign up")
        alertDialog.setMessage(errorMessage)
        // The OK handler is empty; the button only dismisses the dialog.
        alertDialog.setPositiveButton("OK") { _, _ -> }
        val alert = alertDialog.create()
        alert.show()
    }

    /**
     * FREEZE disables the name, email, phone and password inputs and the country picker. EDITING
     * enables them again.
     */
    internal fun setScreenMode(mode : ScreenMode) {
        val enabled = when(mode){
            ScreenMode.EDITING ->{
                true
            }
            ScreenMode.FREEZE->{
                false
            }
        }
        binding.editTextFullName.isEnabled = enabled
        binding.editTextEmail.isEnabled = enabled
        binding.editTextPhone.isEnabled = enabled
        binding.editTextPassword.isEnabled = enabled
        binding.constraintChooseCountry.isEnabled = enabled
    }

    private fun setPasswordHintForSoormalhar(){
        // The hint changes only when the app_code resource equals one of these two exact values.
        if((resources.getString(R.string.app_code) == "59" || resources.getString(R.string.app_code) == "fc754dd50dd6406c65431d51c7762c860487346e"))
            binding.editTextPassword.hint = "new password"
    }


    companion object{
        private const val RC_COUNTRY = 1000

        /**
         * Puts a fixed sentence into the given TextView and makes "Terms & Conditions" and
         * "Privacy Policy" tappable. Each opens AboutScreenActivity with the matching screen and a
         * flag saying it came from login or sign-up.
         */
        fun setupClickableTermsAndPrivacyText(activity : Activity, tvTermsAndPolicy : TextView) {

            val privacy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val i = Intent(activity, AboutScreenActivity::class.java)
                    i.putExtra(
                        "STRING_ABOUT_AUTO_NAVIGATE_SCREEN",
                        AboutScreenActivity.Screens.PRIVACY_POLICY.toString()
                    )
                    i.putExtra("BOOLEAN_COMING_FROM_LOGIN_SIGNUP_SCREEN", true)
                    activity.startActivity(i)
                }
            }
            val terms: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val i = Intent(activity, AboutScreenActivity::class.java)
                    i.putExtra(
                        "STRING_ABOUT_AUTO_NAVIGATE_SCREEN",
                        AboutScreenActivity.Screens.TERMS_AND_CONDITIONS.toString()
                    )
                    i.putExtra("BOOLEAN_COMING_FROM_LOGIN_SIGNUP_SCREEN", true)
                    activity.startActivity(i)
                }
            }


            val clickableSpans: Array<ClickableSpan>
            val clickableStrings: Array<String>


            // Parallel arrays: the span at index i is applied to the string at index i, so their
            // order must match.
            clickableStrings = arrayOf(
                "Terms & Conditions",
                "Privacy Policy"
            )
            clickableSpans = arrayOf(terms, privacy)
            val beforeStringConnector: CharSequence =
                "By continuing, you agree to our \nTerms & Conditions and Privacy Policy"
            val wordToSpan: Spannable = SpannableString(beforeStringConnector)
            // Plain text set first. It is replaced by the spannable version at the end of this
            // method.
            tvTermsAndPolicy.text = beforeStringConnector
            if(activity.resources.getString(R.string.app_code) == "1000") tvTermsAndPolicy.setTextColor(activity.resources.getColor(R.color.white))
            for (i in clickableSpans.indices) {
                val clickableSpan = clickableSpans[i]
                val clickableString = clickableStrings[i]
                // Example for the first link: the 32-character prefix plus the newline puts "Terms
                // & Conditions" at 33, so its span covers 33 to 51. "Privacy Policy" starts after
                // " and ", so its span covers 56 to 70.
                val startIndexOfLink = beforeStringConnector.indexOf(clickableString)
                wordToSpan.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + clickableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // For app_code "1000", the links are also coloured white, matching the white text
                // set above.
                if(activity.resources.getString(R.string.app_code) == "1000") wordToSpan.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    startIndexOfLink,
                    startIndexOfLink + clickableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A transparent highlight hides the tap highlight on links. LinkMovementMethod is what
            // routes taps to the ClickableSpans.
            tvTermsAndPolicy.highlightColor = Color.TRANSPARENT
            tvTermsAndPolicy.movementMethod = LinkMovementMethod.getInstance()
            tvTermsAndPolicy.setText(wordToSpan, TextView.BufferType.SPANNABLE)
        }
    }

}
