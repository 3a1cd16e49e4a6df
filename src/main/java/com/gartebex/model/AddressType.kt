/*
 * Carries a pair of integers across Android parcels: writeToParcel writes pointType then
 * aliasType, and CREATOR reads them back in that same order.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Address type object.
 *
 * Class for performing Parcelable operation
 *
 */
data class AddressType(
    val pointType: Int,
    val aliasType: Int):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pointType)
        parcel.writeInt(aliasType)
    }

    companion object CREATOR : Parcelable.Creator<AddressType> {
        override fun createFromParcel(parcel: Parcel):AddressType {
            // Kotlin evaluates arguments left to right, so the first readInt fills pointType and
            // the second fills aliasType, matching the write order.
            return AddressType(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddressType?> {
            return arrayOfNulls(size)
        }
    }

}
