/*
 * Runs a Retrofit call in the background and reports its progress through a caller-owned LiveData
 * as ApiResponseData states: loading first, then succeeded with the body or failed with a
 * user-facing message.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// use a generic class so you can use it for any API call
class ApiExecutor<T> {

    fun execute(call: Call<T>, apiResponseData: MutableLiveData<ApiResponseData<T>> ) {
        // postValue works from any thread, but if the callback posts quickly, LiveData may deliver
        // only the final state and skip loading.
        apiResponseData.postValue(ApiResponseData.loading())
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A successful status with an empty body, such as 204, is treated as a failure.
                if (response.isSuccessful && response.body() != null) {
                    apiResponseData.postValue(
                        ApiResponseData.succeeded(
                            response.body()!!
                        )
                    )
                } else {
                    apiResponseData.postValue(ApiResponseData.failed("Failed to load devices. Please try again."))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // An unresolvable host usually means no connection, so it gets the connectivity
                // message.
                if (t is UnknownHostException) {
                    apiResponseData.postValue(ApiResponseData.failed("Failed to load devices. Please check your internet connection and try again."))
                } else {
                    apiResponseData.postValue(ApiResponseData.failed("Failed to load devices. Please try again."))
                }
                Log.d(TAG, "Failed to load posts " + t.message)
            }
        })
    }

    companion object {
        private const val TAG = "ApiExecutor"
    }
}
