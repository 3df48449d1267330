package `in`.nortafen.android.screens.shared.alert_dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import `in`.nortafen.android.databinding.SharedProgressBarWithTextAlertDialogBinding

// Class encapsulating the AlertDialog to show a default loading animation with some text
class SharedProgressBarWithTextAlertDialog(
    context: Context,
    val title: String,
    val message: String,
    cancelable: Boolean = true
) {
    /**
     * Created once in init. It has no buttons, so it can only be closed through hide() or, when
     * cancelable is true, by the user.
     */
    var alertDialog: AlertDialog

    /**
     * The title and message are fixed at construction and cannot be changed afterwards.
     */
    init {
        // Creating the builder for the AlertDialog Object
        val builder = AlertDialog.Builder(context)

        // Inflating the main view of the dialog
        val v = SharedProgressBarWithTextAlertDialogBinding.inflate(LayoutInflater.from(context))

        // Setting the view of the dialog
        builder.setView(v.root)

        // Setting the cancelable boolean
        builder.setCancelable(cancelable)

        // Setting the title
        builder.setTitle(title)

        // Setting the message of the alert dialog
        v.tvMessage.text = message


        // Creating the AlertDialog Object
        alertDialog = builder.create()

    }

    /**
     * Displays the loading dialog built in init.
     */
    fun show() {
        alertDialog.show()
    }

    fun hide() {
        // Hides the window but keeps the dialog, so show() can display it again.
        alertDialog.hide()
    }
}
