/*
 * Describes one tariff option whose isSelected flag can change, and passes it through a Parcel. It
 * is not a data class, so two options are equal only when they are the same object.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

class TariffOption(
    val id: Long,
    val name: String,
    val type: String,
    val value: Float,
    var isSelected: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeFloat(value)
        // The flag is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        // Reads must follow this order: id, name, type, value, flag.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TariffOption> {
        override fun createFromParcel(parcel: Parcel) = TariffOption(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<TariffOption?> = arrayOfNulls(size)
    }
}
