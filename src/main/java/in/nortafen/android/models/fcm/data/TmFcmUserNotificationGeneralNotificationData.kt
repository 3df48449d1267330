/*
 * Holds the navigation data of a general user notification: a target screen code plus course,
 * collection, section, item and post identifiers. The data comes from an FCM data map or from
 * Intent extras and is carried as a Parcelable. Both fill paths set the same six fields under
 * matching key names, and any of the fields may be null. The parcel constructor restores the base
 * state, then the six strings in the order writeToParcel writes them.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationGeneralNotificationData : TmFcmNotificationBaseData {
    var targetScreenCode: String?= null
    var courseSlug: String?= null
    var collectionSlug: String?= null
    var sectionId: String?= null
    var itemId: String?= null
    var postId: String?= null

    /**
     * Passes the source unchanged to the base class's setData.
     */
    internal constructor(source: Any) {
        setData(source)
    }

    /**
     * Each missing data-map key sets its field to null, overwriting any earlier value.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        this.targetScreenCode = remoteMessage.data["targetScreenCode"]
        this.courseSlug = remoteMessage.data["courseSlug"]
        this.collectionSlug = remoteMessage.data["collectionSlug"]
        this.sectionId = remoteMessage.data["sectionId"]
        this.itemId = remoteMessage.data["itemId"]
        this.postId = remoteMessage.data["postId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // Without extras, nothing is assigned and earlier values survive.
        if (extras != null) {
            this.targetScreenCode = extras.getString("targetScreenCode")
            this.courseSlug = extras.getString("courseSlug")
            this.collectionSlug = extras.getString("collectionSlug")
            this.sectionId = extras.getString("sectionId")
            this.itemId = extras.getString("itemId")
            this.postId = extras.getString("postId")
        }
    }

    /**
     * A new field has to be added here and in writeToParcel at the same position, or every later
     * field is read shifted by one.
     */
    constructor(parcel: Parcel): super() {
        super.readFromParcel(parcel)
        targetScreenCode = parcel.readString()
        courseSlug = parcel.readString()
        collectionSlug = parcel.readString()
        sectionId = parcel.readString()
        itemId = parcel.readString()
        postId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(targetScreenCode)
        parcel.writeString(courseSlug)
        parcel.writeString(collectionSlug)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(postId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationGeneralNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationGeneralNotificationData {
            return TmFcmUserNotificationGeneralNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationGeneralNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
