/*
 * Parcels an allow string and an optional list of numbers. The list is written as a 1/0 presence
 * flag, then its size and its entries, and the parcel constructor reads them back in that same
 * order.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class AssigneeCall(val allow: String, val numbers: ArrayList<String>?) :Parcelable{
   constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      if (parcel.readInt() != 0) {
         with(parcel) {
            readInt().let { count->
               val tempList = ArrayList<String>(count)
               for (i in 0 until count)
               {
                  tempList.add(readString()!!)
               }
               tempList
            }
         }
      }
      else null
      ){}

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(allow)
      // For example, a list of "a" and "b" writes 1, 2, "a", "b"; a null list writes only 0.
      numbers?.let {
            numList->
         parcel.writeInt(1)
         parcel.writeInt(numList.size)
            for (num in numList)
            parcel.writeString(num)
      } ?: parcel.writeInt(0)
   }

   companion object CREATOR : Parcelable.Creator<AssigneeCall> {
      override fun createFromParcel(parcel: Parcel): AssigneeCall {
         return AssigneeCall(parcel)
      }

      override fun newArray(size: Int): Array<AssigneeCall?> {
         return arrayOfNulls(size)
      }
   }
}
