/*
 * Reports whether the internet can actually be reached by emitting one Boolean into the given
 * collector. It emits false at once when ConnectivityChecker finds no network; otherwise it makes
 * a real HTTP request and emits its outcome.
 */
package app.connectivity

import android.content.Context
import android.util.Log
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector

class ConnectivityCheckFlow(
    private val context: Context,
) {
    suspend fun check(collector: FlowCollector<Boolean>) =
        if (ConnectivityChecker.isNetworkAvailable(ConnectivityChecker.INSTANCE, context)) {
            Log.e("SDK_ConnectivityUtils", "hasInternetConnected: true")
            try {
                val url = URL("https://www.google.com")
                val urlc = url.openConnection() as HttpURLConnection
                with(urlc) {
                    setRequestProperty("User-Agent", "ConnectionTest")
                    setRequestProperty("Connection", "close")
                    // Only the connect phase is limited, to 3 000 ms. A timeout is an IOException,
                    // so it emits false.
                    connectTimeout = 1000 * 3
                    connect()
                }

                // Only an exact 200 counts as connected, so a 204 or 302 emits false.
                if (urlc.responseCode == 200) {
                    collector.emit(true)
                } else {
                    collector.emit(false)
                }
            } catch (e: IOException) {
                Log.e("SDK_ConnectivityUtils", "Exception Checking Internet connection ")
                collector.emit(false)
            }
        } else {
            Log.e("SDK_ConnectivityUtils", "hasInternetConnected: false")
            collector.emit(false)
        }
}
