package app.upload

import app.service.ActivityHolder

class SessionEndJob {
    suspend fun run() {
        UploadHolder.provider?.cancelUpload()
        UploadHolder.provider?.apply {
            val title = ActivityHolder.uploadController?.getTitle()
            // Throws if no title is available while an upload controller exists.
            ActivityHolder.uploadController?.getUploadListener()?.onCancelled(title!!)

            // Flush runs after cancelUpload and onCancelled.
            state.flush()
        }
    }
}
