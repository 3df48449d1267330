/*
 * Keeps the comment, reply and post IDs of one notification kind, taken under matching key names
 * from a Firebase RemoteMessage's data map or an Intent's extras, and lets the object travel
 * inside a Parcel. writeToParcel and the Parcel constructor both handle the base data before the
 * three IDs, in the same order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData : TmFcmNotificationBaseData {
    var commentId: String? = null
    var replyId: String? = null
    var postId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data["commentId"]
        replyId = remoteMessage.data["replyId"]
        postId = remoteMessage.data["postId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // If the Intent has no extras, all three IDs stay as they were; missing keys give null.
        if (extras != null) {
            commentId = extras.getString("commentId")
            replyId = extras.getString("replyId")
            postId = extras.getString("postId")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(commentId)
        parcel.writeString(replyId)
        parcel.writeString(postId)
    }

    /**
     * Reads commentId, replyId and postId after the base data, the order writeToParcel produced; a
     * null written by writeString reads back as null.
     */
    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        commentId = parcel.readString()
        replyId = parcel.readString()
        postId = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData {
            return TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserRepliedOnPostCommentNotificationData>(size)
        }
    }

}
