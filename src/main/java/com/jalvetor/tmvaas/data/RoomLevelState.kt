/*
 * Holds room-wide recording and streaming flags, the current presenter, and a JSON log of
 * recording sessions. logRecordingActivity routes to start or stop: each start appends an entry
 * with start_time, and a stop completes the newest entry.
 */
package com.jalvetor.tmvaas.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

data class RoomLevelState(var recording:Boolean=false,
                          var streaming:Boolean=false,
                          var youtubeStreaming:Boolean=false,
                          var currentPresenterId:String? = null,
                          var currentPresenter:LiveUser?=null,
                          var recordingActivityLog:JsonArray=JsonArray()
) {

    fun logRecordingActivity(status: Boolean, time: Long) {
        if (status) {
            logStartRecording(time)
        } else {
            logStopRecording(time)
        }
    }

    fun logStartRecording(time: Long) {
        val ob = JsonObject().apply {
            add("start_time", JsonPrimitive(time))
        }
        recordingActivityLog.add(ob)
    }

    /**
     * An empty log is left unchanged, and a repeated stop overwrites stop_time and duration.
     * Example: start 1000, then stop 4500, gives a duration of 3500.
     */
    fun logStopRecording(time: Long) {
        if (recordingActivityLog.size() > 0) {
            recordingActivityLog.get(recordingActivityLog.size() - 1).run {
                if (this is JsonObject) {
                    add("stop_time", JsonPrimitive(time))
                    val dur = time - get("start_time").asLong
                    add("duration", JsonPrimitive(dur))
                }
            }
        }
    }

}
