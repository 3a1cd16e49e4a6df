/*
 * Carries the navigation context for the search-on-map screen through a Bundle by implementing
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Nullable nested values are prefixed
 * with an int flag so the reader knows whether a value follows. Any field added or reordered must
 * change both sides together.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import com.gartebex.model.MyAddress

/**
 * Both screen keys may be null. currentAddressPosition defaults to -1 but may also be set to null,
 * and the two cases survive parcelling differently.
 */
class SearchOnMapScreenData(
    val previousScreenKey: String?,
    val backToScreenKey: String? = null,
    val myAddress: MyAddress? = null,
    var currentAddressPosition: Int? = -1
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(previousScreenKey)
        parcel.writeString(backToScreenKey)

        if (myAddress != null) {
            // A flag of 1 tells the reader a MyAddress follows, and 0 means nothing follows. The
            // reader checks for a nonzero flag before calling MyAddress.CREATOR.
            parcel.writeInt(1)
            myAddress.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The var is copied to a local so the null check smart-casts. For example, 3 is written as
        // 1 then 3, -1 as 1 then -1, and null as a single 0.
        val position = currentAddressPosition
        if (position != null) {
            parcel.writeInt(1)
            parcel.writeInt(position)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the reads below consume the parcel
     * in the order writeToParcel produced.
     */
    class Creator : Parcelable.Creator<SearchOnMapScreenData> {
        override fun createFromParcel(parcel: Parcel): SearchOnMapScreenData {
            return SearchOnMapScreenData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    MyAddress.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
            )
        }

        /**
         * Arrays start filled with nulls, matching the nullable element type.
         */
        override fun newArray(size: Int): Array<SearchOnMapScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchOnMapScreenData> =
            Creator()
    }

}
