package sdk.upload

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalvetor.tmvaas.SDKActivity

object SdkPrefs {

    /**
     * Evaluated on first access of SdkPrefs and throws if the accessor has no activity at that
     * point.
     */
    var prefs: SharedPreferences = SDKActivity.accessor.activity!!.getSharedPreferences(
        "SDK_SHARED_PREF",
        Context.MODE_PRIVATE
    )

    val gson = Gson()
}
