/*
 * Parcelable, read-only order summary: id, state code, route addresses, optional assignee, time
 * and prolongation flag.
 */
package com.gartebex.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShortOrderInfo(
    val id: Long,
    val state: Int,
    val route: List<Address>,
    val assignee: CarAssignment?,
    val time: String?,
    val needsProlongation: Boolean?
) : Parcelable
