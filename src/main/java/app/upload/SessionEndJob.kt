package app.upload

import app.service.ActivityHolder

class SessionEndJob {
    suspend fun run() {
        UploadHolder.provider?.cancelUpload()
        UploadHolder.provider?.apply {
            val url = ActivityHolder.viewController?.getTitle()
            // Throws if no title is available while a view controller exists.
            ActivityHolder.viewController?.getController()?.logError(url!!)

            // Flush runs after cancelUpload and the error log.
            state.flush()
        }
    }
}
