/*
 * Receives FCM callbacks. Each incoming message goes to a new TmFcmOnMessageReceivedProcessor, and
 * each new token is stored in shared storage under KEY_FCM_TOKEN before any attempt to send it.
 * The companion functions are static so other code can read the stored token and register it with
 * the server through Retrofit.
 */
package `in`.nortafen.android.models.fcm

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.AppStorageAgent
import `in`.nortafen.android.utilities.RetrofitHelper
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TmFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("DEBUG", "From: " + remoteMessage.getFrom())
        val tmFcmOnMessageReceivedProcessor = TmFcmOnMessageReceivedProcessor(this, remoteMessage)
        tmFcmOnMessageReceivedProcessor.process()
    }

    override fun onNewToken(token: String) {
        Log.d("DEBUG", "Refreshed token: " + token)
        // The token is kept for currentFcmToken and only sent when a user is logged in.
        AppStorageAgent.setSharedStoreString("KEY_FCM_TOKEN", token, this)
        // Storing first means the token is still available through currentFcmToken when no user is
        // logged in or the upload fails.
        sendRegistrationToServer(this, token)
    }

    companion object {
        @JvmStatic
        fun currentFcmToken(context: Context): String? {
            return AppStorageAgent.getSharedStoredString("KEY_FCM_TOKEN", context)
        }

        @JvmStatic
        fun sendRegistrationToServer(context: Context, token: String?) {
            // With a null token or no logged-in user, this returns without doing anything; no
            // retry is scheduled.
            if (token != null && User.isUserLoggedIn(context)) {
                Log.i("DEBUG", "sendRegistrationToServer: sending token" + token)

                try {
                    // Retrofit calls onResponse for any HTTP reply, including error status codes,
                    // and calls onFailure only for network or conversion errors.
                    val callback: Callback<JsonObject> = object : Callback<JsonObject> {
                        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                            Log.w("DEBUG", "Token saved on server!")
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            Log.w("DEBUG", "Failed to save token on server!")
                        }
                    }
                    // enqueue is asynchronous, so this returns before the server replies.
                    RetrofitHelper.getRetrofitService(context).registerDeviceToken(token).enqueue(callback)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
