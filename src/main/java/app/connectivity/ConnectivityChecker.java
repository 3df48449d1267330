/*
 * Reports whether the device has an active network that is connected or connecting, by asking
 * Android's ConnectivityManager obtained from the given context.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChecker {

    public static final ConnectivityChecker INSTANCE = new ConnectivityChecker();

    // The checker argument is not used; the result depends only on the context.
    public static final boolean isNetworkAvailable(ConnectivityChecker checker, Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // A missing manager or no active network both end as false instead of throwing.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return isConnected;
    }
}
