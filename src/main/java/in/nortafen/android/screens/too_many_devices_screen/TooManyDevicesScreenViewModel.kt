/*
 * Exposes the too-many-devices screen's state as LiveData and forwards the screen's actions to the
 * repository. The LiveData objects are the repository's own, so results the repository posts reach
 * the screen's observers directly. The screen must report how each logout ended through loggedOut
 * or logoutFailed. Until it does, loginBeingLoggedOut stays set and further logouts are ignored.
 * The screen also reports the end of a continue attempt through continueCompleted.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import `in`.nortafen.android.models.Login

/**
 * State of the too-many-devices screen: the logins of this account (apiResponseData), the
 * logout of one of them (logoutApiResponseData, with loginBeingLoggedOut) and the attempt to
 * continue (continueApiResponse). The calls themselves go through TooManyDevicesScreenRepository.
 */
class TooManyDevicesScreenViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Declared before the LiveData properties because Kotlin initialises properties in order, and
     * those properties read from it.
     */
    private val repository = TooManyDevicesScreenRepository(application)

    /**
     * The calls run with the screen as their context, as other screens' calls do: RetrofitHelper
     * ends the session through that activity when the server says this login was ended.
     */
    fun attach(activity: AppCompatActivity) {
        repository.context = activity
    }

    val apiResponseData: MutableLiveData<ApiResponseData<TooManyDevicesScreenLoginsApiResponse>> =
        repository.apiResponseData
    val logoutApiResponseData: MutableLiveData<ApiResponseData<TooManyDevicesScreenLogoutApiResponse>> =
        repository.logoutApiResponseData
    val continueApiResponse: MutableLiveData<ApiResponseData<TooManyDevicesScreenContinueApiResponse>> =
        repository.continueApiResponse

    /**
     * The login whose logout is running; set by logoutDevice, cleared when the logout ends.
     */
    var loginBeingLoggedOut: Login? = null
        private set

    fun fetchDetails() {
        repository.fetchDetails()
    }

    /**
     * Called from each login row; one logout runs at a time.
     */
    fun logoutDevice(login: Login) {
        // A second tap while a logout is running is dropped, not queued.
        if (loginBeingLoggedOut != null) return
        loginBeingLoggedOut = login
        repository.logoutDevice(login)
    }

    /**
     * After a logout the logins are read again, so the title, the list and the continue button show
     * what the server now holds.
     */
    fun loggedOut() {
        // Clearing it first lets the rows accept a new logout while the list is being read again.
        loginBeingLoggedOut = null
        fetchDetails()
    }

    fun logoutFailed() {
        // Nothing is refetched on failure; the list still shows the login that could not be logged
        // out.
        loginBeingLoggedOut = null
    }

    fun tryContinue() {
        repository.tryContinue()
    }

    /**
     * When the server still refuses to continue, the list is read again so it shows the logins
     * that are really active now.
     */
    fun continueCompleted() {
        // Reads the latest continue result; with no result yet, or when the limit is no longer
        // reached, nothing is fetched.
        val continueResponse = continueApiResponse.value?.data
        if (continueResponse != null && continueResponse.maxLoginsLimitReached) {
            fetchDetails()
        }
    }
}
