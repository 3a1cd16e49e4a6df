package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes Car Assignment
 *
 *  @property car A car that is indicated to a passenger.
 *  @property point A geographical point of a car on a map.
 *  @property assigneeCall Details for calls to a driver.
 *
 * */
class CarAssignment(
   val car: Car,
   val point: GeoPoint?,
   val assigneeCall: AssigneeCall?,
) : Parcelable {
   /**
    * Reads must mirror writeToParcel: car first, then a presence flag before each nullable point
    * and assigneeCall.
    */
   constructor(parcel: Parcel) : this(
      Car.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() != 0) GeoPoint.CREATOR.createFromParcel(parcel) else null,
      if (parcel.readInt() != 0) AssigneeCall.CREATOR.createFromParcel(parcel) else null)

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Car is written unconditionally, so car must never be null; a 1 or 0 flag precedes each
    * optional field.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      car.writeToParcel(parcel, 0)
      point?.let {
         parcel.writeInt(1)
         point.writeToParcel(parcel, 0)
      } ?: parcel.writeInt(0)

      assigneeCall?.let {
         parcel.writeInt(1)
         assigneeCall.writeToParcel(parcel, 0)
      } ?: parcel.writeInt(0)
   }

   companion object CREATOR : Parcelable.Creator<CarAssignment> {
      override fun createFromParcel(parcel: Parcel): CarAssignment? {
         return CarAssignment(parcel)
      }

      override fun newArray(size: Int): Array<CarAssignment?> {
         return arrayOfNulls(size)
      }
   }

}
