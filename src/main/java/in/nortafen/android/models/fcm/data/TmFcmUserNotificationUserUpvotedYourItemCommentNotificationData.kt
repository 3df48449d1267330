/*
 * Holds the comment, section, item and course ids of an upvote notification on an item comment,
 * added to the base notification data. One constructor passes an untyped source to the base
 * setData. The overrides read the four ids from a RemoteMessage data map or from Intent extras.
 * When parceled, the base fields go first and the ids follow in a fixed order that the Parcel
 * constructor repeats.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData:
        TmFcmNotificationBaseData  {

    var commentId: String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    /**
     * The body runs after the null initializers, so ids filled in during setData are kept.
     */
    constructor(source: Any): super(){
        setData(source = source)
    }

    /**
     * Reads run in the order commentId, sectionId, itemId, courseId, which is the order
     * writeToParcel uses. There is no replyId in this layout.
     */
    constructor(parcel: Parcel): super(){
        super.readFromParcel(parcel = parcel)
        commentId = parcel.readString()
        sectionId = parcel.readString()
        itemId = parcel.readString()
        courseId = parcel.readString()
    }

    /**
     * Any key missing from the data map becomes a null id.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data?.get("commentId")
        sectionId = remoteMessage.data?.get("sectionId")
        itemId = remoteMessage.data?.get("itemId")
        courseId = remoteMessage.data?.get("courseId")
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val bundle = intent.extras

        // A null extras bundle leaves all four ids as they were.
        if(bundle != null){
            commentId = bundle.getString("commentId")
            sectionId = bundle.getString("sectionId")
            itemId = bundle.getString("itemId")
            courseId = bundle.getString("courseId")
        }
    }

    /**
     * The base data must precede the ids, because the Parcel constructor calls readFromParcel
     * before reading them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel,flags)
        parcel.writeString(commentId)
        parcel.writeString(sectionId)
        parcel.writeString(itemId)
        parcel.writeString(courseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData {
            return TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserUpvotedYourItemCommentNotificationData?> {
            return arrayOfNulls(size)
        }
    }

}
