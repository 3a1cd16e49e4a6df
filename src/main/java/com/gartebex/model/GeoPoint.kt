/*
 * Stores a latitude and longitude and parcels them as two doubles, latitude first. As a plain
 * class, two points with equal coordinates are not equal.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model object that represents geographical point
 *
 */
class GeoPoint(
    val latitude:Double,
    val longitude:Double):Parcelable{
    /**
     * Reads the doubles in the order writeToParcel writes them; swapping either side would
     * exchange latitude and longitude.
     */
    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoPoint> {
        override fun createFromParcel(parcel: Parcel): GeoPoint {
            return GeoPoint(parcel)
        }

        override fun newArray(size: Int): Array<GeoPoint?> {
            return arrayOfNulls(size)
        }
    }
}
