/*
 * Runs the OTP check step of a forgot-password flow, after the phone number has been chosen on an
 * earlier screen. The host activity calls refresh(), which copies the mobile number and country
 * from the activity, shows them, clears the OTP field and starts a 60-second countdown that hides
 * the resend button until it ends. Verifying sends the mobile, country id, typed OTP and FCM
 * token, and on success passes the returned User to the activity's reset-password dialog.
 * Resending asks for a new OTP and then sends the activity back through goToVerificationScreen.
 * Both network paths freeze the screen with the shared ScreenMode enum, show a blocking dialog,
 * and return to EDITING when the callback arrives while the fragment is still added.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.OtpScreenOtpVerificationFragmnetBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.fcm.TmFirebaseMessagingService
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordMobileOtpVerificationScreenFragment : Fragment() {


    /**
     * The Bundle stays empty, so the mobile number and country reach this fragment only through
     * refresh(), not through arguments.
     */
    companion object {
        fun newInstance(): ForgotPasswordMobileOtpVerificationScreenFragment {
            val fragment = ForgotPasswordMobileOtpVerificationScreenFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, and every view change below goes through it, so none of these
     * methods can run before the view exists.
     */
    private lateinit var otpScreenOtpVerificationFragmnetBinding: OtpScreenOtpVerificationFragmnetBinding
    /**
     * Assigned only in refresh(). Reading it earlier throws UninitializedPropertyAccessException,
     * so resend and verify depend on the host calling refresh() first.
     */
    private lateinit var enteredMobile: String
    private var selectedCountry: Country? = null
    /**
     * Replaced on every resend, and the resend callbacks dismiss whichever instance is stored
     * here.
     */
    private lateinit var alertDialog: android.app.AlertDialog
    /**
     * Null until startTimer runs. onDestroyView cancels it so ticks stop touching the binding once
     * the view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        otpScreenOtpVerificationFragmnetBinding = OtpScreenOtpVerificationFragmnetBinding.inflate(layoutInflater)

        return otpScreenOtpVerificationFragmnetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts in generic info text that refresh() later replaces with text naming the number.
        setScreenForActiveMode()

        otpScreenOtpVerificationFragmnetBinding.btnAction.setOnClickListener {
            actionButtonClicked()
        }

        otpScreenOtpVerificationFragmnetBinding.imageViewButtonUp.setOnClickListener { activity!!.onBackPressed() }
        otpScreenOtpVerificationFragmnetBinding.btnResendOtp.setOnClickListener {
            resendOTP()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        Log.d("Debug", "countDownTimer stopped!!!")
    }

    private fun resendOTP() {
        // When ForTrainerUtil.isDataAdapterOn returns false, the click does nothing.
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            // FREEZE makes the button unclickable and disables the OTP field until a callback
            // switches back to EDITING.
            setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.FREEZE)

            val alertDialogBuilder = android.app.AlertDialog.Builder(activity)
            alertDialogBuilder.setTitle("Resending OTP, Please wait...")

            val inflater: LayoutInflater =
                activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.progress_dialog_layout, null)

            alertDialogBuilder.setView(dialogView)

            // Not cancelable, so the only ways to close it are the dismiss calls in the callbacks
            // below.
            alertDialogBuilder.setCancelable(false)
            alertDialog = alertDialogBuilder.create()

            alertDialog.show()

            val trainerRetrofitService = RetrofitHelper.getRetrofitService(context)
            val noSmsOtpCall =
                trainerRetrofitService.generateForgetPasswordOTP(enteredMobile, "" + selectedCountry?.id)
            // The dialog is dismissed and the screen is set back to EDITING on every response and
            // on onFailure.
            noSmsOtpCall.enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                        val jsonObject = response.body()
                        alertDialog.dismiss()
                        // The dismiss comes before this check so the dialog never outlives a
                        // detached fragment, and returning afterwards avoids using a null context
                        // or activity.
                        if (!isAdded) return
                        setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING)
                        // A successful reply with no body shows no toast but still navigates.
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                Toast.makeText(
                                    context,
                                    jsonObject["message"].asString,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    context,
                                    "OTP has been sent.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        (activity as ForgotPasswordEnterMobileScreenActivity)
                            .goToVerificationScreen(enteredMobile)

                    } else {
                        alertDialog.dismiss()
                        if (!isAdded) return
                        setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING)
                        handleSingleErrorResponse(context, null, "Failed to send OTP. Please try again later.")
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // When detached, only the dialog is closed and no UI is touched.
                    if (!isAdded) {
                        alertDialog.dismiss()
                        return
                    }
                    setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING)
                    alertDialog.dismiss()
                    // The dialog shows only the default text given here.
                    handleSingleErrorResponse(context, t.message, "Failed to send OTP. Please try again later.")
                }
            })
        }
    }


    private fun setScreenForActiveMode() {
        otpScreenOtpVerificationFragmnetBinding.etOtp.hint = "Enter OTP"
        otpScreenOtpVerificationFragmnetBinding.tvInfo.setText(resources.getString(R.string.static_SMS_with_OTP_sent))
    }

    private fun actionButtonClicked() {
        // If the OTP field is empty, an error is set on it and nothing else happens.
        if (isAllRequiredDetailsAvailable()) {
            if (ForTrainerUtil.isDataAdapterOn(context, null)) {
                setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.FREEZE)
                // Read after freezing, since a disabled field still returns its text.
                val enteredOtp = otpScreenOtpVerificationFragmnetBinding.etOtp.text.toString()

                val progressDialog = ProgressDialog.show(
                    context, "Checking OTP",
                    "Please wait...", true
                )

                val trainerRetrofitService = RetrofitHelper.getRetrofitService(context)
                val otpVerifyCall = trainerRetrofitService.verifyForgetPasswordMobileOTP(
                    enteredMobile, selectedCountry?.id.toString(), enteredOtp,
                    TmFirebaseMessagingService.currentFcmToken(context!!) ?: ""
                )
                // A non-2xx reply (a wrong OTP) lets the user try again.
                otpVerifyCall.enqueue(object : Callback<User?> {
                    override fun onResponse(call: Call<User?>, response: Response<User?>) {
                        if (response.isSuccessful) {
                            val user = response.body()
                            progressDialog.dismiss()
                            // On success the screen stays frozen because the activity takes over.
                            // user is null when the reply has no body.
                            if (!isAdded) return
                            (activity as ForgotPasswordEnterMobileScreenActivity)
                                .openDialogToResetPassword(user)
                        } else {
                            progressDialog.dismiss()
                            if (!isAdded) return
                            setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING)
                            handleSingleErrorResponse(context, null, "Wrong OTP. Please try again.")
                        }
                    }

                    override fun onFailure(call: Call<User?>, t: Throwable) {
                        if (!isAdded) {
                            progressDialog.dismiss()
                            return
                        }
                        setScreenMode(ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING)
                        progressDialog.dismiss()
                        handleSingleErrorResponse(context, t.message, "Failed to verify OTP. Please try again later.")
                    }
                })
            }
        }
    }

    /**
     * Passes defaultErrorMessage to promptErrorMessage as the dialog body.
     */
    fun handleSingleErrorResponse(context: Context?, error: String?, defaultErrorMessage: String?) {
        promptErrorMessage(context, defaultErrorMessage)
    }

    private fun promptErrorMessage(context: Context?, errorText: String?) {
        // Selecting all the OTP text on OK lets the user type over the rejected code at once.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // OK button clicked
                    otpScreenOtpVerificationFragmnetBinding.etOtp.selectAll()
                    dialog.dismiss()
                }
            }
        }

        val builder = AlertDialog.Builder(context)
        builder.setMessage(errorText).setPositiveButton(
            "OK",
            dialogClickListener
        )
            .setTitle("Verification failed")
        builder.show()
    }

    /**
     * Any value other than EDITING or FREEZE, including null, leaves the button as it is but still
     * disables the OTP field, because fieldEditable stays false.
     */
    fun setScreenMode(screenMode: ForgotPasswordEnterMobileScreenFragment.ScreenMode?) {
        var fieldEditable = false
        when (screenMode) {
            ForgotPasswordEnterMobileScreenFragment.ScreenMode.EDITING -> {
                otpScreenOtpVerificationFragmnetBinding.btnAction.text = resources.getString(R.string.static_Verify_OTP)
                otpScreenOtpVerificationFragmnetBinding.btnAction.isClickable = true
                fieldEditable = true
            }
            ForgotPasswordEnterMobileScreenFragment.ScreenMode.FREEZE -> {
                fieldEditable = false
                otpScreenOtpVerificationFragmnetBinding.btnAction.isClickable = false
                otpScreenOtpVerificationFragmnetBinding.btnAction.text = resources.getString(R.string.static_Verifying_OTP___)
            }
            else -> {}
        }

        otpScreenOtpVerificationFragmnetBinding.etOtp.isEnabled = fieldEditable
    }

    private fun isAllRequiredDetailsAvailable(): Boolean {
        val errorNoOTPText = "Please enter OTP"

        // Checks only the length, so "   " (length 3) passes as entered.
        var isPasswordProvided = otpScreenOtpVerificationFragmnetBinding.etOtp.text.toString().length != 0
        if (!isPasswordProvided) {
            otpScreenOtpVerificationFragmnetBinding.etOtp.error = errorNoOTPText
        }

        return isPasswordProvided
    }

    private fun startTimer() {
        otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.visibility = View.VISIBLE
        otpScreenOtpVerificationFragmnetBinding.btnResendOtp.visibility = View.GONE
        otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.text = ""

        // Runs for 60000 ms and ticks every 1000 ms. The seconds shown are truncated, for example
        // 59500 ms shows as 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // After detach the context is null, and that tick skips the text update.
                context?.let {
                    otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.text =
                        it.getString(R.string.static_Resend_OTP_in, (millisUntilFinished / 1000.0).toInt().toString())
                }
            }

            override fun onFinish() {
                otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.visibility = View.GONE
                otpScreenOtpVerificationFragmnetBinding.btnResendOtp.visibility = View.VISIBLE
            }
        }.apply {
            start()
        }
    }

    /**
     * Called by the host after it sets enteredMobile and selectedCountry. selectedCountry!! throws
     * if no country was set. With calling code "12" and mobile "34567", the info line gets
     * "12-34567".
     */
    fun refresh() {
        otpScreenOtpVerificationFragmnetBinding.etOtp.setText("")
        enteredMobile = (activity as ForgotPasswordEnterMobileScreenActivity).enteredMobile
        selectedCountry = (activity as ForgotPasswordEnterMobileScreenActivity).selectedCountry
        otpScreenOtpVerificationFragmnetBinding.tvInfo.text =
            resources.getString(
                R.string.static_SMS_with_OTP_sent_to,
                selectedCountry!!.callingCode + "-" + enteredMobile
            )
        // Starts a new countdown each time, so the resend button stays hidden for another 60
        // seconds.
        startTimer()
    }
}
