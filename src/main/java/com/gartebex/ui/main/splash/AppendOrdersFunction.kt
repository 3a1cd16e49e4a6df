/*
 * Mapper step that converts the non-null short orders with ModelMapper.toUiOffer, appends them to
 * the orders of the state given at construction, and returns that same mutated state.
 */
package com.gartebex.ui.main.splash

import com.gartebex.geo.ModelMapper
import com.gartebex.dto.OrderState
import com.gartebex.model.OrdersState
import io.reactivex.functions.Function

class AppendOrdersFunction(private val preInstallation: OrdersState) : Function<List<OrderState?>?,
        OrdersState> {
    override fun apply(listShortOrderInfo: List<OrderState?>): OrdersState {
        preInstallation.orders.addAll(
                listShortOrderInfo.filterNotNull().map { ModelMapper.toUiOffer(it) })
        return preInstallation
    }
}
