/*
 * Attaches stored cookies to each outgoing request: it reads the "cookies" string set from the
 * private "TMVaaS" preferences and adds one Cookie header per non-null entry before the request
 * proceeds.
 */
package app.json

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CookieAddingInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val sharedPreferences =
            context.getSharedPreferences(
                "TMVaaS",
                Context.MODE_PRIVATE
            )
        val builder: Request.Builder = chain.request().newBuilder()


        (sharedPreferences?.getStringSet("cookies", HashSet()) as HashSet<String?>?)
            ?.iterator()?.forEach {
                if (it != null)
                    builder.addHeader("Cookie", it)
            }
        return chain.proceed(builder.build())
    }
}
