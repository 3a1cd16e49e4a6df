/*
 * Builds ride-estimate requests from the trip state held in the data source and returns the priced
 * result as a Single. buildStops turns the start address and the route points into the route, and
 * each request adds the selected payment method, order time, pickup point and one entry per
 * tariff. Both loadEstimates and getEstimation fail the Single without a network call when the
 * route is empty.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.OrderApi
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.LocationNetworkModel
import com.gartebex.dto.RideRequest
import com.gartebex.dto.RouteEstimationsNetworkModel
import com.gartebex.dto.TariffOptionsBody
import com.gartebex.model.EstimationsOrder
import io.reactivex.Single
import io.reactivex.functions.Function

open class EstimationRepository(
    private val dataSource: DataRepositoryImpl,
    rxBusCommon: RxBusCommon
) : OrderApi {

    /**
     * Casts the network response to RouteEstimationsNetworkModel and converts it with
     * ModelMapper.toUiRouteInfo; any other response type throws ClassCastException inside map and
     * ends the Single with that error.
     */
    object EstimationsRouteMapper : Function<Any, EstimationsOrder> {
        override fun apply(t: Any): EstimationsOrder =
            ModelMapper.toUiRouteInfo(t as RouteEstimationsNetworkModel)
    }

    /**
     * Same conversion as EstimationsRouteMapper; getEstimation uses this one.
     */
    object EstimationsUiMapper : Function<Any, EstimationsOrder> {
        override fun apply(t: Any): EstimationsOrder =
            ModelMapper.toUiRouteInfo(t as RouteEstimationsNetworkModel)
    }

    private fun loadEstimates(
        routeIds: List<Long>,
        stops: List<LocationNetworkModel>
    ): Single<EstimationsOrder> {
        // Only the selected tariff carries options, taken as its mandatory option ids from the
        // cached tariffOptions map: for ids [5, 7] with tariff 7 selected, 5 gets null options and
        // 7 gets the mandatory ids stored under 7.
        val request = RideRequest(
            paymentMethod = ModelMapper.toNetworkPaymentMethod(dataSource.getSelectedPaymentMethod()),
            route = stops,
            tariff = routeIds.map { tariffId ->
                val filteredOptions =
                    if (dataSource.selectedTariff?.id == tariffId) {
                        dataSource.selectedTariff?.id?.let {
                            dataSource.tariffOptions[it]
                                ?.filter { it.mandatory }
                                ?.map { it.id }
                        }
                    } else null

                TariffOptionsBody(
                    tariffId = tariffId,
                    options = filteredOptions
                )
            },
            time = dataSource.getNetworkOrderTime(),
            pickupPointId = dataSource.getStartAddress()?.pickupPointId
        )
        return if (request.route.isNotEmpty()) {
            dataSource.getEstimations(request).map(EstimationsRouteMapper)
        } else {
            Single.error(Throwable("Route is empty"))
        }
    }

    /**
     * The start point, when its position is known, comes first, followed by the route points in
     * their stored order.
     */
    private fun buildStops(): MutableList<LocationNetworkModel> {
        val stops = mutableListOf<LocationNetworkModel>()

        dataSource.getStartAddress()?.address?.position?.let {
            stops.add(
                ModelMapper.toNetworkPoint(it)
            )
        }

        // Route points without a position are dropped rather than failing the request.
        dataSource.getRoutePoints()
            .map {
                it.address.position
            }
            .mapNotNull {
                it?.let {
                    ModelMapper.toNetworkPoint(it)
                }
            }
            .let {
                stops.addAll(it)
            }
        return stops
    }

    override fun getEstimation(tariffId: Long): Single<EstimationsOrder> {

        // Unlike loadEstimates, the options come from the current service's tariff entry, not from
        // the cached tariffOptions; an unknown tariff id yields null options.
        val orderOptions =
            dataSource.getCurrentService().get().tariffs?.find { it.id == tariffId }?.options
                ?.filter { it.mandatory }?.map { it.id }
        val request = RideRequest(
            paymentMethod = ModelMapper.toNetworkPaymentMethod(dataSource.getSelectedPaymentMethod()),
            route = buildStops(),
            tariff = listOf(
                TariffOptionsBody(
                    tariffId = tariffId,
                    options = orderOptions
                )
            ),
            time = dataSource.getNetworkOrderTime(),
            pickupPointId = dataSource.getStartAddress()?.pickupPointId
        )
        return if (request.route.isNotEmpty()) {
            dataSource.getEstimations(request).map(EstimationsUiMapper)
        } else {
            Single.error(Throwable("Route is empty"))
        }
    }

    override fun getEstimations(tariffIds: List<Long>): Single<EstimationsOrder> =
        loadEstimates(tariffIds, buildStops())

    override fun getSubmissionMinutes(tariffId: Long): Single<Int> {
        return loadEstimates(listOf(tariffId), buildStops())
            .flatMap {
                // Takes the first estimation's submissionTime divided by 60 and truncated: 150
                // gives 2, 45 gives 0 and is raised to 1 so the result is never 0, and a missing
                // time gives -1.
                Single.just(when (val value: Int? = (it.estimationOrder[0]).submissionTime?.div(60)?.toInt()) {
                    null -> -1
                    0 -> 1
                    else -> value
                })
            }
    }
}
