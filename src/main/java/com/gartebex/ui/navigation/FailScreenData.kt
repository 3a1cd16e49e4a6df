/*
 * Parcelable record of a required screen key, optional payloads of three kinds, and a
 * connection-error flag. writeToParcel and createFromParcel must keep the same field order.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

class FailScreenData(
    val previousScreenKey: String,
    val previousScreenData: Long? = null,
    val previousScreenDataString: String? = null,
    val previousScreenParcelable: Parcelable? = null,
    val isConnectionError: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(previousScreenKey)
        // A nullable Long has no direct Parcel form, so a flag int comes first: 1 followed by the
        // value, or 0 alone. For example, 42 writes 1 then 42, and null writes just 0.
        previousScreenData?.let {
            writeInt(1)
            writeLong(previousScreenData)
        } ?: writeInt(0)
        writeString(previousScreenDataString)
        // writeParcelable also records the class name, which readParcelable uses with this class's
        // loader to rebuild the object.
        writeParcelable(previousScreenParcelable, flags)
        writeInt(if (isConnectionError) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FailScreenData> {
        /**
         * Reads fields in write order. The !! holds for Parcels written here, because
         * previousScreenKey is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = FailScreenData(
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readParcelable(FailScreenData::class.java.classLoader),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FailScreenData?> = arrayOfNulls(size)
    }
}
