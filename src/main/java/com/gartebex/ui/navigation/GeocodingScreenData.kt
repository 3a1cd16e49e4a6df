/*
 * Lets the geocoding screen's arguments travel inside a Parcel, for example in a Bundle between
 * screens. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, because a Parcel is read strictly in sequence. The nullable currentAddressPosition and
 * myAddress are each preceded by a 1/0 flag saying whether a value follows.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

import com.gartebex.model.MyAddress

class GeocodingScreenData(
    val screenKey: String? = null,
    val previousScreenKey: String? = null,
    val isDestinationAddressRequired: Boolean = true,
    val isNeedSearchOnMap: Boolean = true,
    var currentAddressPosition: Int? = -1,
    val myAddress: MyAddress? = null,
    var selectedAddress: String? = null
) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(screenKey)
            writeString(previousScreenKey)
            writeInt(if (isDestinationAddressRequired) 1 else 0)
            writeInt(if (isNeedSearchOnMap) 1 else 0)
            // A null position writes only the flag 0 and reads back as null, not as the
            // constructor default of -1; a position of 5 writes 1, then 5.
            currentAddressPosition?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            myAddress?.let {
                writeInt(1)
                // MyAddress writes its fields inline in the same parcel, so createFromParcel must
                // call MyAddress.CREATOR at exactly this point in the sequence.
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            writeString(selectedAddress)
        }
    }

    companion object CREATOR : Parcelable.Creator<GeocodingScreenData> {
        override fun createFromParcel(parcel: Parcel): GeocodingScreenData {
            return GeocodingScreenData(
                screenKey = parcel.readString(),
                previousScreenKey = parcel.readString(),
                isDestinationAddressRequired = parcel.readInt() != 0,
                isNeedSearchOnMap = parcel.readInt() != 0,
                currentAddressPosition = if (parcel.readInt() != 0) parcel.readInt() else null,
                myAddress = if (parcel.readInt() != 0) MyAddress.CREATOR.createFromParcel(parcel) else null,
                selectedAddress = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GeocodingScreenData>(size)
    }
}
