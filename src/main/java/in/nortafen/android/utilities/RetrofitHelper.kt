package `in`.nortafen.android.utilities

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenActivity
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    //Picks the API server for the build environment, which is fixed to production here; the
    //system property nortafen.api.base.url, when set, replaces it.
    @JvmStatic
    fun apiBaseUrl(): String = System.getProperty("nortafen.api.base.url") ?:
        if ("production" == "development") {
            "http://192.168.2.111:3000/api/mobile"
        } else if ("production" == "production") {
            "https://mapi.app.example/api/mobile"
        } else if ("production" == "staging") {
            "https://api.staging.example/api/mobile"
        } else {
            "http://192.168.2.111:3000/api/mobile"
        }

    //Returns the mobile API base URL containing the app code as well.
    @JvmStatic
    fun apiBaseUrlWithAppCode(context: Context?): String {
        // Retrofit requires a base URL ending in "/", so the trailing slash keeps relative
        // endpoint paths appended under the app segment instead of replacing it. Throws if context
        // is null.
        return apiBaseUrl() + "/" + "v1/apps/" + TmUtility.getAppId(context!!) + "/"
    }

    //This will give the App website url i.e. the subdomain of the current user.
    @JvmStatic
    fun appWebsiteUrl(context: Context?): String? {
        // Throws if there is no current user.
        return User.current(context)!!.subdomain
    }

    //This function returns the Retrofit service object which will be used to call the REST APIs for the current Trainer
    @JvmStatic
    fun getRetrofitService(context: Context?): ForTrainerRetrofitService {
        val builder = Retrofit.Builder()

        val baseUrl = apiBaseUrlWithAppCode(context)
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(getRequestInterceptor(context))
        return builder.build().create(ForTrainerRetrofitService::class.java)
    }

    //This function returns the Retrofit service object which will be used to call the REST APIs for the Trainer who selected their batch and entered correct OTP
    @JvmStatic
    fun getRetrofitServiceResetPasswordAfterCorrectOtp(
        context: Context?,
        currentUser: User?
    ): ForTrainerRetrofitService {
        val builder = Retrofit.Builder()

        val baseUrl = apiBaseUrlWithAppCode(context)
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(getRequestInterceptorForgotPassword(context, currentUser))
        return builder.build().create(ForTrainerRetrofitService::class.java)
    }

    //Gives an OkHttpClient which can be used for API calls
    private fun getRequestInterceptor(context: Context?): OkHttpClient {
        // Builder failures are rethrown unchecked, so callers get a RuntimeException rather than a
        // partly built client.
        try {
            val builder = OkHttpClient.Builder()

            addLogInterceptorOnDevelopment(builder)

            builder.addInterceptor { chain ->
                // Get the request from the chain.
                val original = chain.request()

                //  Build a new request.
                val requestBuilder = original.newBuilder().method(original.method, original.body)

                //Adds the headers required for the API calls
                TmHeadersHelper.addHeadersForApiCall(context!!, requestBuilder)

                //  Build the request and pass this request for execution.
                val request = requestBuilder.build()
                val response = chain.proceed(request)
                // Runs after the response arrives and never changes it; the caller still receives
                // the failed response even when logout or the device screen is triggered.
                interceptTmErrorCodes(response, context)
                response
            }
            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    //This interceptor will be added for development only
    private fun addLogInterceptorOnDevelopment(builder: OkHttpClient.Builder) {
        // The two literals never match, so the logging interceptor is never added here.
        if ("production" == "development") {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level=HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(httpLoggingInterceptor)
        }
    }


    //Here TM error codes will be intercepted like:
    //invalid_login, incorrect_auth_key, logged_out, too_many_logins
    private fun interceptTmErrorCodes(response: Response, context: Context) {
        try {
            if (!response.isSuccessful) {
                // peekBody reads a copy of the body, so the response returned to Retrofit still
                // has its body to convert. A non-JSON error body throws and is only logged below.
                val responseBodyJson = JSONObject(response.peekBody(Long.MAX_VALUE).string())
                if (responseBodyJson.has("error_code")) {
                    val errorCode = responseBodyJson.getString("error_code")
                    // getString on a missing "error_message" throws, which skips the error-code
                    // handling for that response.
                    Log.d(
                        "RetrofitHelper",
                        "errorCode: " + errorCode + ", errorMessage: " + responseBodyJson.getString(
                            "error_message"
                        )
                    )


                    // Codes other than the four listed fall through with no action.
                    if (errorCode != null) when (errorCode) {
                        "invalid_login", "incorrect_auth_key", "logged_out" -> User.executeLogout(
                            context as AppCompatActivity?
                        )
                        "too_many_logins" -> {
                            TooManyDevicesScreenActivity.launch(context)
                        }
                    }
                }
            }
        } catch (e: Exception) {

            //Let's not handle this error
            Log.d("RetrofitHelper", "Failed in interceptTmErrorCodes: " + e.message)
        }
    }


    /**
     * Builds a client whose headers come from the given user rather than the stored current user.
     */
    private fun getRequestInterceptorForgotPassword(
        context: Context?,
        currentUser: User?
    ): OkHttpClient {
        try {
            val builder = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    // Get the request from the chain.
                    val original = chain.request()

                    //  Build a new request.
                    val requestBuilder = original.newBuilder()
                        .method(original.method, original.body)

                    //Adds the headers for the forgot password API call
                    TmHeadersHelper.addHeadersForForgotPasswordApiCall(
                        context!!,
                        currentUser,
                        requestBuilder
                    )

                    //  Build the request and pass this request for execution.
                    val request = requestBuilder.build()
                    // This client skips interceptTmErrorCodes, so error codes here never force a
                    // logout or open the device screen.
                    chain.proceed(request)
                }
            // The forgot-password client waits up to 60 seconds for both connect and read, unlike
            // the default client.
            builder.readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
            // Added after the header interceptor, so the logged request already carries the
            // forgot-password headers.
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(httpLoggingInterceptor)
            return builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun headersForAuthorizedWebView(context: Context?): Map<String, String?> {
        val headers: MutableMap<String, String?> = HashMap()
        try {
            // Failures are logged and swallowed, so the caller may get an empty or partly filled
            // map.
            TmHeadersHelper.addHeadersForAuthorizedWebview(headers, context!!)
        } catch (e: Exception) {
            Log.d("ERROR", "Error in headersForAuthorizedWebView" + e.message)
        }
        return headers
    }

}
