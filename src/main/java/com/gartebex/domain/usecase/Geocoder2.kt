package com.gartebex.domain.usecase

import com.gartebex.model.AmountWrapper
import io.reactivex.Single

/**
 * Activates a promo code asynchronously; the result may be null.
 */
interface Geocoder2 {
    fun activatePromoCode(promoCode: String): Single<AmountWrapper>
}
