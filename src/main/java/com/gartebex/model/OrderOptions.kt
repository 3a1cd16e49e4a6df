/*
 * Ties a list of tariff options to an order id and passes them through a Parcel. The Parcel holds
 * the id, then the option count, then each option written inline.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class OrderOptions(
    val orderId: Long,
    val options: ArrayList<TariffOption>
) : Parcelable {
    override fun describeContents() = 0

    override fun toString() = "OptionsWithOrderId(orderId=$orderId, options=$options)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        // The count written here tells createFromParcel how many options to read back.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object CREATOR : Parcelable.Creator<OrderOptions> {
        override fun createFromParcel(parcel: Parcel): OrderOptions {
            val orderId = parcel.readLong()
            val size = parcel.readInt()
            val options = ArrayList<TariffOption>(size)
            // Counts down from the stored size and reads one option on each pass. A size of 0
            // gives an empty list.
            var i = size
            while (i != 0) {
                options.add(TariffOption.createFromParcel(parcel))
                i--
            }
            return OrderOptions(orderId, options)
        }

        override fun newArray(size: Int): Array<OrderOptions?> = arrayOfNulls(size)
    }

}
