/*
 * Gson maps the user's fields to and from JSON, and the companion keeps track of the logged-in
 * user. setUserAsLiveUser writes the user to AppStorageAgent and to a static cache. current()
 * reads storage on every call and parses only when the text has changed, and eraseLiveUserData
 * removes both. The legacy upgrade edits the current user's login and stores it again.
 * executeLogout erases the data, then restarts at the getting-started screen.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.AppStorageAgent

/**
 * A user as the back-end sends it (sign-in, sign-up, OTP verification, users/{id}, comment and
 * rating owners). The logged-in user, the "live user", is kept as JSON in AppStorageAgent together
 * with the id of its login (pref currentUser_login_id), which the API headers carry.
 */
class User {

    @Expose
    @SerializedName("id")
    var id = 0

    /**
     * Alternate names let Gson read both snake_case and camelCase keys. It always writes the first
     * name, so the stored JSON uses snake_case.
     */
    @Expose
    @SerializedName(value = "full_name", alternate = ["fullName"])
    var fullName: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName(value = "mobile_number", alternate = ["mobileNumber"])
    var mobileNumber: String? = null

    @Expose
    @SerializedName(value = "profile_image_thumb_url", alternate = ["profileImageThumbUrl"])
    var profileImageThumbUrl: String? = null

    @Expose
    @SerializedName(value = "profile_image", alternate = ["profileImage"])
    var profileImage: SharedImage? = null

    //Web site of the app the user belongs to, e.g. https://school.example
    @Expose
    @SerializedName("subdomain")
    var subdomain: String? = null

    //Key that authorises the API calls made for this user.
    @Expose
    @SerializedName(value = "auth_key", alternate = ["authKey"])
    var authKey: String? = null

    //The login (device session) this user object was issued for; null for users that are not the
    //logged-in one, and for logins made before device restriction existed.
    @Expose
    @SerializedName(value = "login_id", alternate = ["loginId"])
    var loginId: Int? = null

    @Expose
    @SerializedName(value = "login_auth_key", alternate = ["loginAuthKey"])
    var loginAuthKey: String? = null

    /**
     * Stores this user as the logged-in user of the app, replacing any earlier one.
     */
    fun setUserAsLiveUser(context: Context?) {
        val json = Gson().toJson(this)
        AppStorageAgent.setSharedStoreString(KEY_CURRENT_USER, json, context)
        // A null loginId is stored as an empty value, so the pref never keeps the id of an earlier
        // login.
        AppStorageAgent.setSharedStoreString(KEY_CURRENT_USER_LOGIN_ID, loginId?.toString() ?: "", context)
        // The cache holds the exact JSON just written. A later current() that reads the same text
        // back returns this object without parsing.
        cachedCurrentUser = this
        cachedJson = json
    }

    fun isSameAsLoggedInUser(context: Context): Boolean {
        val loggedInUser = current(context) ?: return false
        // Compares ids only; the other fields may differ.
        return loggedInUser.id == id
    }

    companion object {
        const val KEY_CURRENT_USER = "currentUser"
        const val KEY_CURRENT_USER_LOGIN_ID = "currentUser_login_id"

        //The parsed form of the stored JSON (cachedJson), so it is not parsed again on each call.
        private var cachedCurrentUser: User? = null
        /**
         * Holds the stored text that cachedCurrentUser was parsed from. current() compares it with
         * storage to notice a value that has changed since.
         */
        private var cachedJson: String? = null

        /**
         * The logged-in user, or null when nobody is logged in.
         */
        @JvmStatic
        fun current(context: Context?): User? {
            val storedJson = AppStorageAgent.getSharedStoredString(KEY_CURRENT_USER, context)
            // An empty stored value means nobody is logged in, and it clears the cache as well.
            if (storedJson == "") {
                cachedCurrentUser = null
                cachedJson = null
                return null
            }
            // Parses again when there is no cached user or the stored JSON differs. After a failed
            // parse the cache stays null, so every later call tries again.
            if (cachedCurrentUser == null || cachedJson != storedJson) {
                cachedCurrentUser = try {
                    Gson().fromJson(storedJson, User::class.java)
                } catch (e: Exception) {
                    null
                }
                cachedJson = storedJson
            }
            return cachedCurrentUser
        }

        @JvmStatic
        fun isUserLoggedIn(context: Context): Boolean {
            return current(context) != null
        }

        /**
         * A user logged in before device restriction has no login; the legacy upgrade call creates
         * one and answers with it ({"id": login id, "loginAuthKey": key}, or the same inside
         * "login"). It is stored on the live user and in currentUser_login_id.
         */
        @JvmStatic
        fun updateLoginDetailsForLegacyUpgrade(context: Context, jsonObject: JsonObject) {
            val user = current(context) ?: return
            // Accepts the login wrapped in a login object as well as the bare object; both shapes
            // give the same result.
            val login = if (jsonObject.has("login") && jsonObject.get("login").isJsonObject) {
                jsonObject.getAsJsonObject("login")
            } else {
                jsonObject
            }
            // A missing or null field leaves the earlier value on the user.
            if (login.has("id") && !login.get("id").isJsonNull) {
                user.loginId = login.get("id").asInt
            }
            if (login.has("loginAuthKey") && !login.get("loginAuthKey").isJsonNull) {
                user.loginAuthKey = login.get("loginAuthKey").asString
            }
            // user is the cached instance returned by current(), so it has already changed in
            // place. Storing it writes the new login id into both prefs and resets the cache to
            // it.
            user.setUserAsLiveUser(context)
        }

        /**
         * Forgets the logged-in user and everything kept in memory for it.
         */
        @JvmStatic
        fun eraseLiveUserData(context: Context) {
            AppStorageAgent.removeEntry(KEY_CURRENT_USER, context)
            AppStorageAgent.removeEntry(KEY_CURRENT_USER_LOGIN_ID, context)
            cachedCurrentUser = null
            cachedJson = null
            ActiveCourseManager.clearMemory()
        }

        /**
         * Ends the session on this device and returns to the getting-started screen with a fresh
         * task.
         */
        @JvmStatic
        fun executeLogout(activity: AppCompatActivity?) {
            if (activity == null) return
            // Storage is cleared on the calling thread before the screen change is posted, so
            // current() already returns null when the change runs.
            eraseLiveUserData(activity)
            //The API interceptor calls this from a network thread.
            activity.runOnUiThread {
                val intent = Intent(activity, GettingStartedScreenActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Back
                // cannot lead to screens of the erased user.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
