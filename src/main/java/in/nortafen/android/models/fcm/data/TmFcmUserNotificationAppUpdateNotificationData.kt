/*
 * Carries an app-update prompt: a dialog title and subtitle, a store link and a store version
 * number. These come from an FCM data map or Intent extras and are passed on as a Parcelable. Only
 * the version field decides whether the notification is shown in the tray. It is shown only when a
 * version arrived and that version differs from what TmUtility.getAppVersionForApiHeader returns
 * for the running app.
 */
package `in`.nortafen.android.models.fcm.data

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

import `in`.nortafen.android.utilities.TmUtility

class TmFcmUserNotificationAppUpdateNotificationData : TmFcmNotificationBaseData {
    var appUpdateDialogTitle: String? = null
    var appUpdateDialogSubTitle: String? = null
    var googlePlayStoreLink: String? = null
    var googlePlayStoreVersionNumber: String? = null

    override fun setNotificationSpecificData(remoteMessage: RemoteMessage) {
        this.appUpdateDialogTitle = remoteMessage.data["appUpdateDialogTitle"]
        this.appUpdateDialogSubTitle = remoteMessage.data["appUpdateDialogSubTitle"]
        this.googlePlayStoreLink = remoteMessage.data["googlePlayStoreLink"]
        this.googlePlayStoreVersionNumber = remoteMessage.data["googlePlayStoreVersionNumber"]
    }

    override fun setNotificationSpecificData(intent: Intent) {

        val extras = intent.extras
        // A null extras bundle leaves all four fields as they were.
        if(extras != null) {
            this.appUpdateDialogTitle = extras.getString("appUpdateDialogTitle")
            this.appUpdateDialogSubTitle = extras.getString("appUpdateDialogSubTitle")
            this.googlePlayStoreLink = extras.getString("googlePlayStoreLink")
            this.googlePlayStoreVersionNumber = extras.getString("googlePlayStoreVersionNumber")
        }
    }

    internal constructor(source: Any) {
        setData(source)
    }

    /**
     * This is an equality test, not an ordering, so a received version older than the app's also
     * returns true. Example: a received 5 against an app value of 6 gives true, and equal values
     * give false. A null version gives false without calling TmUtility.
     */
    override fun shouldShowNotificationInNotificationTray(context: Context): Boolean {
        val googlePlayStoreVersionNumberTemp = this.googlePlayStoreVersionNumber
        // A NumberFormatException raised in this block is swallowed, and the method then returns
        // false.
        try {
            if (googlePlayStoreVersionNumberTemp != null) {
                return googlePlayStoreVersionNumberTemp != TmUtility.getAppVersionForApiHeader(context)
            }
        }
        catch (e: NumberFormatException) {}

        return false
    }


    /**
     * Reads the base state, then the title, subtitle, link and version, in the same order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : super() {
        super.readFromParcel(parcel)
        appUpdateDialogTitle = parcel.readString()
        appUpdateDialogSubTitle = parcel.readString()
        googlePlayStoreLink = parcel.readString()
        googlePlayStoreVersionNumber = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(appUpdateDialogTitle)
        parcel.writeString(appUpdateDialogSubTitle)
        parcel.writeString(googlePlayStoreLink)
        parcel.writeString(googlePlayStoreVersionNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TmFcmUserNotificationAppUpdateNotificationData> {
        override fun createFromParcel(parcel: Parcel): TmFcmUserNotificationAppUpdateNotificationData {
            return TmFcmUserNotificationAppUpdateNotificationData(parcel)
        }

        override fun newArray(size: Int): Array<TmFcmUserNotificationAppUpdateNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
