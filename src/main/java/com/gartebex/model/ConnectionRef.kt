/*
 * Wraps one connection path string as a Parcelable by writing and reading that single string.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

class ConnectionRef(val connectionPath: String) : Parcelable {

    /**
     * The !! makes a null string in the parcel throw instead of giving a null path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectionPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConnectionRef> {
        override fun createFromParcel(parcel: Parcel): ConnectionRef {
            return ConnectionRef(parcel)
        }

        override fun newArray(size: Int): Array<ConnectionRef?> {
            return arrayOfNulls(size)
        }
    }
}
