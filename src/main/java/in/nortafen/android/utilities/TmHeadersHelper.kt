/*
 * Builds one ordered map of request headers and copies it into an OkHttp request builder or a web
 * view's header map. The client part is always sent. The user part comes from the stored current
 * user, or, during password recovery, from the user passed in.
 */
package `in`.nortafen.android.utilities

import android.content.Context
import `in`.nortafen.android.models.User
import okhttp3.Request

/**
 * The headers every API call carries: what the client is (platform, app version) and, for a
 * logged-in user, who is calling (user id, auth key, login id and login key). The same headers
 * authorise the web views that show the back-end's pages.
 */
object TmHeadersHelper {

    const val HEADER_ACCEPT = "Accept"
    const val HEADER_PLATFORM = "X-TM-Platform"
    const val HEADER_APP_VERSION = "X-TM-App-Version"
    const val HEADER_APP_VERSION_CODE = "X-TM-App-Version-Code"
    const val HEADER_USER_ID = "X-TM-User-Id"
    const val HEADER_AUTH_KEY = "X-TM-Auth-Key"
    const val HEADER_LOGIN_ID = "X-TM-Login-Id"
    const val HEADER_LOGIN_AUTH_KEY = "X-TM-Login-Auth-Key"
    const val HEADER_DEVICE_TOKEN = "X-TM-Device-Token"

    @JvmStatic
    fun addHeadersForApiCall(context: Context, requestBuilder: Request.Builder) {
        // OkHttp's header() replaces any header of the same name already on the builder, so these
        // values win.
        for ((name, value) in headersFor(context, User.current(context))) {
            requestBuilder.header(name, value)
        }
    }

    /**
     * During password recovery the user is the one the OTP check returned, not a stored one.
     */
    @JvmStatic
    fun addHeadersForForgotPasswordApiCall(context: Context, user: User?, requestBuilder: Request.Builder) {
        for ((name, value) in headersFor(context, user)) {
            requestBuilder.header(name, value)
        }
    }

    @JvmStatic
    fun addHeadersForAuthorizedWebview(headers: MutableMap<String, String?>, context: Context) {
        // putAll overwrites entries the map already has under the same names.
        headers.putAll(headersFor(context, User.current(context)))
    }

    private fun headersFor(context: Context, user: User?): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the client headers come first and the user's
        // after them.
        val headers = LinkedHashMap<String, String>()
        headers[HEADER_ACCEPT] = "application/json"
        headers[HEADER_PLATFORM] = "android"
        headers[HEADER_APP_VERSION] = TmUtility.getAppVersionForApiHeader(context)
        headers[HEADER_APP_VERSION_CODE] = TmUtility.getAppVersionCodeForApiHeader(context)
        val deviceToken = AppStorageAgent.getSharedStoredString("KEY_FCM_TOKEN", context)
        // No device-token header is sent while no token is stored.
        if (deviceToken != "") headers[HEADER_DEVICE_TOKEN] = deviceToken
        // Without a user only the client headers go out. Each null user field is left out on its
        // own, while the user id is always sent.
        if (user != null) {
            headers[HEADER_USER_ID] = user.id.toString()
            user.authKey?.let { headers[HEADER_AUTH_KEY] = it }
            user.loginId?.let { headers[HEADER_LOGIN_ID] = it.toString() }
            user.loginAuthKey?.let { headers[HEADER_LOGIN_AUTH_KEY] = it }
        }
        return headers
    }
}
