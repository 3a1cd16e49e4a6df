/*
 * Applies a fetched service to the repository's shared state and then emits whatever service is
 * stored. A kind of "same" leaves everything untouched, so the previously stored service is
 * returned; any other kind replaces it.
 */
package com.gartebex.data.repository2

import com.gartebex.LoyaltyPointType
import com.gartebex.tracking.ServiceHolder
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.ServiceInfo
import io.reactivex.Single
import io.reactivex.functions.Function

class ServiceUpdateHandler(private val owner: ServiceRepository) : Function<Any, Single<ServiceInfo>> {

    override fun apply(serviceState: Any): Single<ServiceInfo> {
        return serviceState.let {
            val resultService = it as ServiceInfo

            if (resultService.kind != "same") {
                owner.dataSource.getCurrentService().set(resultService)

                owner.dataSource.setPreviousServiceId( resultService.serviceId)

                resultService.tariffs
                    ?.first()
                    ?.let {
                        // A default tariff is set only when none is selected yet, and
                        // tariffOptions is then replaced by a one-entry map for that tariff.
                        if (owner.dataSource.selectedTariff == null) {
                            owner.dataSource.selectedTariff = it

                            owner.dataSource.tariffOptions = (
                                mapOf(
                                    it.id to it.options
                                )
                            )
                        }
                    }
                // Clears the stored extra when the service's loyalty type equals
                // LoyaltyPointType.NONE.
                if (resultService.lptype == LoyaltyPointType.NONE.lpType) {
                    owner.dataSource.setExtra(null)
                }
                // The event is posted after the service, its id and any default tariff are stored.
                owner.rxBus.post(ServiceHolder(service = resultService.run { ModelMapper.toUiTrip(this) }))

            }
            Single.just<ServiceInfo>(owner.dataSource.getCurrentService().get())
        }
    }
}
