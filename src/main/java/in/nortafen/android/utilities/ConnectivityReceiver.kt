/*
 * On each network broadcast, works out whether a connection is usable and passes the answer to the
 * single listener stored in the companion. When no listener is set, the broadcast is dropped.
 */
package `in`.nortafen.android.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Told by the system when the network changes; passes the new state to the one listener the app
 * has set.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val isConnected = ForTrainerUtil.isDataAdapterOn(context, null)
        connectivityReceiverListener?.onNetworkConnectionChanged(isConnected)
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        @JvmStatic
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
