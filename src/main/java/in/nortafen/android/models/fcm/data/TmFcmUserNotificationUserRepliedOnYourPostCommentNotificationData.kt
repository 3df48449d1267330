/*
 * Both constructors pass their input straight to the parent, so this class adds no data of its
 * own. It exists as a type of its own, which its CREATOR keeps when a message is unparcelled.
 */
package `in`.nortafen.android.models.fcm.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the comment, post and reply ids of a reply someone wrote to the user's post comment: the
 * same keys, read and parcelled in the same order, as a reply on a comment the user replied on.
 */
class TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData :
    TmFcmUserNotificationUserRepliedOnPostCommentYouRepliedOnNotificationData {

    constructor(source: Any) : super(source)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Android finds a Parcelable's creator in a static CREATOR field, which this companion named
     * CREATOR provides. It rebuilds this subclass rather than the parent.
     */
    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData {
            return TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationUserRepliedOnYourPostCommentNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
