/*
 * Holds a redirect URL and vendor name as a Parcelable, writing both strings and reading them back
 * in the same order.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class CardAdditionRef(
        val redirectUrl: String,
        val vendor: String
) : Parcelable {

    /**
     * Both reads use !!, so a null string in these slots throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectUrl)
        parcel.writeString(vendor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardAdditionRef> {
        override fun createFromParcel(parcel: Parcel): CardAdditionRef {
            return CardAdditionRef(parcel)
        }

        override fun newArray(size: Int): Array<CardAdditionRef?> {
            return arrayOfNulls(size)
        }
    }
}
