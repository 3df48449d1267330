/*
 * Collects an email address, checks it, and asks the server through Retrofit to send a
 * password-reset OTP, then passes the typed address to the hosting activity. A tap on the action
 * button runs validation and a connectivity check. It then locks the input, shows a progress
 * dialog that cannot be cancelled, and enqueues the request. Each callback dismisses that dialog
 * and, while the fragment is still added, unlocks the screen. A success shows a toast and
 * navigates on, while an error body or a network failure ends in an error dialog.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen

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

class ForgotPasswordEnterEmailScreenFragment : Fragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read before the view exists.
     */
    private lateinit var otpScreenOtpSenderFragmentBinding: OtpScreenOtpSenderFragmentBinding
    /**
     * Read from ARG_MODE in onCreate, but newInstance does not store that key, so fragments built
     * there get getInt's default of 0.
     */
    private var mode = 0
    var selectedCountryIndex = 0
    /**
     * Replaced in onCreate by getParcelableArrayList, which yields null when the key is absent,
     * hence the nullable type.
     */
    var countries: ArrayList<Country>? = arrayListOf()
    /**
     * Created anew on every send and read later by the Retrofit callbacks to dismiss the progress
     * dialog.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * EDITING unlocks the field and the button, and FREEZE locks them while a request is in
     * flight.
     */
    enum class ScreenMode {
        EDITING, FREEZE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and then the fields
        // keep their defaults.
        arguments?.let {
            mode = it.getInt(ARG_MODE)
            countries = it.getParcelableArrayList("countries")
            selectedCountryIndex = it.getInt("selectedCountryIndex")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the one passed in, and does not
        // attach to the container.
        otpScreenOtpSenderFragmentBinding =
            OtpScreenOtpSenderFragmentBinding.inflate(layoutInflater)
        return otpScreenOtpSenderFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreen()
        otpScreenOtpSenderFragmentBinding.btnAction.setOnClickListener { actionButtonClicked() }
        otpScreenOtpSenderFragmentBinding.imageViewButtonUp.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Sets up email entry. The country code view is made INVISIBLE rather than GONE, so it still
     * keeps its space in the layout.
     */
    private fun setScreen() {
        otpScreenOtpSenderFragmentBinding.tvInfo.text =
            resources.getString(R.string.static_You_will_receive_email_with_otp)
        otpScreenOtpSenderFragmentBinding.editTextInputData.hint =
            resources.getString(R.string.static_Enter_registered_email_address)
        otpScreenOtpSenderFragmentBinding.editTextInputData.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
        otpScreenOtpSenderFragmentBinding.textCountryCode.visibility = View.INVISIBLE
        setEmailOrPhoneEditTextWatcher()
    }

    private fun setEmailOrPhoneEditTextWatcher() {
        otpScreenOtpSenderFragmentBinding.editTextInputData.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            // On every edit, the left padding is reset to 12 pixels and the country code is hidden
            // again, so the field keeps its email layout.
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                otpScreenOtpSenderFragmentBinding.editTextInputData.setPadding(12, 0, 0, 0)
                otpScreenOtpSenderFragmentBinding.textCountryCode.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(edit: Editable) {}
        })
    }

    private fun actionButtonClicked() {
        // Validation runs first and writes its message onto the field. The connectivity check runs
        // only for input that passes, and the screen locks only after both succeed.
        if (!isAllRequiredDetailsAvailable()) return

        if (!ForTrainerUtil.isDataAdapterOn(context, null)) {
            return
        }

        // Locking before the request starts makes the button unclickable, so a second tap cannot
        // start a parallel request.
        setScreenMode(ScreenMode.FREEZE)
        val email = otpScreenOtpSenderFragmentBinding.editTextInputData.text.toString()
        val activity = requireActivity()
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle("Sending OTP, Please wait...")
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View =
            inflater.inflate(R.layout.progress_dialog_layout, null)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(false)
        alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        val retrofitService = RetrofitHelper.getRetrofitService(context)
        retrofitService.resetPasswordByMail(email).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {

                    val responseBody = response.body()
                    // The dialog is dismissed before the isAdded check, so it closes even if the
                    // fragment has been detached meanwhile.
                    alertDialog.dismiss()
                    // Once detached, resources and requireActivity would throw, so the remaining
                    // UI work is skipped.
                    if (!isAdded) return
                    setScreenMode(ScreenMode.EDITING)
                    // A "message" field in the body is shown as a long toast; otherwise a fixed
                    // short confirmation appears.
                    if (responseBody!!.has("message")) {
                        Toast.makeText(
                            context,
                            responseBody.get("message").asString,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            context,
                            "OTP has been sent.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The host must be ForgotPasswordEmailScreenActivity, or the cast throws
                    // ClassCastException.
                    val activity: ForgotPasswordEmailScreenActivity = requireActivity() as ForgotPasswordEmailScreenActivity
                    activity.goToVerificationScreen(otpScreenOtpSenderFragmentBinding.editTextInputData.text.toString())

                } else {
                    alertDialog.dismiss()
                    if (!isAdded) return
                    setScreenMode(ScreenMode.EDITING)
                    // Reads the error body as text, parses it as JSON and takes its "error"
                    // string. For example, {"error":"User not found"} shows "User not found".
                    // Malformed JSON or a missing key raises JSONException, and the generic
                    // message is used instead.
                    val errorMessage = try {
                        val responseBody = response.errorBody()!!
                        val byteStream = responseBody.charStream().readText()
                        val errorJson = JSONObject(byteStream)
                        errorJson.getString("error")
                    } catch (e: JSONException) {
                        "Failed to send OTP. Please try again later."
                    }
                    handleSingleErrorResponse(context, errorMessage)
                }
            }

            // This callback dismisses the dialog on both paths; when detached it stops there and
            // shows no error dialog.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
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

    private fun handleSingleErrorResponse(context: Context?, errorMessage: String) {
        promptErrorMessage(context, errorMessage)
    }

    /**
     * Builds a dialog titled "Could not send OTP" with a single OK button; OK selects all the text
     * in the field so the user can type over it.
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
        // Uses the context passed in, which is the fragment's context at the moment the callback
        // ran.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(errorMessage).setPositiveButton("OK", dialogClickListener)
            .setTitle("Could not send OTP")

        builder.show()
    }

    /**
     * Both branches set the button's text and clickability, but only FREEZE disables the text
     * field.
     */
    private fun setScreenMode(mode: ScreenMode) {
        var enableEditTexts = true
        when (mode) {
            ScreenMode.EDITING -> {
                otpScreenOtpSenderFragmentBinding.btnAction.text =
                    resources.getString(R.string.static_Send_OTP)
                otpScreenOtpSenderFragmentBinding.btnAction.isClickable = true
            }
            ScreenMode.FREEZE -> {
                enableEditTexts = false
                otpScreenOtpSenderFragmentBinding.btnAction.isClickable = false
                otpScreenOtpSenderFragmentBinding.btnAction.text =
                    resources.getString(R.string.static_Sending_OTP___)
            }
        }
        otpScreenOtpSenderFragmentBinding.editTextInputData.isEnabled = enableEditTexts
    }

    /**
     * The empty check comes first, so an empty field gets "Please provide email address" and false
     * without calling ForTrainerUtil.isValidEmailAddress.
     */
    private fun isAllRequiredDetailsAvailable(): Boolean {
        val email: String = otpScreenOtpSenderFragmentBinding.editTextInputData.text.toString()
        return if (email.isEmpty()) {
            otpScreenOtpSenderFragmentBinding.editTextInputData.error =
                "Please provide email address"
            false
        } else if (ForTrainerUtil.isValidEmailAddress(email).not()) {
            otpScreenOtpSenderFragmentBinding.editTextInputData.error =
                "Please provide valid email address"
            false
        } else {
            true
        }
    }

    companion object {
        private const val ARG_MODE = "mode"
        /**
         * Stores the list and index under the same literal keys that onCreate reads back.
         */
        fun newInstance(
            countries: ArrayList<Country>,
            selectedCountryIndex: Int
        ): ForgotPasswordEnterEmailScreenFragment {
            val fragment = ForgotPasswordEnterEmailScreenFragment()
            val args = Bundle()
            args.putParcelableArrayList("countries", countries)
            args.putInt("selectedCountryIndex", selectedCountryIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
