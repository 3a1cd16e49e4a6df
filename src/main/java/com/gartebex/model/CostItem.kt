/*
 * Pairs a title with a BigDecimal cost and passes both through a Parcel. The cost is written as a
 * Serializable, so createFromParcel reads it back and casts it, with the title read first and the
 * cost second.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CostItem(
    val title: String,
    val cost: BigDecimal
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeSerializable(cost)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CostItem> {

        override fun createFromParcel(parcel: Parcel) = CostItem(
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal
        )

        override fun newArray(size: Int): Array<CostItem?> = arrayOfNulls(size)
    }

}
