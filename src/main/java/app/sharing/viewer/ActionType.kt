package app.sharing.viewer

import android.content.Intent

/**
 * Opens the system picker for a PDF to share.
 */
class ActionType(private val shareController: ShareController) : () -> Unit {
    override fun invoke() {
        // Request code 201 must match the one checked when the picked PDF result comes back.
        shareController.videoRoom.startActivityForResult(
            Intent.createChooser(
                Intent(Intent.ACTION_GET_CONTENT)
                    .setType("application/pdf")
                    .addCategory(Intent.CATEGORY_OPENABLE),
                "Select PDF"
            ),
            201,
            null
        )
    }
}
