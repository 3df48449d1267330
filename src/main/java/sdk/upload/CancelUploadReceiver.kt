/*
 * When a "cancel_upload" broadcast arrives, this runs `SessionEndJob` on an IO coroutine and
 * cancels the upload on the uploader provider. Broadcasts with any other action are ignored.
 */
package sdk.upload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.upload.SessionEndJob
import com.jalvetor.tmvaas.service.uploaderService.UploaderServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelUploadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "cancel_upload") {
            val uploader = UploaderServiceProvider.getInstance()
            // The job is launched without waiting, so `cancelUpload` may run before or while the
            // job runs.
            CoroutineScope(Dispatchers.IO).launch {
                SessionEndJob().run()
            }
            uploader.cancelUpload()
        }
    }
}
