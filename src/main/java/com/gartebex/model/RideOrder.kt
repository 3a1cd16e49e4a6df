/*
 * Parcelable ride order in which every parameter has a default, so RideOrder() yields an empty
 * order.
 */
package com.gartebex.model

import android.os.Parcelable
import com.gartebex.OrderState
import com.gartebex.geo.PaymentPreference
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

/**
 * stateId becomes -1 if OrderState.CANCELED has no stateId; price and phone are private but still
 * parcelled, and elapsedTime is the only mutable field.
 */
@Parcelize
class RideOrder(
	val stateId: Int = OrderState.CANCELED.stateId ?: -1,
	val route: ArrayList<ClientAddress> = ArrayList(),
	val state: CarAssignment? = null,
	val options: ArrayList<TariffOption> = ArrayList(),
	val comment: String? = null,
	val fixed: Boolean = false,
	val note: String? = null,
	private val price: Double? = null,
	val cost: Cost = Cost(),
	val discount: BigDecimal? = null,
	private val phone: String? = null,
	val driver: PaymentPreference.PreferenceItem? = null,
	var elapsedTime: Long = 0L,
	val paidOnline: Boolean = false,
	val finalPrice: BigDecimal? = null,
	val bonusUsed: Boolean = false
) : Parcelable
