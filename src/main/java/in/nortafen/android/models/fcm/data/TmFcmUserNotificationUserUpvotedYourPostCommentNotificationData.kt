/*
 * Holds the comment and post ids of an upvote notification on a post comment, alongside the base
 * notification data. The ids come from a RemoteMessage data map or from Intent extras when the
 * untyped-source constructor calls the base setData. A Parcel round trip writes and reads the base
 * fields and then commentId and postId, in that order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData:
        TmFcmNotificationBaseData  {

    var commentId: String? = null
    var postId: String? = null

    /**
     * Ids that setData assigns are not cleared, because the constructor body runs after the
     * property initializers.
     */
    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * commentId is read before postId to mirror writeToParcel. Swapping either side exchanges the
     * two values.
     */
    constructor(parcel: Parcel): super(){
        super.readFromParcel(parcel = parcel)
        commentId = parcel.readString()
        postId = parcel.readString()
    }

    /**
     * A missing key leaves that id null.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data?.get("commentId")
        postId = remoteMessage.data?.get("postId")
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val bundle = intent.extras

        // With no extras, both ids keep their existing values.
        if(bundle != null){
            commentId = bundle.getString("commentId")
            postId = bundle.getString("postId")
        }
    }

    /**
     * The super call comes first so the base fields precede the two ids in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel,flags)
        parcel.writeString(commentId)
        parcel.writeString(postId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData {
            return TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserUpvotedYourPostCommentNotificationData?> {
            return arrayOfNulls(size)
        }
    }

}
