package com.gartebex.model

import com.gartebex.dto.PriceInfo

/**
 * Describes Estimation order object.
 * Estimation order is used for searching orders for a particular tariff.
 *
 */
data class EstimationOrder(
   val tariffId: Long,
   val cost:PriceInfo,
   var submissionTime:Long?,
   val estimationToken:String?,
   val tokenTTLSeconds:Int?)
