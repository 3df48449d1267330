/*
 * Logs every learner activity it is given. It sends only those aimed at an "Item" to the back-end,
 * as one fire-and-forget request per call. A null context or any other target type stops after the
 * log line. Failures of any kind, including exceptions thrown while the request is built, end up
 * only in the debug log and never reach the user.
 */
package `in`.nortafen.android.utilities

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Records what the learner does in a course (e.g. "started_video" on an "Item"). Item activities
 * go to the back-end's item activity tracking; the back-end tracks other targets, such as
 * comments, itself, so those are only logged here.
 */
object ActivityTracker {

    private const val TAG = "ActivityTracker"

    @JvmStatic
    fun logActivity(context: Context?, courseId: Int, targetId: Int, activityTypeName: String, targetType: String) {
        Log.d(TAG, "$activityTypeName on $targetType $targetId of course $courseId")
        // The Log.d line above runs for every call, even ones that are not sent.
        if (context == null || targetType != "Item") return
        try {
            RetrofitHelper.getRetrofitService(context)
                .trackActivityForItemVideo(courseId, targetId, activityTypeName)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (!response.isSuccessful) Log.d(TAG, "Activity not recorded: " + response.code())
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.d(TAG, "Activity not recorded: " + t.message)
                    }
                })
        } catch (e: Exception) {
            Log.d(TAG, "Activity not recorded: " + e.message)
        }
    }
}
