/*
 * A dialog fragment that either changes a user's password (current plus new) or sets a new one
 * during a reset, depending on activeMode. onCreateView inflates the layout and binds the views,
 * then onViewCreated adapts labels and visibility for the mode and wires the dismiss and submit
 * buttons. Because of that order, activeMode must be set before the view is created. On submit the
 * fields are checked locally, a blocking progress dialog is shown and the request goes out through
 * RetrofitHelper. The asynchronous callback closes the progress dialog and reports the server's
 * result.
 */
package `in`.nortafen.android.utilities

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import `in`.nortafen.android.R
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogChangePassword : DialogFragment() {
    /**
     * Read only in reset mode, where it builds the reset service and is made the live user on
     * success. It must be non-null there, because launchNextScreenForLoggedInUser dereferences it
     * with !!.
     */
    internal var currentUser: User? = null
    private var editTextCurrentPassword: AppCompatEditText? = null
    private var editTextNewPassword: AppCompatEditText? = null
    private var editTextConfirmNewPassword: AppCompatEditText? = null
    private var buttonDismiss: Button? = null
    private var buttonChangePassword: Button? = null
    private var tlNewPassword: TextInputLayout? = null
    private var tlConfirmNewPassword: TextInputLayout? = null
    private var tvTitle: TextView? = null
    /**
     * Shows local validation errors for the current password, and also server error text in both
     * modes.
     */
    var tlCurrentPassword: TextInputLayout? = null
    var rootView : View? = null

    /**
     * Read by setViewForMode, setSubmitClickListener and isDataLocallyValid. Changing it after
     * onViewCreated would leave the click listener wired for the old mode while validation follows
     * the new one.
     */
    var activeMode = MODE_CHANGE_PASSWORD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and so activeMode and currentUser, across configuration changes
        // such as rotation. The views are still rebuilt through onCreateView each time.
        retainInstance = true
    }

    private fun bindViews(rootView: View?) {
        // If any id is missing from the layout, its field stays null and a later !! access throws.
        tlCurrentPassword = rootView!!.findViewById(R.id.tl_currentPassword)
        tlNewPassword = rootView.findViewById(R.id.tl_newPassword)
        tlConfirmNewPassword = rootView.findViewById(R.id.tl_confirmNewPassword)
        editTextCurrentPassword = rootView.findViewById(R.id.editText_currentPassword)
        editTextNewPassword = rootView.findViewById(R.id.editText_newPassword)
        editTextConfirmNewPassword = rootView.findViewById(R.id.editText_confirmNewPassword)
        buttonDismiss = rootView.findViewById(R.id.button_dismiss)
        buttonChangePassword = rootView.findViewById(R.id.button_changePassword)
        tvTitle = rootView.findViewById(R.id.tv_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_dialog_change_password2, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are already bound by onCreateView at this point. The mode-specific setup runs
        // before the listeners are attached.
        setViewForMode()
        setDismissCLickListener()
        setSubmitClickListener()
    }

    /**
     * Any activeMode other than the two constants leaves the layout's default title and button
     * text.
     */
    private fun setViewForMode() {
        if (activeMode == MODE_CHANGE_PASSWORD) {
            buttonChangePassword!!.text = "Change Password"
        } else if (activeMode == MODE_RESET_PASSWORD) {
            tvTitle!!.text = "Reset Password"
            buttonChangePassword!!.text = "Set New Password"
            // INVISIBLE hides the button but keeps its space, so the reset flow offers no cancel
            // button.
            buttonDismiss!!.visibility = View.INVISIBLE
            editTextCurrentPassword!!.visibility = View.GONE
        }
    }

    fun setCurrentUser(currentUser: User?) {
        this.currentUser = currentUser
    }

    private fun setSubmitClickListener() {
        if (activeMode == MODE_CHANGE_PASSWORD) {
            buttonChangePassword!!.setOnClickListener {
                // Each field gets a done editor action, as if the keyboard's done key were pressed
                // in it, before its text is read.
                with(editTextCurrentPassword!!) { this.onEditorAction(EditorInfo.IME_ACTION_DONE) }
                with(editTextNewPassword!!) { this.onEditorAction(EditorInfo.IME_ACTION_DONE) }
                with(editTextConfirmNewPassword!!) { this.onEditorAction(EditorInfo.IME_ACTION_DONE) }

                // On failure the field errors set by validation stay visible and no request is
                // sent.
                if( !isDataLocallyValid() )
                    return@setOnClickListener

                // context!! throws if the fragment is detached. The progress dialog is closed in
                // both onResponse and onFailure.
                val dialog = AlertDialog.Builder(context!!)
                        .setTitle("Updating Password")
                        .setMessage("Please wait...")
                        .show()

                val retrofitService = RetrofitHelper.getRetrofitService(context)
                val call = retrofitService
                        .updatePassword(editTextCurrentPassword!!.text.toString(), editTextNewPassword!!.text.toString())

                // enqueue runs the call in the background, and Retrofit on Android delivers the
                // callbacks on the main thread.
                call!!.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        dialog.dismiss()
                        // The fragment may have been detached while the call ran, so UI work is
                        // skipped once context is null. The progress dialog is still closed first.
                        if (context == null) return

                        if (response.isSuccessful) {
                            Toast.makeText(context, "Password updated successfully", Toast.LENGTH_LONG).show()
                            dismiss()
                        } else {
                            var detailedMessage = "Failed to change password"
                            // The error body is parsed as JSON and its "error_message" value is
                            // used. For example, {"error_message":"Wrong password"} shows "Wrong
                            // password". A non-JSON body or a missing key is caught and logged,
                            // and the default text stays.
                            response.errorBody()?.charStream()?.readText()?.let {
                                try {
                                    detailedMessage = JSONObject(it).get("error_message").toString()
                                } catch (e: Exception) {
                                    Log.d("Debug", "Error in change password ${e.message}")
                                }
                            }
                            tlCurrentPassword!!.error = detailedMessage
                            Toast.makeText(context, detailedMessage, Toast.LENGTH_LONG).show()

                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        dialog.dismiss()
                        if (context == null) return
                        Toast.makeText(context, "Failed to change password.", Toast.LENGTH_LONG).show()
                    }

                })
            }
        } else if (activeMode == MODE_RESET_PASSWORD) {
            buttonChangePassword!!.setOnClickListener {
                with(editTextNewPassword!!) { this.onEditorAction(EditorInfo.IME_ACTION_DONE) }
                with(editTextConfirmNewPassword!!) { this.onEditorAction(EditorInfo.IME_ACTION_DONE) }

                if (!isDataLocallyValid())
                    return@setOnClickListener

                val dialog = AlertDialog.Builder(context!!)
                        .setTitle("Setting new password")
                        .setMessage("Please wait...")
                        .show()

                // Reset mode uses a separate service built from currentUser and sends only the new
                // password.
                val retrofitService = RetrofitHelper.getRetrofitServiceResetPasswordAfterCorrectOtp(context, currentUser)
                val call = retrofitService
                        .resetPassword(editTextNewPassword!!.text.toString())

                call!!.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        dialog.dismiss()
                        if (context == null) return

                        if (response.isSuccessful) {
                            Toast.makeText(context, "Password set successfully", Toast.LENGTH_LONG).show()
                            // The user is made live before the start screen is launched. This path
                            // never calls dismiss().
                            launchNextScreenForLoggedInUser(currentUser)
                            StartScreenActivity.launchAtTopAndRemoveBackStack(context!!)
                        } else {
                            var detailedMessage = "Failed to change password"
                            response.errorBody()?.charStream()?.readText()?.let {
                                try {
                                    detailedMessage = JSONObject(it).get("error_message").toString()
                                } catch (e: Exception) {
                                    Log.d("Debug", "Error in change password ${e.message}")
                                }
                            }
                            // Unlike change mode, a reset error appears only on the input layout,
                            // with no toast.
                            tlCurrentPassword!!.error = detailedMessage
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        dialog.dismiss()
                        if (context == null) return
                        Toast.makeText(context, R.string.error_call_fail, Toast.LENGTH_SHORT).show()
                    }

                })


            }

        }
    }

    /**
     * Passes the hosting activity, which is null if the fragment is detached.
     */
    internal fun launchNextScreenForLoggedInUser(user: User?) {
        user!!.setUserAsLiveUser(activity)
    }

    /**
     * All three errors are cleared first, so messages from an earlier attempt disappear. Every
     * field is checked without stopping early, so all problems show at once. A field must be
     * non-empty and at least 6 characters long, and the confirmation must equal the new password.
     * For example, new "abc123" and confirm "abc124" both pass the length check, fail the match,
     * set an error only on the confirm field and return false.
     */
    private fun isDataLocallyValid(): Boolean {
        var isInputValid = true
        tlCurrentPassword!!.error = null
        tlConfirmNewPassword!!.error = null
        tlNewPassword!!.error = null
        // With no braces, the whole if/else-if chain below belongs to this mode check, so the
        // current password is checked only when changing.
        if (activeMode == MODE_CHANGE_PASSWORD)
            if (editTextCurrentPassword!!.text!!.isEmpty()) {
                tlCurrentPassword!!.error = "Can't be blank"
                isInputValid = false
            } else if (editTextCurrentPassword!!.text!!.length < 6) {
                tlCurrentPassword!!.error = getString(R.string.error_signUp_password_short)
                isInputValid = false
            }

        if (editTextNewPassword!!.text!!.isEmpty()) {
            tlNewPassword!!.error = "Can't be blank"
            isInputValid = false
        } else if (editTextNewPassword!!.text!!.length < 6) {
            tlNewPassword!!.error = getString(R.string.error_signUp_password_short)
            isInputValid = false
        }

        if (editTextConfirmNewPassword!!.text!!.isEmpty()) {
            tlConfirmNewPassword!!.error = "Can't be blank"
            isInputValid = false
        } else if (editTextConfirmNewPassword!!.text!!.length < 6) {
            tlConfirmNewPassword!!.error = getString(R.string.error_signUp_password_short)
            isInputValid = false
        } else if (editTextConfirmNewPassword!!.text.toString() != editTextNewPassword!!.text.toString()) {
            tlConfirmNewPassword!!.error = "Must match with new password"
            isInputValid = false
        }

        return isInputValid
    }

    private fun setDismissCLickListener() {
        buttonDismiss!!.setOnClickListener {
            dismiss()

        }
    }


    companion object {
        /**
         * The values compared against activeMode: 2 selects change mode, 1 selects reset mode.
         */
        var MODE_CHANGE_PASSWORD = 2
        var MODE_RESET_PASSWORD = 1

        /**
         * The arguments bundle is left empty. The caller sets activeMode and the user on the
         * returned instance before it is shown.
         */
        fun newInstance(): DialogChangePassword {
            val dialogChangePassword = DialogChangePassword()

            val args = Bundle()

            dialogChangePassword.arguments = args
            return dialogChangePassword
        }
    }
}
