/*
 * A single named address part tagged with its AddressLevel. It is parcelled as two strings: the
 * name, then the level's enum constant name.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

class AddressComponent(
    val name: String,
    val addressLevel: AddressLevel
) : Parcelable {

    /**
     * The level is restored with valueOf, so the stored string must match an existing AddressLevel
     * constant, or valueOf throws IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        AddressLevel.valueOf(parcel.readString()!!)
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(addressLevel.name)
    }

    companion object CREATOR : Parcelable.Creator<AddressComponent> {
        override fun createFromParcel(parcel: Parcel): AddressComponent {
            return AddressComponent(parcel)
        }

        override fun newArray(size: Int): Array<AddressComponent?> {
            return arrayOfNulls(size)
        }
    }
}
