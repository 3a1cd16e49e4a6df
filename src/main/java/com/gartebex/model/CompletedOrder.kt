/*
 * Parcelable record of a finished order: route, itemized check, and BigDecimal total, used bonuses
 * and amount to pay.
 */
package com.gartebex.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigDecimal

@Parcelize
class CompletedOrder(
	val completionDate: String,
	val route: ArrayList<ClientAddress>,
	val comment: String?,
	val check: ArrayList<TitledCost>,
	val total: BigDecimal,
	val usedBonuses: BigDecimal,
	val toPay: BigDecimal
) : Parcelable
