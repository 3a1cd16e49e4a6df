/*
 * Describes a place by id, title, region id, street and house, all mutable and nullable, and sends
 * it through a Parcel. The two Long ids get a presence flag before the value. The strings are
 * written directly, since writeString accepts null.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

class PlaceDetails(
        var id: Long? = null, var title: String? = null, var regionId: Long? = null,
        var street: String? = null, var house: String? = null
) : Parcelable {

    /**
     * Reads must match writeToParcel's order exactly: a flag, maybe a long, a string, another
     * flag, maybe a long, then two strings.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        regionId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(street)
        parcel.writeString(house)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceDetails> {
        override fun createFromParcel(parcel: Parcel): PlaceDetails {
            return PlaceDetails(parcel)
        }

        override fun newArray(size: Int): Array<PlaceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
