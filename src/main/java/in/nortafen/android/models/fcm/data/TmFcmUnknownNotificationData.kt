/*
 * Stands for a notification type with no fields of its own. Both fill hooks do nothing, so only
 * the base class state, set through setData or read from a parcel, is kept.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUnknownNotificationData : TmFcmNotificationBaseData {

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        // nothing
    }

    override fun setNotificationSpecificData(intent: Intent) {
        // do nothing
    }


    internal constructor(source: Any) {
        setData(source)
    }

    /**
     * writeToParcel is not overridden, so the parcel holds only what the base class writes and
     * this readFromParcel call reads back.
     */
    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUnknownNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUnknownNotificationData {
            return TmFcmUnknownNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUnknownNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
