/*
 * Holds the display data for one priced product variant and flattens it into an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because Parcel values
 * are read back by position, not by name.
 */
package `in`.nortafen.android.models

import android.os.Parcel
import android.os.Parcelable

data class ProductVariantPrice(

    var id: Int,
    var title: String,
    var subtitle: String?,
    var courseStartsAtDisplayText: String?,

    var paid: Boolean,

    var finalPriceDisplayValue: String,
    var cancelledPriceDisplayValue: String?,

    var facebookAppEventTrackingPrice: String?,
    var facebookAppEventTrackingCurrencyCode: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(courseStartsAtDisplayText)
        // paid travels as an int, 1 or 0, and any nonzero value is read back as true.
        parcel.writeInt(if (paid) 1 else 0)
        parcel.writeString(finalPriceDisplayValue)
        parcel.writeString(cancelledPriceDisplayValue)
        parcel.writeString(facebookAppEventTrackingPrice)
        parcel.writeString(facebookAppEventTrackingCurrencyCode)
    }

    companion object CREATOR : Parcelable.Creator<ProductVariantPrice> {
        override fun createFromParcel(parcel: Parcel): ProductVariantPrice {
            // Reads fields in exactly the order they were written. title and
            // finalPriceDisplayValue are non-null properties, so their strings are asserted with
            // !!.
            return ProductVariantPrice(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductVariantPrice?> {
            return arrayOfNulls(size)
        }
    }
}
