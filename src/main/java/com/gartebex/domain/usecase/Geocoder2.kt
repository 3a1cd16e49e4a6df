package com.gartebex.domain.usecase

import com.gartebex.model.AmountWrapper
import io.reactivex.Single

/**
 * Resolves a text query asynchronously; the result may be null.
 */
interface Geocoder2 {
    fun geocode(query: String): Single<AmountWrapper>
}
