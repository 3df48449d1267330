/*
 * Stores the comment, section, item and course IDs of one notification kind. The values come from
 * a Firebase RemoteMessage's data map or from Intent extras, with each overload using the keys
 * commentId, sectionId, itemId and courseId. The object is flattened into a Parcel and rebuilt
 * from it, with base-class state handled first.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserUpvotedItemCommentNotificationData : TmFcmNotificationBaseData {
    var commentId: String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    /**
     * A key missing from the message data gives null for its field, not an exception.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data["commentId"]
        sectionId = remoteMessage.data["sectionId"]
        itemId = remoteMessage.data["itemId"]
        courseId = remoteMessage.data["courseId"]
    }

    /**
     * Bundle.getString returns null for an absent key, and a null Bundle skips assignment
     * entirely.
     */
    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            commentId = extras.getString("commentId")
            sectionId = extras.getString("sectionId")
            itemId = extras.getString("itemId")
            courseId = extras.getString("courseId")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the Parcel constructor, since a Parcel stores values by
     * position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(commentId)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        commentId = parcel.readString()
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserUpvotedItemCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserUpvotedItemCommentNotificationData {
            return TmFcmAdminNotificationUserUpvotedItemCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserUpvotedItemCommentNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserUpvotedItemCommentNotificationData>(size)
        }
    }

}
