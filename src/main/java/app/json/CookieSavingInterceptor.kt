/*
 * Collects every Set-Cookie header of a response and stores them as the "cookies" set in the
 * "TMVaaS" preferences, replacing the previous set; responses without Set-Cookie leave the stored
 * set unchanged.
 */
package app.json

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CookieSavingInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {
            val cookies = hashSetOf<String>()
            originalResponse.headers("Set-Cookie").forEach {
                cookies.add(it)
            }
            context.getSharedPreferences(
                "TMVaaS",
                Context.MODE_PRIVATE
            )?.edit()?.putStringSet("cookies", cookies)?.apply()
        }
        return originalResponse
    }
}
