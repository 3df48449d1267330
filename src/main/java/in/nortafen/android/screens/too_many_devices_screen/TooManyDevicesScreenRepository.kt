/*
 * Fetches the login list, logs out one device and retries continuing. Each method builds a call
 * from RetrofitHelper's service and hands it, with a matching MutableLiveData, to
 * ApiExecutor.execute. The methods return nothing themselves, so callers observe the three public
 * LiveData fields for results.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import android.content.Context

import androidx.lifecycle.MutableLiveData

import `in`.nortafen.android.models.Login
import `in`.nortafen.android.utilities.RetrofitHelper

class TooManyDevicesScreenRepository(var context: Context) {

    val apiResponseData = MutableLiveData<ApiResponseData<TooManyDevicesScreenLoginsApiResponse>>()
    val logoutApiResponseData =
        MutableLiveData<ApiResponseData<TooManyDevicesScreenLogoutApiResponse>>()
    val continueApiResponse =
        MutableLiveData<ApiResponseData<TooManyDevicesScreenContinueApiResponse>>()


    fun fetchDetails() {
        val fetchTooManyLoginsCall =
            RetrofitHelper.getRetrofitService(context).fetchTooManyLogins()
        val call = ApiExecutor<TooManyDevicesScreenLoginsApiResponse>()
        call.execute(fetchTooManyLoginsCall, apiResponseData)
    }

    /**
     * Only the login's id is sent, and the answer goes to logoutApiResponseData rather than
     * apiResponseData.
     */
    fun logoutDevice(login: Login) {
        val fetchTooManyLoginsCall =
            RetrofitHelper.getRetrofitService(context).logoutDevice(login.id)
        val call2 = ApiExecutor<TooManyDevicesScreenLogoutApiResponse>()
        call2.execute(fetchTooManyLoginsCall, logoutApiResponseData)
    }

    fun tryContinue() {
        val tryContinueCall =
            RetrofitHelper.getRetrofitService(context).tryContinue()
        val call2 = ApiExecutor<TooManyDevicesScreenContinueApiResponse>()
        call2.execute(tryContinueCall, continueApiResponse)
    }
}
