/*
 * Holds an assigned driver's car as an immutable Parcelable value, so it can travel in a Bundle or
 * Intent. Derived getters give alternative names and a display name. The parcel constructor reads
 * the fields back in the order writeToParcel wrote them.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The car of an assigned driver; regNum is its plate number.
 */
data class Car(
    val model: String?,
    val brand: String?,
    val plateNumber: String,
    val color: String?,
    val year: Int?
) : Parcelable {
    val regNum: String get() = plateNumber
    val manufacturer: String? get() = brand
    /**
     * Joins the non-null parts with one space: brand "B" and model "M" give "B M", one part alone
     * gives just that part, and both null give an empty string that becomes null.
     */
    val fullName: String? get() = listOfNotNull(brand, model).joinToString(" ").ifEmpty { null }

    /**
     * plateNumber is non-null, so a parcel holding a null string in the third slot makes the !!
     * throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(model)
        parcel.writeString(brand)
        parcel.writeString(plateNumber)
        parcel.writeString(color)
        // writeValue keeps a null year, which a plain writeInt could not, and readValue in the
        // constructor restores it as Int?.
        parcel.writeValue(year)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds a Parcelable's creator through a static CREATOR field, which a companion
     * object with that name provides on the JVM.
     */
    companion object CREATOR : Parcelable.Creator<Car> {
        override fun createFromParcel(parcel: Parcel): Car = Car(parcel)
        override fun newArray(size: Int): Array<Car?> = arrayOfNulls(size)
    }
}
