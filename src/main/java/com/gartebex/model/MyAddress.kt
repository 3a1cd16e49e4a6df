/*
 * Attaches a room id and a name to a ClientAddress and passes all three through a Parcel.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class MyAddress(
    val roomId: Long,
    var name: String,
    var clientAddress: ClientAddress
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(roomId)
        parcel.writeString(name)
        // The address is written inline rather than as a nested parcelable. createFromParcel
        // therefore reads it last with ClientAddress.createFromParcel, matching this order.
        clientAddress.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<MyAddress> {
        override fun createFromParcel(parcel: Parcel) = MyAddress(
            parcel.readLong(),
            parcel.readString()!!,
            ClientAddress.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<MyAddress?> = arrayOfNulls(size)
    }

}
