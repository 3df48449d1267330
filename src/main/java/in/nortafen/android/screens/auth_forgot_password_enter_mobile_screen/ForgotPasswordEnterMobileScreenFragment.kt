/*
 * Lets a user enter a registered mobile number and asks the server to send a password-reset OTP to
 * it. The country list and selected index come from the fragment arguments and decide which
 * calling code is shown. A tap on the action button checks the input and the connection, then
 * locks the screen and shows a progress dialog that cannot be cancelled. It then sends the number
 * and country id through Retrofit. On success the host activity moves on to verification; on an
 * error reply or a network failure the screen unlocks and an error dialog is shown.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.OtpScreenOtpSenderFragmentBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordEnterMobileScreenFragment : Fragment() {
    private var mode = 0
    /**
     * Built again on every send attempt, and dismissed by whichever Retrofit callback runs; it is
     * only read after actionButtonClicked has assigned it.
     */
    private lateinit var alertDialog: AlertDialog
    private lateinit var otpScreenOtpSenderFragmentBinding: OtpScreenOtpSenderFragmentBinding
    /**
     * Nullable because onCreate replaces it with the argument list, which
     * Bundle.getParcelableArrayList returns as nullable.
     */
    var countries : ArrayList<Country>? = ArrayList()
    /**
     * Index into countries, used with countries!! by setScreen and the text watcher, so it must be
     * in range for the supplied list.
     */
    var selectedCountryIndex = 0




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are filled by newInstance, and the keys read here must match the ones written
        // there.
        arguments?.let {
            mode = it.getInt(ARG_MODE)
            countries = it.getParcelableArrayList<Country>("countries")
            selectedCountryIndex = it.getInt("selectedCountryIndex")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent container; the binding is
        // kept for all later view access.
        otpScreenOtpSenderFragmentBinding = OtpScreenOtpSenderFragmentBinding.inflate(layoutInflater)
        return otpScreenOtpSenderFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreen()
        otpScreenOtpSenderFragmentBinding.btnAction.setOnClickListener { v -> actionButtonClicked() }
        // The up arrow uses the activity's normal back handling, and activity!! throws if the
        // fragment is detached.
        otpScreenOtpSenderFragmentBinding.imageViewButtonUp.setOnClickListener { v -> activity!!.onBackPressed() }

    }


    private fun setScreen() {

        // Throws if countries is null or the index is out of range, since this runs as soon as the
        // view is created.
        val country = countries!![selectedCountryIndex]

        otpScreenOtpSenderFragmentBinding.tvInfo.setText(resources.getString(R.string.static_You_will_receive_SMS_with_otp))
        otpScreenOtpSenderFragmentBinding.editTextInputData.setHint(resources.getString(R.string.static_Enter_registered_mobile_number))

        // The calling code is shown straight away, before the user types anything.
        otpScreenOtpSenderFragmentBinding.textCountryCode.text =
            String.format("%s", country.callingCode)

        otpScreenOtpSenderFragmentBinding.editTextInputData.inputType = InputType.TYPE_CLASS_PHONE

        this.setEmailOrPhoneEditTextWatcher()
    }


    private fun setEmailOrPhoneEditTextWatcher() {
        otpScreenOtpSenderFragmentBinding.editTextInputData.addTextChangedListener(object :
            TextWatcher {
            // Runs on every edit. When the country needs a mobile number and the text is all
            // digits, a 180-pixel left padding makes room for the calling-code label. For example
            // "98" shows the label, while "98a" or empty text leave the padding and label as they
            // were.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val country = countries!![selectedCountryIndex]

                if (country.isMobileNumberRequired && doesEnteredLoginTextOnlyHaveNumbers(s.toString())) {
                    otpScreenOtpSenderFragmentBinding.editTextInputData.setPadding(180, 0, 0, 0)
                    otpScreenOtpSenderFragmentBinding.textCountryCode.visibility = View.VISIBLE
                    otpScreenOtpSenderFragmentBinding.textCountryCode.text = country.callingCode
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun doesEnteredLoginTextOnlyHaveNumbers(text: String): Boolean {
        // The whole string must match, so "123" gives true, while "12a" and "" give false because
        // the pattern needs at least one digit.
        return text.matches("[0-9]+".toRegex())
    }

    private fun actionButtonClicked() {
        // Details are checked first, then the connection; if either check fails, nothing is sent
        // and the screen stays editable.
        if (isAllRequiredDetailsAvailable()) {
            if (ForTrainerUtil.isDataAdapterOn(context, null)) {
                // Freezing disables the button and field so a second request cannot start while
                // this one is running.
                setScreenMode(ScreenMode.FREEZE)

                val enteredMobileNumber: String =
                    otpScreenOtpSenderFragmentBinding.editTextInputData.text.toString() //text entered here

                // The country's id is sent in its string form next to the number typed in the
                // field.
                val country =countries?.get(selectedCountryIndex)

                val builder = AlertDialog.Builder(activity)

                //set title for alert dialog
                builder.setTitle("Sending OTP, Please wait...")

                // Inflates the progress layout through the activity's inflater service; activity!!
                // throws if the fragment is no longer attached.
                var inflater: LayoutInflater = activity!!.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                //below line is to inflate our layout.
                val view: View = inflater.inflate(R.layout.progress_dialog_layout, null)

                builder.setView(view)

                //below line is to set cancelable to false for our dialog.
                builder.setCancelable(false)
                //at last display alert box.
                alertDialog = builder.create()
                // The dialog is not cancellable, so it stays up until a callback dismisses it.
                alertDialog.show()

                val api = RetrofitHelper.getRetrofitService(context)
                val req: Call<JsonObject> = api.generateForgetPasswordOTP(enteredMobileNumber,country?.id.toString())

                //enqueue our call
                req.enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {

                        // The dialog is dismissed before the isAdded check so it never outlives a
                        // detached fragment.
                        if (response.isSuccessful()) {
                            alertDialog.dismiss()
                            // Returns before touching resources or context, which need an attached
                            // fragment.
                            if (!isAdded) return
                            setScreenMode(ScreenMode.EDITING)
                            // A 2xx reply is taken to have a JSON body; the !! throws if it is
                            // empty.
                            val responseJson = response.body()!!

                            // A server "message" is shown if present, otherwise a fixed text. The
                            // host activity is then cast to
                            // ForgotPasswordEnterMobileScreenActivity, which throws if another
                            // activity hosts this fragment.
                            if(responseJson.has("message") ){
                                Toast.makeText(context,
                                    responseJson["message"].asString,
                                    Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(context,
                                    "OTP has been sent.",
                                    Toast.LENGTH_SHORT).show();
                            }

                            (activity as ForgotPasswordEnterMobileScreenActivity).goToVerificationScreen(
                                enteredMobileNumber
                            )
                        } else {
                            alertDialog.dismiss()
                            if (!isAdded) return
                            setScreenMode(ScreenMode.EDITING)
                            // A non-2xx reply is read as a JSON object whose "error" field holds
                            // the message shown in the error dialog; otherwise a fixed message is shown.
                            val errorBody: String =
                                response.errorBody()?.charStream()?.readText() ?: ""
                            // For example an error body {"error":"Number not registered"} shows
                            // that text. An empty body, or one without "error", throws
                            // JSONException and falls back to the fixed message.
                            val errorMessage: String = try {
                                JSONObject(errorBody).getString("error")
                            } catch (e: JSONException) {
                                "Failed to send OTP. Please try again later."
                            }
                            handleSingleErrorResponse(
                                context,
                                errorMessage
                            )
                        }
                    }

                    // Runs when the request could not be completed, such as no network or a failed
                    // conversion; when detached, only the dialog is cleaned up.
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        if (!isAdded) {
                            alertDialog.dismiss()
                            return
                        }
                        setScreenMode(ScreenMode.EDITING)
                        alertDialog.dismiss()
                        handleSingleErrorResponse(
                            context,
                            "Failed to send OTP. Please try again later."
                        )
                    }
                })
            }
        }
    }

    /**
     * Passes the message straight to promptErrorMessage.
     */
    private fun handleSingleErrorResponse(context: Context?, errorMessage: String) {      //prompt a single error display

        promptErrorMessage(context,errorMessage)
    }

    /**
     * Pressing OK selects all the entered text, so the user can retype the number at once.
     */
    private fun promptErrorMessage(context: Context?, errorMessage: String) {
        val dialogClickListener =
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        otpScreenOtpSenderFragmentBinding.editTextInputData.selectAll()
                        dialog.dismiss()
                    }
                }
            }

        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(errorMessage)
            .setPositiveButton("OK", dialogClickListener)
            .setTitle("Could not send OTP")

        builder.show()
    }

    /**
     * EDITING allows input and sending; FREEZE locks both while a request is in flight.
     */
    enum class ScreenMode {
        EDITING, FREEZE
    }

    /**
     * Both modes set the button text and clickability, while the field's enabled state is set once
     * at the end from allowInputActionUse.
     */
    private fun setScreenMode(screenMode: ScreenMode) {
        var allowInputActionUse = true
        when (screenMode) {
            ScreenMode.EDITING -> {
                otpScreenOtpSenderFragmentBinding.btnAction.text =
                    resources.getString(R.string.static_Send_OTP)
                otpScreenOtpSenderFragmentBinding.btnAction.isClickable = true
            }
            ScreenMode.FREEZE -> {
                otpScreenOtpSenderFragmentBinding.btnAction.isClickable = false
                otpScreenOtpSenderFragmentBinding.btnAction.text =
                    resources.getString(R.string.static_Sending_OTP___)
                allowInputActionUse = false
            }
        }
        otpScreenOtpSenderFragmentBinding.editTextInputData.isEnabled = allowInputActionUse
    }

    /**
     * Only the length is checked, on the raw text including any spaces. For example "" gives the
     * "provide" error, "98765" gives the "valid" error, and any 10 characters pass.
     */
    private fun isAllRequiredDetailsAvailable(): Boolean {
            val data = otpScreenOtpSenderFragmentBinding.editTextInputData.text.toString()
            if (data.length == 0) {
                otpScreenOtpSenderFragmentBinding.editTextInputData.error =
                    "Please provide mobile number"
                return false
            } else if (data.length != 10) {
                otpScreenOtpSenderFragmentBinding.editTextInputData.error =
                    "Please provide valid mobile number"
                return false
            }

            return true
        }

    companion object {

        private const val ARG_MODE = "mode"

        /**
         * Puts the countries and index under the keys onCreate reads back.
         */
        fun newInstance(countries: ArrayList<Country>, selectedCountryIndex: Int) =
            ForgotPasswordEnterMobileScreenFragment().apply {
                val args = Bundle()
                args.putParcelableArrayList("countries", countries!!)
                args.putInt("selectedCountryIndex", selectedCountryIndex)
                arguments = args

            }
    }
}
