/*
 * Sends a promo code to the data source, wrapped in ValueNetworkModel, and returns the data
 * source's Single of the resulting amount unchanged.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.Geocoder2
import com.gartebex.dto.ValueNetworkModel
import com.gartebex.model.AmountWrapper
import io.reactivex.Single

class PromoCodeRepository(private val dataSource: DataRepositoryImpl) : Geocoder2, com.gartebex.domain.interactors.PromoCodeInteractor {

    override fun activatePromoCode(valuePromoCode: String): Single<AmountWrapper> {
        return dataSource.activatePromoCode(
            ValueNetworkModel(valuePromoCode)
        )
    }
}
