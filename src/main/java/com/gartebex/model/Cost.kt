/*
 * Parcelable mutable cost entry; amount defaults to zero, text fields to empty, optional parts to
 * null.
 */
package com.gartebex.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Cost(
    var type: String="",
    var amount: Float = 0.00f,
    var calculation: String="",
    var modifier: Adjustment?=null,
    var fixed: Float?=null,
    var details: ArrayList<CostItem>?=null,
    var currencySign: String=""
): Parcelable
