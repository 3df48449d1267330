// Stand-in for the org.webrtc members this project calls (io.getstream:stream-webrtc-android is
// not usable here: its native library has no build for this JVM). Plain Java, no native code and
// no media: nothing is encoded, sent or received.
package org.webrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the connection type through the connectivity broadcast and tells its observer when it
 * changes, until destroy().
 */
@SuppressWarnings("deprecation")
public class NetworkMonitorAutoDetect extends BroadcastReceiver {

    public enum ConnectionType {
        CONNECTION_UNKNOWN, CONNECTION_ETHERNET, CONNECTION_WIFI, CONNECTION_CELLULAR, CONNECTION_NONE
    }

    public interface Observer {
        void onConnectionTypeChanged(ConnectionType newConnectionType);
    }

    private final Observer observer;
    private final Context context;
    private ConnectionType connectionType;
    private boolean registered;

    public NetworkMonitorAutoDetect(Observer observer, Context context) {
        this.observer = observer;
        this.context = context;
        this.connectionType = currentType();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public ConnectionType getCurrentConnectionType() {
        return connectionType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionType type = currentType();
        if (type != connectionType) {
            connectionType = type;
            if (observer != null) observer.onConnectionTypeChanged(type);
        }
    }

    public void destroy() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    private ConnectionType currentType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return ConnectionType.CONNECTION_NONE;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.CONNECTION_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Every mobile network maps to one CELLULAR value; the library's enum splits
                // cellular into 2G to 5G and unknown cellular, and adds Bluetooth and VPN types.
                return ConnectionType.CONNECTION_CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.CONNECTION_ETHERNET;
            default:
                return ConnectionType.CONNECTION_UNKNOWN;
        }
    }
}
