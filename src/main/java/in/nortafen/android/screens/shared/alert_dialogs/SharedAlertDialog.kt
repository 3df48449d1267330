package `in`.nortafen.android.screens.shared.alert_dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import `in`.nortafen.android.databinding.SharedAlertDialogBinding

// Class encapsulating the AlertDialog to show a quick message to the user
// and takes in click callbacks which are executed when the user clicks on
// the positive or negative button
class SharedAlertDialog(
    context: Context,
    val title: String,
    val message: String,
    cancelable: Boolean = true,
    positiveButtonTitle: String? = null,
    positiveButtonCallback: (() -> Unit)? = null,
    negativeButtonTitle:String? = null,
    negativeButtonCallback:(() -> Unit)? = null
) {
    /**
     * Built once in init, so every show() and hide() call acts on this same dialog instance.
     */
    var alertDialog: AlertDialog

    init {
        // Creating the builder for the AlertDialog Object
        val builder = AlertDialog.Builder(context)

        // Inflating the main view of the dialog
        val v = SharedAlertDialogBinding.inflate(LayoutInflater.from(context))

        // Setting the view of the dialog
        builder.setView(v.root)

        // Setting the cancelable boolean
        builder.setCancelable(cancelable)

        // Setting the title
        builder.setTitle(title)

        // Setting the message of the alert dialog
        v.tvMessage.text = message

        // Setting the positive button title and callback
        if(positiveButtonTitle != null){
            // The caller's callback runs first and the dialog is hidden after it returns.
            if(positiveButtonCallback != null) {
                builder.setPositiveButton(positiveButtonTitle) { _, _ ->
                    positiveButtonCallback()
                    hide()
                }
            }
            else{
                // With a title but no callback, the button only hides the dialog.
                builder.setPositiveButton(positiveButtonTitle) { _, _ ->
                    hide()
                }
            }
        }

        // Setting the negative button title and callback
        if(negativeButtonTitle != null){
            // The negative button follows the same order: callback first, then hide.
            if(negativeButtonCallback != null) {
                builder.setNegativeButton(negativeButtonTitle) { _, _ ->
                    negativeButtonCallback()
                    hide()
                }
            }
            else{
                // With a title but no callback, the button only hides the dialog.
                builder.setNegativeButton(negativeButtonTitle){_,_ ->
                    hide()
                }
            }
        }

        // Creating the AlertDialog Object
        alertDialog = builder.create()

    }

    /**
     * Displays the dialog built in init. It can be called again after hide().
     */
    fun show() {
        alertDialog.show()
    }

    /**
     * Hides the dialog window. The same instance stays available for a later show().
     */
    fun hide() {
        alertDialog.hide()
    }
}
