/*
 * Opens a chooser for picking an image from external media through the video room, using request
 * code 202 so the result can be matched.
 */
package app.sharing.viewer

import android.content.Intent
import android.provider.MediaStore

class ImagePickerLauncher(private val shareController: ShareController) : () -> Unit {
    override fun invoke() {
        shareController.videoRoom.startActivityForResult(
            Intent.createChooser(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image"
            ),
            202,
            null
        )
    }
}
