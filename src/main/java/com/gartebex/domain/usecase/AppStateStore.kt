/*
 * Declares a synchronous store for session and draft state: token, phone, user id, the current
 * order, stops, vehicles, payment option, currency, price and route. Most members are getter and
 * setter pairs, so a value written through one is read back through its partner. fetchProfile is
 * the only member that returns an RxJava Single. Several clear and reset methods each drop a
 * different slice of this state.
 */
package com.gartebex.domain.usecase

import com.gartebex.cache.CachedOption
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.dto.TariffNetworkModel
import com.gartebex.dto.TariffOption
import com.gartebex.model.Address2
import com.gartebex.model.ClientAddress
import com.gartebex.model.OrderTime
import com.gartebex.model.Tariff
import io.reactivex.Single
import java.math.BigDecimal

interface AppStateStore {
    fun getVehicles(): List<Address2?>?
    fun isLoggedIn(): Boolean
    fun setComment(comment: String)
    fun setOrder(order: ClientAddress?)
    fun clearDraft()
    fun clearStops()
    fun getOrder(): ClientAddress?
    fun getPaymentOption(): CachedOption
    fun setVehicle(vehicle: Address2?)
    fun reset()
    /**
     * Both the list and its entries are nullable, so callers must handle a missing list as well as
     * missing stops.
     */
    fun getStops(): List<TariffOption?>?
    fun isActive(): Boolean
    fun setRoute(route: TariffNetworkModel)
    fun logout()
    fun setStops(stops: List<TariffOption?>?)
    fun getPhone(): String
    fun setPaymentType(paymentType: CachedOption)
    fun setStatus(status: ClientAddress.Details)
    fun setCurrency(currency: CachedOption)
    fun setPosition(from: Int, to: Int)
    fun addOrder(order: ClientAddress?)
    fun clearCache()
    fun clearOrder()
    fun getCounter(): Int
    fun getUserId(): Long?
    fun removeStopAt(index: Int)
    fun fetchProfile(): Single<SimpleIdNetworkModel>
    fun setUserId(userId: Long)
    fun setLocation(location: Tariff)
    fun getVehicleAt(index: Int): Address2?
    fun getSettings(): OrderTime
    fun getSpeed(): Float
    fun clearIds()
    fun getToken(): String
    fun getPaymentType(): CachedOption
    fun clearSession()
    fun getIds(): List<Long?>
    fun setPhone(phone: String)
    fun setPrice(price: BigDecimal)
    fun setToken(token: String)
    fun setOrderAt(index: Int, order: ClientAddress?)
    fun resetRoute()
    fun getRoute(): TariffNetworkModel?
}
