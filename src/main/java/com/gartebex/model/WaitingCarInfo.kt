/*
 * Parcelable value pairing an orderId with nullable carColor, carBrand and carRegNum strings.
 */
package com.gartebex.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class WaitingCarInfo(
	val orderId: Long,
	val carColor: String?,
	val carBrand: String?,
	val carRegNum: String?
) : Parcelable
