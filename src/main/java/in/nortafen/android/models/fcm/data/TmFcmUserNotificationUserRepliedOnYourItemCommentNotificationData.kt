/*
 * Holds the comment, reply, section, item and course ids of a notification about a reply on an
 * item comment, extending the base notification data. The untyped-source constructor defers to the
 * base setData. The two overrides pick the ids from a RemoteMessage data map or from Intent extras
 * with identical key names. For parceling, the ids follow the base fields and are read back in the
 * same sequence they are written.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData:
        TmFcmNotificationBaseData  {

    var commentId: String? = null
    var replyId:String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    /**
     * The constructor body runs after the property initializers, so values that setData assigns
     * are not overwritten by the null defaults.
     */
    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * Base fields are read first, then commentId, replyId, sectionId, itemId and courseId,
     * matching writeToParcel one to one.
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
     * Keys absent from the message data map give null ids.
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

        // If the intent carries no extras, the ids keep whatever they already hold.
        if(bundle != null){
            commentId = bundle.getString("commentId")
            replyId = bundle.getString("replyId")
            sectionId = bundle.getString("sectionId")
            itemId = bundle.getString("itemId")
            courseId = bundle.getString("courseId")
        }
    }

    /**
     * The write order here is the contract the Parcel constructor reads against. A new field must
     * be added at the same position on both sides.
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

    /**
     * CREATOR always builds this exact type from a parcel. newArray supplies a null-filled array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData {
            return TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserRepliedOnYourItemCommentNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
