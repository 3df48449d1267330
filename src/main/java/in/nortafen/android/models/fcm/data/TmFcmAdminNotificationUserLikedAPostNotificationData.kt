/*
 * Carries the single post ID of one notification kind, read under the key postId from a Firebase
 * RemoteMessage's data map or from Intent extras, and written to and restored from a Parcel after
 * the base class's own data.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmAdminNotificationUserLikedAPostNotificationData : TmFcmNotificationBaseData {
    var postId: String? = null

    constructor(source: Any) : super() {
        setData(source)
    }

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        // Null when the message data has no postId entry.
        postId = remoteMessage.data["postId"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            postId = extras.getString("postId")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(postId)
    }

    /**
     * Base state must be read before postId, since writeToParcel wrote it first.
     */
    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        postId = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TmFcmAdminNotificationUserLikedAPostNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmAdminNotificationUserLikedAPostNotificationData {
            return TmFcmAdminNotificationUserLikedAPostNotificationData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TmFcmAdminNotificationUserLikedAPostNotificationData?> {
            return arrayOfNulls<TmFcmAdminNotificationUserLikedAPostNotificationData>(size)
        }
    }

}
