/*
 * Stores the bound foreground service in TMVaaSBuilder's static fields when binding succeeds,
 * casting the binder to that service's LocalBinder, and clears only the bound flag on disconnect.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.service.sdkForegroundService.SDKVideoRoomForegroundService

class SdkServiceConnection : ServiceConnection {

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        val binder = service as SDKVideoRoomForegroundService.LocalBinder
        TMVaaSBuilder.boundServiceInstance = binder.service
        TMVaaSBuilder.isServiceBound = true
    }

    override fun onServiceDisconnected(arg0: ComponentName?) {
        TMVaaSBuilder.isServiceBound = false
    }
}
