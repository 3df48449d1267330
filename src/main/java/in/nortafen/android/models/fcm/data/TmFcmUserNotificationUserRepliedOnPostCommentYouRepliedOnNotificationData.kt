/*
 * Holds the comment, post and reply ids of a reply notification on a post, alongside the base
 * notification data. An untyped source goes through the base setData in one constructor. The two
 * overrides take the ids from a RemoteMessage data map or from Intent extras. A Parcel round trip
 * writes and reads the base fields first and then the three ids in a fixed order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

/**
 * The class is open. A subclass that adds fields must write them after these three ids and read
 * them after this class's Parcel constructor has read them.
 */
open class TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData:
    TmFcmNotificationBaseData  {

    var commentId: String? = null
    var postId: String? = null
    var replyId: String? = null

    /**
     * Ids assigned during setData survive because the constructor body runs after the null
     * initializers.
     */
    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * The read order of commentId, postId and replyId mirrors writeToParcel. Reordering either
     * side mixes the ids up.
     */
    constructor(parcel: Parcel): super(){
        super.readFromParcel(parcel = parcel)
        commentId = parcel.readString()
        postId = parcel.readString()
        replyId = parcel.readString()
    }

    /**
     * Each missing key yields null for that id, not an error.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data?.get("commentId")
        postId = remoteMessage.data?.get("postId")
        replyId = remoteMessage.data?.get("replyId")
    }

    /**
     * The intent path reads the same keys as the message path.
     */
    override fun setNotificationSpecificData(intent: Intent) {
        val bundle = intent.extras

        // When the intent has no extras, the ids are left untouched.
        if(bundle != null){
            commentId = bundle.getString("commentId")
            postId = bundle.getString("postId")
            replyId = bundle.getString("replyId")
        }
    }

    /**
     * The base fields are written before the ids, which is where the Parcel constructor looks for
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel,flags)
        parcel.writeString(commentId)
        parcel.writeString(postId)
        parcel.writeString(replyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData {
            return TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
