/*
 * Holds a live-class banner's settings (an enabled flag, three ids, a title and a subtitle) and
 * flattens them into an Android Parcel and back, so the value can pass between components.
 */
package `in`.nortafen.android.models

import android.os.Parcel
import android.os.Parcelable

data class HomeScreenLiveClassBanner(
    var enabled: Boolean = false,
    var courseId: Int = 0,
    var sectionId: Int = 0,
    var itemId: Int = 0,
    var title: String? = null,
    var subTitle: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as an int, 1 or 0; createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(courseId)
        parcel.writeInt(sectionId)
        parcel.writeInt(itemId)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenLiveClassBanner> {
        override fun createFromParcel(parcel: Parcel): HomeScreenLiveClassBanner {
            // The values are read in the exact order writeToParcel wrote them, so changing either
            // order alone would swap ids or strings.
            return HomeScreenLiveClassBanner(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HomeScreenLiveClassBanner?> {
            return arrayOfNulls(size)
        }
    }
}
