/*
 * Carries the section, item and course identifiers of a live-video-started notification. They are
 * set from an FCM data map or from Intent extras and carried as a Parcelable after the base
 * class's own state. Its fields, keys and parcel order are the same as in the ended variant.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationItemLiveVideoStartedNotificationData : TmFcmNotificationBaseData {
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    /**
     * Passes the source unchanged to the base class's setData.
     */
    internal constructor(source: Any) {
        setData(source)
    }

    /**
     * Any key absent from the data map leaves its field null.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        this.sectionId = remoteMessage.data["sectionId"]
        this.itemId = remoteMessage.data["itemId"]
        this.courseId = remoteMessage.data["courseId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // With no extras bundle, the fields are not touched.
        if (extras != null) {
            this.sectionId = extras.getString("sectionId")
            this.itemId = extras.getString("itemId")
            this.courseId = extras.getString("courseId")
        }
    }

    /**
     * Base state comes first, then the three strings in the order writeToParcel emits them.
     */
    constructor(parcel: Parcel): super() {
        super.readFromParcel(parcel)
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    /**
     * Calling super first keeps the base state ahead of the subclass strings, which is what the
     * parcel constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationItemLiveVideoStartedNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationItemLiveVideoStartedNotificationData {
            return TmFcmUserNotificationItemLiveVideoStartedNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationItemLiveVideoStartedNotificationData?> {
            return arrayOfNulls(size)
        }

    }
}
