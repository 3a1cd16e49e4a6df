package com.gartebex.domain.usecase

import com.gartebex.model.EstimationsOrder
import io.reactivex.Single

/**
 * Network calls for tariff estimations, returned as single-value RxJava results.
 */
interface OrderApi {
    fun getEstimation(tariffId: Long): Single<EstimationsOrder>
    fun getEstimations(tariffIds: List<Long>): Single<EstimationsOrder>
    fun getSubmissionMinutes(tariffId: Long): Single<Int>
}
