/*
 * Bundles an Address, an optional pickup point id and mutable Details so they can travel through a
 * Parcel. writeToParcel puts the nested Address, the flagged id and the nested Details into one
 * stream, and the parcel constructor reads them back in that order. A field added on one side must
 * go in the same place on the other.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class ClientAddress(val address: Address, val pickupPointId: Long? = null, var details: Details = Details()) :
    Parcelable {
    /**
     * The nested Address and Details are read from the same parcel, in line, in the order
     * writeToParcel produces them.
     */
    constructor(parcel: Parcel) : this(
        Address.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        Details.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Nested objects are written inline with their own writeToParcel, not with
        // writeParcelable, so the reader must call their creators directly.
        address.writeToParcel(parcel, 0)
        // presence flag first, then the value
        pickupPointId?.let {
            // For example, id 42 writes 1 then 42, while null writes only 0, and the reader then
            // skips readLong.
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        details.writeToParcel(parcel, 0)
    }

    override fun describeContents() = 0

    data class Details(var entrance: String? = null, var flat: String? = null, var comment: String? = null) :
        Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes the three nullable strings in the order the parcel constructor reads them, and
         * nulls come back as nulls.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(entrance)
            writeString(flat)
            writeString(comment)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel) = Details(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Details>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientAddress> {
        override fun createFromParcel(parcel: Parcel) = ClientAddress(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ClientAddress?>(size)
    }
}
