/*
 * Holds a price adjustment that either adds a fixed amount or multiplies by a factor. It checks
 * that the value is usable, formats it for display and travels between Android components as a
 * Parcelable. The Parcel holds the type name and then the value, and createFromParcel reads them
 * back in that same order.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.round

data class Adjustment (
    val type : OperationType,
    val value: Double
) : Parcelable {

    /**
     * Zero or negative values always fail, and a multiplier must also be above 1: 1.0 and 0.9
     * fail, while 1.15 passes.
     */
    fun isValid(): Boolean {
        if (value <= 0) {
            return false
        }

        return if (type == OperationType.MULTIPLY && value <= 1) {
            false
        } else {
            true
        }
    }

    override fun toString(): String {
        // ADD rounds to two decimals and drops a trailing zero, so 3.0 gives "3" and 2.50 gives
        // "2.5". MULTIPLY turns 1.15 into "15".
        return when (type) {
            OperationType.ADD -> (round(value * 100) / 100).toString().removeSuffix(".0").removeSuffix(",0")
            // a multiplier is shown as the percentage it adds
            OperationType.MULTIPLY -> String.format("%d",  round(value * 100 - 100).toInt())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeDouble(value)
    }

    companion object CREATOR : Parcelable.Creator<Adjustment> {

        override fun createFromParcel(parcel: Parcel): Adjustment {
            return Adjustment(
                OperationType.valueOf(parcel.readString()!!),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Adjustment?> = arrayOfNulls(size)

    }

}
