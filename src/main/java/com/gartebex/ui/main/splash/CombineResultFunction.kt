/*
 * BiFunction that saves the incoming ServerTime through the presenter's service use case, cast to
 * ServiceRepository, then builds a fresh OrdersState from that time and the constructor flag. The
 * TypedRecord argument is never read.
 */
package com.gartebex.ui.main.splash

import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.model.OrdersState
import com.gartebex.model.ServerTime
import com.gartebex.model.TypedRecord
import io.reactivex.functions.BiFunction

class CombineResultFunction(
        private val presenter: SplashPresenter,
        private val isMapEnabled: Boolean) : BiFunction<TypedRecord,
        ServerTime, OrdersState> {
    override fun apply(t: TypedRecord, u: ServerTime): OrdersState {
        (presenter.serviceUseCase as ServiceRepository).saveServerTime(u)
        // Orders start from the state's default; isMapEnabled becomes the updated flag.
        return OrdersState(serverTime = u,
                updated = isMapEnabled)
    }
}
