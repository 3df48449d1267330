/*
 * Binds to the uploader service and, on connection, stores the service in the provider and starts
 * uploading the given URI with a mutable copy of the extras. The provider's `isBound` flag tracks
 * the connection state.
 */
package sdk.upload

import android.content.ComponentName
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import com.jalvetor.tmvaas.service.uploaderService.UploaderService
import com.jalvetor.tmvaas.service.uploaderService.UploaderServiceProvider

class UploaderConnection(
    private val provider: UploaderServiceProvider,
    private val uri: Uri,
    private val extras: Map<String, String>
) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
        // The cast throws if the binder is not an UploaderService.UploaderBinder.
        val pBinder = binder as UploaderService.UploaderBinder
        // assign the service instance
        provider.uploaderService = pBinder.getService()
        // `isBound` is set only after `upload` returns, so if the upload call throws, the flag
        // stays false.
        provider.uploaderService.upload(uri, extras.toMutableMap())
        provider.isBound = true
    }

    override fun onServiceDisconnected(arg0: ComponentName?) {
        // The provider is marked unbound when the service disconnects.
        if (provider.isBound) {
            provider.isBound = false
        }
    }
}
