/*
 * Handles the success side of room-info update calls by logging only, and leaves failure handling
 * to MyCallback.
 */
package com.jalvetor.tmvaas.network

import android.util.Log
import com.jalvetor.tmvaas.data.RoomConfiguration
import com.jalvetor.tmvaas.data.RoomInfoWrapper
import com.jalvetor.tmvaas.data.webManager.MyCallback

/**
 * Callback for room-info updates whose answer needs no handling beyond the shared error messages
 * of [MyCallback]; the accepted configuration is only logged.
 */
class ResponseCallback : MyCallback<RoomInfoWrapper, RoomConfiguration?>() {
    override fun onSuccess(res: RoomConfiguration?) {
        // A null configuration is logged with the class id printed as null.
        Log.d("SDK_ResponseCallback", "onSuccess: room info updated: ${res?.classId}")
    }
}
