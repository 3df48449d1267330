/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file through
 * static companion functions, each opening the file from the Context passed in. Each setter stages
 * one change on an editor and calls apply, so the value is visible at once and written to disk in
 * the background. Getters return a fixed default when the key is absent.
 */
package `in`.nortafen.android.utilities

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class AppStorageAgent(var activityContext: Context) : Application() {


    companion object {

        /**
         * Reassigned by every setter and used only within that same call, so it carries no state
         * from one call to the next.
         */
        private var sharedPreference: SharedPreferences? = null

        /**
         * Returns an empty string when the key is missing or when the lookup throws, a null
         * context included, because the !! sits inside the try.
         */
        fun getSharedStoredString(key: String?, context: Context?): String {
            var value = ""
            try {
                value = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE).getString(key, "")!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return value
        }

        fun getSharedStoredInt(key: String?, context: Context?): Int {
            val value: Int
            val prefs = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE)
            // Unlike the string and boolean getters, a null context throws here, outside any try;
            // a missing key gives -99.
            value = prefs.getInt(key, -99)
            return value
        }

        fun setSharedStoreString(key: String?, value: String?, context: Context?) {
            sharedPreference = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE)
            val editor = sharedPreference!!.edit()
            editor.putString(key, value)
            editor.apply()
        }

        fun setSharedStoreInt(key: String?, value: Int, context: Context?) {
            sharedPreference = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE)
            val editor = sharedPreference!!.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        @JvmStatic
        fun removeEntry(key: String?, context: Context?) {
            sharedPreference = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE)
            val ed = sharedPreference!!.edit()
            try {
                ed.remove(key)
            } catch (e: Exception) {
                //do nothing;
            }

            ed.apply()
        }

        fun setSharedStoreBoolean(context: Context?, key: String?, value: Boolean?) {
            sharedPreference = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE)
            val editor = sharedPreference!!.edit()
            editor.putBoolean(key, value!!)
            editor.apply()
        }

        fun getSharedStoredBoolean(key: String?, context: Context?): Boolean {

            var `val` = false

            try {
                `val` = context!!.getSharedPreferences("learnapt_preference", Context.MODE_PRIVATE).getBoolean(key, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return `val`
        }
    }

}
