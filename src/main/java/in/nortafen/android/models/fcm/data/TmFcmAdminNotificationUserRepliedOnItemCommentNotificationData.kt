/*
 * Holds the comment, reply, section, item and course IDs of one notification kind and moves them
 * between a Firebase RemoteMessage, an Intent's extras and a Parcel. Both
 * setNotificationSpecificData overloads read the same five keys, so either source yields the same
 * set of fields. The Parcel constructor reads the values back in writeToParcel's order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData : TmFcmNotificationBaseData {
    var commentId: String? = null
    var replyId: String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    /**
     * Each lookup in the data map returns null for an absent key, so a partial message leaves
     * those fields null.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data["commentId"]
        replyId = remoteMessage.data["replyId"]
        sectionId = remoteMessage.data["sectionId"]
        itemId = remoteMessage.data["itemId"]
        courseId = remoteMessage.data["courseId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // Skipping a null Bundle keeps the current values instead of overwriting them with null.
        if (extras != null) {
            commentId = extras.getString("commentId")
            replyId = extras.getString("replyId")
            sectionId = extras.getString("sectionId")
            itemId = extras.getString("itemId")
            courseId = extras.getString("courseId")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Base data goes first, then the five IDs; the Parcel constructor reads the same sequence, so
     * adding a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(commentId)
        parcel.writeString(replyId)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        commentId = parcel.readString()
        replyId = parcel.readString()
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData {
            return TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserRepliedOnItemCommentNotificationData>(size)
        }
    }

}
