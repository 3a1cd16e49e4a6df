/*
 * Carries a request's ids, creation time, origin, user id, destination, desired time, cost and
 * comment, and makes it Parcelable. writeToParcel and the parcel constructor handle these nine
 * fields in the same fixed order. Only parentId and comment may be absent.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class TripRequest(
    val requestId: Long,
    val parentId: Long?,
    var createdAt: Long,
    var origin: String,
    var userId: Long,
    var destination: String,
    var desiredDateTime: String,
    var cost: BigDecimal,
    var comment: String?
) : Parcelable {

    /**
     * The !! reads and the BigDecimal cast fail at runtime if the parcel holds null in those
     * slots. For parentId, a flag of 0 gives null without reading a long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(requestId)
        // presence flag first, then the value
        parentId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeLong(createdAt)
        parcel.writeString(origin)
        parcel.writeLong(userId)
        parcel.writeString(destination)
        parcel.writeString(desiredDateTime)
        // BigDecimal goes through Java serialization, so readSerializable restores both its value
        // and its scale.
        parcel.writeSerializable(cost)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripRequest> {
        override fun createFromParcel(parcel: Parcel): TripRequest {
            return TripRequest(parcel)
        }

        override fun newArray(size: Int): Array<TripRequest?> {
            return arrayOfNulls(size)
        }
    }
}
