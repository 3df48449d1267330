package sdk.upload

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalvetor.tmvaas.SDKActivity

object SdkPrefs {

    /**
     * Evaluated on first access of SdkPrefs and throws if no SDK activity exists at that
     * point.
     */
    var prefs: SharedPreferences = SDKActivity.instance!!.getSharedPreferences(
        "SDK_SHARED_PREF",
        Context.MODE_PRIVATE
    )

    val gson = Gson()
}
