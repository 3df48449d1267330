/*
 * Holds the comment, section, item and course IDs of one notification kind and copies them in from
 * a Firebase RemoteMessage or from Intent extras, then out to a Parcel and back. Both
 * setNotificationSpecificData overloads read the same four keys, and the Parcel constructor reads
 * fields in the order writeToParcel writes them.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserCommentedOnItemNotificationData : TmFcmNotificationBaseData {
    var commentId: String? = null
    var sectionId: String? = null
    var itemId: String? = null
    var courseId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    /**
     * A key absent from the data map leaves that field null.
     */
    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        commentId = remoteMessage.data["commentId"]
        sectionId = remoteMessage.data["sectionId"]
        itemId = remoteMessage.data["itemId"]
        courseId = remoteMessage.data["courseId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // Without extras the fields keep their prior values; a missing key yields null.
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
     * Base data goes first, then the four strings in the order the Parcel constructor reads them;
     * reordering either side shifts values into the wrong fields.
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

    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserCommentedOnItemNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserCommentedOnItemNotificationData {
            return TmFcmAdminNotificationUserCommentedOnItemNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserCommentedOnItemNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserCommentedOnItemNotificationData>(size)
        }
    }

}
