/*
 * Parcelable holder for a nullable phone number and a nullable screen key. It is written to a
 * Parcel by hand and rebuilt by the CREATOR companion.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

class ConfirmRegistrationScreenData(
    val phoneNumber: String?,
    val backToScreenKey: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in createFromParcel: phone number first, then the key.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        parcel.writeString(phoneNumber)
        parcel.writeString(backToScreenKey)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmRegistrationScreenData> {
        override fun createFromParcel(parcel: Parcel) = ConfirmRegistrationScreenData(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ConfirmRegistrationScreenData?> = arrayOfNulls(size)
    }

}
