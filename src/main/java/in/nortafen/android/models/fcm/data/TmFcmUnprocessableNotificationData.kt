/*
 * Marks a notification that is kept out of the notification tray.
 * shouldShowNotificationInNotificationTray always returns false, and neither fill hook stores
 * anything. Unlike its sibling types, it has only the no-argument constructor and no parcel
 * constructor.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUnprocessableNotificationData : TmFcmNotificationBaseData() {
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        // nothing
    }

    override fun setNotificationSpecificData(intent: Intent) {
        // do nothing
    }

    /**
     * This holds for every context and does not depend on any base class state.
     */
    override fun shouldShowNotificationInNotificationTray(context: Context): Boolean {
        return false
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUnknownNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUnknownNotificationData {
            return TmFcmUnknownNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUnknownNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
