/*
 * Wraps one API result as a status plus either data or an error message, and the factories keep
 * those fields consistent.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import `in`.nortafen.android.models.ApiStatus

// use a generic class so you can use it with any type
data class ApiResponseData<T>(
    val status: ApiStatus,
    val data: T?,
    val errorMessage: String? = null
) {
    companion object {

        fun <T> succeeded(data: T): ApiResponseData<T> =
            ApiResponseData(ApiStatus.SUCCEEDED, data)

        /**
         * Failed and loading states carry null data, so observers must check status before reading
         * it.
         */
        fun <T> failed(errorMessage: String): ApiResponseData<T> =
            ApiResponseData(ApiStatus.FAILED, null, errorMessage)

        fun <T> loading(): ApiResponseData<T> =
            ApiResponseData(ApiStatus.LOADING, null, null)
    }
}
