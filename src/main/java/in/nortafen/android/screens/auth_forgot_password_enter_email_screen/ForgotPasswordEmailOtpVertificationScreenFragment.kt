/*
 * Runs the email OTP step of password recovery: the user types a code, the server checks it, and a
 * matched user is passed to the host activity to reset the password. The host activity pushes its
 * entered values in through refresh, which also starts a 60-second countdown that hides the resend
 * button until it ends. Both network calls freeze the screen through setScreenMode and show a
 * blocking dialog. On any outcome they dismiss that dialog and, if still attached, unfreeze the
 * screen and report problems in a "Verification failed" dialog. refresh must run before either
 * button is used, since both calls read lateinit values that only it assigns.
 */
package `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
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
import `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen.ForgotPasswordEnterMobileScreenFragment.ScreenMode
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Works only inside ForgotPasswordEmailScreenActivity, because refresh and both success paths cast
 * the host activity to it.
 */
class ForgotPasswordEmailOtpVertificationScreenFragment : Fragment(){
    /**
     * Null until startTimer runs; kept so onDestroyView can stop its callbacks from writing to a
     * destroyed view.
     */
    private              var countDownTimer                           :     CountDownTimer ?= null
    /**
     * Assigned only in resendOTP, before the request is enqueued, so its callbacks always find it
     * set when they dismiss it.
     */
    private   lateinit   var alertDialog                              :     AlertDialog
                                                                                  /**
                                                                                   * Sent as the first argument of the OTP check and
                                                                                   * shown in the info text; assigned only in refresh.
                                                                                   */
                                                                                  private      lateinit    var enteredValue         :     String
                                                                                                               /**
                                                                                                                * Sent with the resend request and passed to
                                                                                                                * goToVerificationScreen; assigned only in refresh.
                                                                                                                */
                                                                                                               private lateinit var    enteredMobile         :     String
    private   var selectedCountry: Country ?= null
    private   lateinit   var otpScreenOtpVerificationFragmnetBinding  :     OtpScreenOtpVerificationFragmnetBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The one-argument inflate does not attach the view to container; the fragment manager
        // attaches the returned root.
        otpScreenOtpVerificationFragmnetBinding = OtpScreenOtpVerificationFragmnetBinding.inflate(layoutInflater)
        return otpScreenOtpVerificationFragmnetBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setScreen()
        this.otpScreenOtpVerificationFragmnetBinding.btnAction.setOnClickListener { this.actionButtonClicked() }
        // The up arrow leaves this step the same way the system back button does.
        this.otpScreenOtpVerificationFragmnetBinding.imageViewButtonUp.setOnClickListener { requireActivity().onBackPressed() }
        this.otpScreenOtpVerificationFragmnetBinding.btnResendOtp.setOnClickListener { this.resendOTP() }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onTick and onFinish from writing to the binding after the view is gone;
        // if refresh never ran, the timer is null and nothing is cancelled.
        if ( this.countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        Log.d("Debug", "countDownTimer stopped!!!")
    }
    private fun resendOTP(){
        // Without data connectivity, as reported by ForTrainerUtil, nothing is frozen or sent.
        if (!ForTrainerUtil.isDataAdapterOn(this.context, null)) return
        // FREEZE disables the OTP field and the action button, so no verification can start while
        // the resend runs.
        this.setScreenMode(ScreenMode.FREEZE)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Resending OTP, Please wait...")
        builder.setView((requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.progress_dialog_layout, null))
        // Not cancelable, so the dialog stays until one of the callbacks below dismisses it.
        builder.setCancelable(false)
        this.alertDialog = builder.create()
        this.alertDialog.show()
        val call = RetrofitHelper.getRetrofitService(this.context).resetPasswordByMail(this.enteredMobile)
        call.enqueue(object : Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Dismissal comes before the isAdded check so the dialog never outlives a detached
                // fragment; setScreenMode reads resources, which throws once the fragment is
                // detached.
                if (!response.isSuccessful) {
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.alertDialog.dismiss()
                    if (!isAdded) return
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.setScreenMode(ScreenMode.EDITING)
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.handleSingleErrorResponse(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, null, "Failed to send OTP. Please try again later.")
                    return
                }
                val data = response.body()
                this@ForgotPasswordEmailOtpVertificationScreenFragment.alertDialog.dismiss()
                if (!isAdded) return
                this@ForgotPasswordEmailOtpVertificationScreenFragment.setScreenMode(ScreenMode.EDITING)
                // A "message" field in the body is shown as given; otherwise a fixed confirmation
                // is used.
                if (data!!.has("message")){
                  Toast.makeText(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, data.get("message").asString, Toast.LENGTH_LONG).show()
                } else Toast.makeText(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, "OTP has been sent.", Toast.LENGTH_SHORT).show()
                    /* finally, navigate to the next screen  */
                    val activity = this@ForgotPasswordEmailOtpVertificationScreenFragment.activity as ForgotPasswordEmailScreenActivity?
                    activity!!.goToVerificationScreen(this@ForgotPasswordEmailOtpVertificationScreenFragment.enteredMobile)
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Here the attached check comes first, but both branches still dismiss the dialog
                // before returning.
                if (!isAdded) {
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.alertDialog.dismiss()
                    return
                }
                this@ForgotPasswordEmailOtpVertificationScreenFragment.setScreenMode(ScreenMode.EDITING)
                this@ForgotPasswordEmailOtpVertificationScreenFragment.alertDialog.dismiss()
                this@ForgotPasswordEmailOtpVertificationScreenFragment.handleSingleErrorResponse(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, t.message,"Failed to send OTP. Please try again later.")
            }
        })


    }
    private fun setScreen(){
        // Generic text shown until refresh replaces it with one that names the entered value.
        this.otpScreenOtpVerificationFragmnetBinding.tvInfo.setText(this.resources.getString(R.string.static_Email_with_OTP_sent_message))
    }
    private fun actionButtonClicked(){
        // Validation and connectivity are checked before freezing, so a blank code leaves the
        // screen editable.
        if (!this.isAllRequiredDetailsAvailable()) return
        if (!ForTrainerUtil.isDataAdapterOn(this.context, null)) return
        this.setScreenMode(ScreenMode.FREEZE)
        val enteredOtp: String = this.otpScreenOtpVerificationFragmnetBinding.etOtp.text.toString()
        // Indeterminate progress; every callback branch dismisses it before touching the view.
        val progressDialog = ProgressDialog.show(this.context, "Checking OTP", "Please wait...", true)
        // Sends enteredValue, the typed code and the device's current FCM token, and expects a
        // User in reply.
        val call = RetrofitHelper.getRetrofitService(this.context).verifyForgetPasswordEmailOTP(this.enteredValue,enteredOtp, TmFirebaseMessagingService.currentFcmToken(this.context!!) ?: "")
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                // An unsuccessful response (a wrong OTP) has no user; the user may try again.
                val user: User? = response.body()
                progressDialog.dismiss()
                if (!isAdded) return
                if (user == null) {
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.setScreenMode(ScreenMode.EDITING)
                    this@ForgotPasswordEmailOtpVertificationScreenFragment.handleSingleErrorResponse(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, null, "Wrong OTP. Please try again.")
                    return
                }
                /* hand the verified user over to the host activity to start the password reset  */
                val activity = this@ForgotPasswordEmailOtpVertificationScreenFragment.activity as ForgotPasswordEmailScreenActivity?
                activity!!.openDialogToResetPassword(user)
            }
            override fun onFailure(call: Call<User>, t: Throwable) {
                if (!isAdded) {
                    progressDialog.dismiss()
                    return
                }
                this@ForgotPasswordEmailOtpVertificationScreenFragment.setScreenMode(ScreenMode.EDITING)
                progressDialog.dismiss()
                this@ForgotPasswordEmailOtpVertificationScreenFragment.handleSingleErrorResponse(this@ForgotPasswordEmailOtpVertificationScreenFragment.context, t.message,"Failed to verify OTP. Please try again later.")
            }
        })
    }
    /**
     * Every failure in this screen reaches the user here, with defaultErrorMessage as the dialog
     * text.
     */
    fun handleSingleErrorResponse(context: Context?, error : String?, defaultErrorMessage : String ){
        this.promptErrorMessage(context, defaultErrorMessage)
    }
    private fun promptErrorMessage( context : Context?, errorText : String? ){
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Selecting the whole code on OK lets the user type straight over the rejected
                    // OTP.
                    otpScreenOtpVerificationFragmnetBinding.etOtp. selectAll()
                    dialog.dismiss()
                }
            }
        }
        // The dialog is cancelable by default, so it can also close without the text being
        // selected.
        val builder = AlertDialog.Builder(context)
        builder.setMessage(errorText)
            .setPositiveButton("OK", dialogClickListener)
            .setTitle("Verification failed")
        builder.show()
    }
    fun setScreenMode(mode: ScreenMode){
        // Starts false so that FREEZE and any other mode leave the OTP field disabled; only
        // EDITING enables it. For example, setScreenMode(FREEZE) makes the button unclickable,
        // labels it as verifying and disables etOtp.
        var isEditable = false
        when (mode) {
            ScreenMode.FREEZE -> {
                otpScreenOtpVerificationFragmnetBinding.btnAction.isClickable = false
                otpScreenOtpVerificationFragmnetBinding.btnAction.text = this.resources.getString(R.string.static_Verifying_OTP___)
            }
            ScreenMode.EDITING -> {
                isEditable = true
                otpScreenOtpVerificationFragmnetBinding.btnAction.text = this.resources.getString(R.string.static_Verify_OTP)
                otpScreenOtpVerificationFragmnetBinding.btnAction.isClickable = true
            }
            else -> {}
        }
        /*   now, set the required properties regarding the mode change   */   otpScreenOtpVerificationFragmnetBinding.etOtp.isEnabled = isEditable
    }
    private fun isAllRequiredDetailsAvailable(): Boolean {
        val isPresent: Boolean
        // Only emptiness is checked: a one-digit entry passes, and any further checking of the
        // code is left to the server.
        val serInputLength = otpScreenOtpVerificationFragmnetBinding.etOtp.text.toString().length
        if (serInputLength == 0) {
            isPresent     =   false
            // Setting error shows the message on the field itself, so the user sees why nothing
            // was sent.
            otpScreenOtpVerificationFragmnetBinding.etOtp.error = "Please enter OTP"
        } else isPresent = true
        return isPresent
    }
    private fun startTimer(){
        otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.visibility = View.VISIBLE
        otpScreenOtpVerificationFragmnetBinding.btnResendOtp.visibility = View.GONE
        // Cleared so no stale count shows before the first tick arrives.
        otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.text = ""
        // Runs for 60 000 ms and ticks every 1000 ms; in this class it is started only through
        // refresh.
        this.countDownTimer = object : CountDownTimer(60*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val context : Context? = this@ForgotPasswordEmailOtpVertificationScreenFragment.context
                // Seconds are truncated, not rounded: 42 750 ms left gives 42.75, shown as 42. The
                // null-context check skips updates once the fragment is detached.
                if(context != null) otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.text = context.getString(R.string.static_Resend_OTP_in, ((((millisUntilFinished.toDouble())/1000).toInt().toString())))
            }
            override fun onFinish() {
                // Ending swaps the countdown for the resend button; this is the only line here
                // that makes the button visible.
                otpScreenOtpVerificationFragmnetBinding.tvRemainingTime.visibility = View.GONE
                otpScreenOtpVerificationFragmnetBinding.btnResendOtp.visibility = View.VISIBLE
            }
        }
        (countDownTimer as CountDownTimer).start()
    }
    /*   reloads the entered values from the host activity, shows them and restarts the resend timer   */
    fun refresh(){
        // Clears any code left from a previous attempt before the new values arrive.
        otpScreenOtpVerificationFragmnetBinding.etOtp.text   =  Editable.Factory.getInstance().newEditable("")
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // another activity, so refresh is only valid while attached to that host.
        this.enteredValue = (requireActivity() as ForgotPasswordEmailScreenActivity).enteredValue
        this.enteredMobile = (requireActivity() as ForgotPasswordEmailScreenActivity).enteredMobile
        this.selectedCountry = (requireActivity() as ForgotPasswordEmailScreenActivity).selectedCountry
        // Replaces setScreen's generic text with one that includes the entered value.
        otpScreenOtpVerificationFragmnetBinding.tvInfo.text = this.resources.getString(R.string.static_Email_with_OTP_sent_to, this.enteredValue)
        // Starting here means each refresh restarts the 60-second wait before a resend is offered.
        this.startTimer()
    }
    companion object {
        fun newInstance(): ForgotPasswordEmailOtpVertificationScreenFragment {
            // The arguments bundle is empty; the screen's data arrives through refresh, not
            // through arguments.
            return ForgotPasswordEmailOtpVertificationScreenFragment().apply { arguments = Bundle() }
        }
    }
}
