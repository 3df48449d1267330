/*
 * Each setter passes its argument, null included, straight to the same-named setter on
 * app.service.ActivityHolder; this object stores nothing itself.
 */
package upload

import android.app.Activity
import androidx.work.WorkRequest
import app.view.UploadController

/** The canvas exporter's entry to [app.service.ActivityHolder], which the uploader reads. */
object ActivityHolder {
    fun setActivity(activity: Activity?) {
        app.service.ActivityHolder.setActivity(activity)
    }

    fun setUploadRequestWork(workRequest: WorkRequest?) {
        app.service.ActivityHolder.setUploadRequestWork(workRequest)
    }

    fun setUploaderServiceProvider(uploadController: UploadController?) {
        app.service.ActivityHolder.setUploaderServiceProvider(uploadController)
    }
}
