/*
 * Parcelable pair: fixed order id plus nullable, editable comment.
 */
package com.gartebex.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommentWithOrderId(
    val orderId: Long,
    var comment: String?,
): Parcelable
