/*
 * Carries the section, item and course identifiers of a live-video-ended notification. They are
 * filled from an FCM data map or Intent extras and parceled after the base class state. The
 * fields, keys and logic match the started variant; the class type is what tells the two events
 * apart.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationItemLiveVideoEndedNotificationData : TmFcmNotificationBaseData {
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    /**
     * Passes the source to the base class's setData.
     */
    internal constructor(source: Any) {
        setData(source)
    }

    /**
     * Missing keys give null fields.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        this.sectionId = remoteMessage.data["sectionId"]
        this.itemId = remoteMessage.data["itemId"]
        this.courseId = remoteMessage.data["courseId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // Null extras leave the three fields as they were.
        if (extras != null) {
            this.sectionId = extras.getString("sectionId")
            this.itemId = extras.getString("itemId")
            this.courseId = extras.getString("courseId")
        }
    }

    /**
     * Reads the base state, then sectionId, itemId and courseId, the order writeToParcel uses.
     * Reordering one side without the other swaps identifiers.
     */
    constructor(parcel: Parcel): super() {
        super.readFromParcel(parcel)
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationItemLiveVideoEndedNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationItemLiveVideoEndedNotificationData {
            return TmFcmUserNotificationItemLiveVideoEndedNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationItemLiveVideoEndedNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
