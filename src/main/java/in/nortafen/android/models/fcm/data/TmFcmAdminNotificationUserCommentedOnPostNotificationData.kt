/*
 * Carries the comment and post IDs of one notification kind. They are filled from a Firebase
 * RemoteMessage's data map or an Intent's extras and round-tripped through a Parcel. Both
 * setNotificationSpecificData overloads use the keys commentId and postId, and writeToParcel and
 * the Parcel constructor agree on field order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserCommentedOnPostNotificationData : TmFcmNotificationBaseData {
    var commentId: String? = null
    var postId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data["commentId"]
        postId = remoteMessage.data["postId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // A null extras Bundle leaves both IDs untouched, which is null on a new object.
        if (extras != null) {
            commentId = extras.getString("commentId")
            postId = extras.getString("postId")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the base class's state before the two IDs, matching the read order in the Parcel
        // constructor below.
        super.writeToParcel(parcel, flags)
        parcel.writeString(commentId)
        parcel.writeString(postId)
    }

    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        commentId = parcel.readString()
        postId = parcel.readString()
    }

    /**
     * Android finds this static CREATOR by name when rebuilding the object.
     */
    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserCommentedOnPostNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserCommentedOnPostNotificationData {
            return TmFcmAdminNotificationUserCommentedOnPostNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserCommentedOnPostNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserCommentedOnPostNotificationData>(size)
        }
    }

}
