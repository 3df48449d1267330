/*
 * A country record read from JSON by Gson and passed between components as a Parcelable. The
 * parcel constructor reads id, name and callingCode, then four booleans stored as bytes, in
 * exactly the order writeToParcel writes them. currencySymbol is never written or read, so it
 * comes back null after a parcel round trip. The constructor is protected, so code outside the
 * class builds instances from a parcel through CREATOR.
 */
package `in`.nortafen.android.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Country protected constructor(`in`: Parcel) : Parcelable {
    @Expose
    @SerializedName("currencySymbol")
    var currencySymbol: String? = null

    @Expose
    @SerializedName("id")
    var id: Int

    @Expose
    @SerializedName("name")
    var name: String

    @Expose
    @SerializedName("callingCode")
    var callingCode: String

    @Expose
    @SerializedName("emailRequired")
    var isEmailRequired: Boolean

    @Expose
    @SerializedName("selected")
    var isSelected: Boolean

    @Expose
    @SerializedName("mobileNumberRequired")
    var isMobileNumberRequired: Boolean

    @Expose
    @SerializedName("enabled")
    var isEnabled: Boolean

    /**
     * Any change to this read order must be mirrored in writeToParcel, or every later field is
     * read from the wrong position.
     */
    init {
        id = `in`.readInt()
        // readString()!! throws if name or callingCode was written as null.
        name = `in`.readString()!!
        callingCode = `in`.readString()!!
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isEmailRequired = `in`.readByte().toInt() != 0
        isSelected = `in`.readByte().toInt() != 0
        isMobileNumberRequired = `in`.readByte().toInt() != 0
        isEnabled = `in`.readByte().toInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(callingCode)
        dest.writeByte((if (isEmailRequired) 1 else 0).toByte())
        dest.writeByte((if (isSelected) 1 else 0).toByte())
        dest.writeByte((if (isMobileNumberRequired) 1 else 0).toByte())
        dest.writeByte((if (isEnabled) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(`in`: Parcel): Country {
                return Country(`in`)
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
