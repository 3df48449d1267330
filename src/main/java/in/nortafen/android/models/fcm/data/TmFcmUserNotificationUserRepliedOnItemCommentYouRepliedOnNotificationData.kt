/*
 * Holds the comment, reply, section, item and course ids of a reply notification on top of the
 * base notification data. A constructor hands an untyped source to the base setData, and the
 * overrides fill the ids from a RemoteMessage data map or from Intent extras under the same key
 * names. writeToParcel appends the ids after the base fields, and the Parcel constructor reads
 * them back in that order.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData:
    TmFcmNotificationBaseData{

    var commentId: String? = null
    var replyId:String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    /**
     * The body runs after the property initializers, so ids set through setData are not reset to
     * null afterwards.
     */
    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * Base fields come first, then the ids in exactly the order writeToParcel writes them.
     * Swapping any two reads shifts every later value.
     */
    constructor(parcel: Parcel): super(){
        super.readFromParcel(parcel = parcel)
        commentId = parcel.readString()
        replyId = parcel.readString()
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    /**
     * A key that is absent from the data map leaves that id null.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data?.get("commentId")
        replyId = remoteMessage.data?.get("replyId")
        sectionId = remoteMessage.data?.get("sectionId")
        itemId = remoteMessage.data?.get("itemId")
        courseId = remoteMessage.data?.get("courseId")
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val bundle = intent.extras

        // Without extras, every id keeps its current value, which is null while the object is
        // being constructed.
        if(bundle != null){
            commentId = bundle.getString("commentId")
            replyId = bundle.getString("replyId")
            sectionId = bundle.getString("sectionId")
            itemId = bundle.getString("itemId")
            courseId = bundle.getString("courseId")
        }
    }

    /**
     * The super call must stay first so that the base fields sit ahead of the ids, as the Parcel
     * constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel,flags)
        parcel.writeString(commentId)
        parcel.writeString(replyId)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData {
            return TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserRepliedOnItemCommentYouRepliedOnNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
