package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Represents a titled cost item.
 *
 * @constructor
 * @param title title of the particular cost component.
 * @param cost cost of the cost component.
 *
 */
class TitledCost(
    val title:String,
    val cost:BigDecimal)
    :Parcelable {
    /**
     * Title must be non-null; the cost is restored through Java serialization, and the cast fails
     * if the stored object is not a BigDecimal.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal
    ) {
    }

    /**
     * Order is title then cost, matching the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeSerializable(cost)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitledCost> {
        override fun createFromParcel(parcel: Parcel): TitledCost {
            return TitledCost(parcel)
        }

        override fun newArray(size: Int): Array<TitledCost?> {
            return arrayOfNulls(size)
        }
    }
}
