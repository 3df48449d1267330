package app.upload

import app.service.ActivityHolder

class SessionEndJob {
    suspend fun run() {
        LoggerHolder.logger?.reset()
        LoggerHolder.logger?.apply {
            val url = ActivityHolder.viewController?.getTitle()
            // Throws if no title is available while a view controller exists.
            ActivityHolder.viewController?.getController()?.logError(url!!)

            // Flush runs after the reset and the error log.
            state.flush()
        }
    }
}
