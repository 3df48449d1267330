/*
 * Carries a notification that adds no fields to the base notification data. Both
 * setNotificationSpecificData overloads are empty, so only what the base class sets or reads is
 * kept.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationSingleNotificationData: TmFcmNotificationBaseData {

    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * No writeToParcel is overridden here, so the base readFromParcel alone has to match what the
     * base writeToParcel wrote.
     */
    constructor(parcel: Parcel): super(){
        super.readFromParcel(parcel = parcel)
    }

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage): Unit{
        // No specific data in the notification
    }

    override fun setNotificationSpecificData(intent: Intent): Unit{
        // No specific data in the notification
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel routes through the Parcel constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationSingleNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationSingleNotificationData {
            return TmFcmUserNotificationSingleNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationSingleNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
