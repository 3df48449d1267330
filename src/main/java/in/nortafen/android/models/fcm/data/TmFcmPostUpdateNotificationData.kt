/*
 * Holds the fields of a post-update push notification. The fields are filled from an FCM
 * RemoteMessage's data map or from an Intent's extras, and the object is passed on as a
 * Parcelable. Both sources set the same five strings under the same key names. The parcel
 * constructor reads the base state first and then those strings, in the order writeToParcel writes
 * them.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

class TmFcmPostUpdateNotificationData : TmFcmNotificationBaseData {
    var postId: String? = null
    /**
     * These four are private, so outside this class their values can only travel inside the
     * parcel; postId alone is public.
     */
    private var postTypeCode: String? = null
    private var postImageUrl: String? = null
    private var postYoutubeVideoUrl: String? = null
    private var postTimestampForBadgeCount: String? = null

    /**
     * Passes the source as it is to the base class's setData; no type check is done here.
     */
    internal constructor(source: Any) {
        setData(source)
    }

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        // A key missing from the data map gives null, so any of the five fields may end up null.
        this.postId = remoteMessage.data["postId"]
        this.postTypeCode = remoteMessage.data["postTypeCode"]
        this.postImageUrl = remoteMessage.data["postImageUrl"]
        this.postYoutubeVideoUrl = remoteMessage.data["postYoutubeVideoUrl"]
        this.postTimestampForBadgeCount = remoteMessage.data["postTimestampForBadgeCount"]
    }

    override fun setNotificationSpecificData(intent: Intent) {
        val extras = intent.extras
        // With no extras bundle, nothing is assigned and the fields keep their current values.
        if (extras != null) {
            this.postId = extras.getString("postId")
            this.postTypeCode = extras.getString("postTypeCode")
            this.postImageUrl = extras.getString("postImageUrl")
            this.postYoutubeVideoUrl = extras.getString("postYoutubeVideoUrl")
            this.postTimestampForBadgeCount = extras.getString("postTimestampForBadgeCount")
        }
    }

    /**
     * The reads must follow writeToParcel exactly; if one side is reordered, values land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        postId = parcel.readString()
        postTypeCode = parcel.readString()
        postImageUrl = parcel.readString()
        postYoutubeVideoUrl = parcel.readString()
        postTimestampForBadgeCount = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(postId)
        parcel.writeString(postTypeCode)
        parcel.writeString(postImageUrl)
        parcel.writeString(postYoutubeVideoUrl)
        parcel.writeString(postTimestampForBadgeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmPostUpdateNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmPostUpdateNotificationData {
            return TmFcmPostUpdateNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmPostUpdateNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
