/*
 * Keeps the order being drafted: pickup, route points, selected tariff with its option cache,
 * payment choice, comment and time. The class has no state of its own and reads and writes fields
 * of the shared DataRepositoryImpl. Tariff selection goes through setTariff, which also seeds the
 * tariffOptions map. getTariffOptions, getMandatoryOptionIds and getSpeed therefore find nothing
 * until a tariff is selected. Route edits change the list returned by dataSource.getRoutePoints in
 * place. createOrder gathers all the pieces into an OrderRequestBody and passes it to
 * dataSource.getOrderCost.
 */
package com.gartebex.data.repository2

import com.gartebex.cache.CachedOption
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.OrderRequestBody
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.dto.Tariff as DtoTariff
import com.gartebex.dto.TariffOption
import com.gartebex.geo.ModelMapper
import com.gartebex.model.Address as Address2
import com.gartebex.model.ClientAddress
import com.gartebex.model.Tariff as ModelTariff
import com.gartebex.model.OrderTime as ModelOrderTime
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Collections

class OrderDraftManager(
    private val dataSource: DataRepositoryImpl
) : AppStateStore, com.gartebex.domain.interactors.OrderCreationInteractor {
    override fun setPickupAddress(departureAddress: Address2) {
        setPickup(ClientAddress(departureAddress))
    }

    override fun setEstimationToken(value: String?) {
        dataSource.setEstimationToken(value)
    }

    override fun setPaymentType(paymentMethod: CachedOption) {
        dataSource.setSelectedPaymentMethodByUser(paymentMethod)
    }


    /**
     * Only the selected tariff is dropped; the tariffOptions cache, route, pickup and payment
     * choice stay in dataSource.
     */
    override fun clearDraft() {
        dataSource.selectedTariff = null
    }

    /**
     * This goes through setTariff, so the option cache is seeded too; nothing changes when the
     * service has no tariff list or the list is empty.
     */
    override fun selectFirstTariff() {
        dataSource.getCurrentService().get().tariffs?.firstOrNull()?.let {
            setTariff(it)
        }
    }

    /**
     * Options come back only for the selected tariff's id. setTariff and setTariffOptions both
     * write a one-entry map, so options cached for an earlier tariff are gone once another tariff
     * is seeded.
     */
    override fun getTariffOptions(): List<TariffOption>? {
        if (getTariffId() in dataSource.tariffOptions.keys) {
            return dataSource.tariffOptions[getTariffId()]
        }
        return null
    }

    override fun getRoutePoints(): List<Address2> {
        return dataSource.getRoutePoints().map { it.address }
    }

    override fun setPickupDetails(addressDetails: ClientAddress.Details) {
        // With no pickup set, the safe call drops the details without error.
        dataSource.getStartAddress()?.details = addressDetails
    }


    override fun clearRoutePoints() {
        dataSource.getRoutePoints().clear()
    }

    /**
     * Compares the admin component names of the pickup and the first route point; with no pickup
     * and no route point both sides are null, so the result is true.
     */
    override fun isFirstRoutePointInPickupArea(): Boolean {
        return getPickup()?.address?.adminComponent?.name == getRoutePoints().firstOrNull()?.adminComponent?.name
    }

    // Last position of the selected tariff in the current list, 0 when it is not there
    override fun getTariffIndex(): Int {
        return dataSource.getCurrentService().get().let { session ->
            getTariff()?.let { currentTariff ->
                var index: Int? = null
                session.tariffs?.forEachIndexed { i, tariff ->
                    if (tariff.id == currentTariff.id) {
                        index = i
                    }
                }
                index
            }
        } ?: 0
    }

    override fun getCurrencySign(): String {
        return dataSource.getCurrentService().get().settings?.currency?.sign ?: ""
    }

    override fun getTariffId(): Long? {
        return getTariff()?.id
    }

    override fun getOrderTime(): ModelOrderTime? {
        return dataSource.getOrderTime()
    }

    override fun setPickup(departureAddress: ClientAddress) {
        dataSource.setStartAddress(departureAddress)
    }


    override fun selectTariff(tariff: ModelTariff) {
        // The model tariff is converted to the network type first, so it passes through setTariff
        // and seeds the option cache.
        setTariff(ModelMapper.toNetworkTariff(tariff))
    }

    override fun clearComment() {
        dataSource.setComment(null)
    }


    override fun getPaymentType(): CachedOption = dataSource.getSelectedPaymentMethod()

    override fun getPaymentPreference(): CachedOption = getPaymentType()

    override fun getPaymentPreferences(): CachedOption = getPaymentType()

    override fun getPreferredPaymentOption(): CachedOption = getPaymentType()

    override fun getOrderInfo(): CachedOption = getPaymentType()

    override fun getEstimationToken(): String? = dataSource.getEstimationToken()

    override fun getBonusAmount(): BigDecimal? = dataSource.getExtra()

    override fun getPickup(): ClientAddress? {
        return dataSource.getStartAddress()
    }

    override fun getTariff(): DtoTariff? {
        return dataSource.selectedTariff
    }

    override fun createOrder(): Single<SimpleIdNetworkModel> {
        // Writes the current selection into the by-user payment slot before the body is built.
        setPaymentType(getPaymentType())
        val paymentMethod = ModelMapper.toNetworkPaymentMethod(getPaymentType())
        val tariffId = getTariff()?.id
        val options = getMandatoryOptionIds()
        // Without a pickup, a placeholder AddressNetworkModel built from the string "unknown" and
        // three nulls is sent, so the route still starts with a pickup entry.
        val pickup = getPickup()?.let { ModelMapper.toNetworkBooking(it) }
            ?: AddressDetailsNetworkModel(AddressNetworkModel("unknown", null, null, null))
        val bookings = getRoutePoints().map { ModelMapper.toNetworkBooking(ClientAddress(it)) }
        // The pickup comes first, then the route points in stored order: pickup P and points A, B
        // give [P, A, B].
        val route = listOf(pickup) + bookings
        val schedule = dataSource.getNetworkOrderTime()
        // Bonuses are sent as null when the payment key is "contractor"; otherwise the stored
        // extra amount is sent.
        val useBonuses = if (getPaymentType().key == "contractor") null else dataSource.getExtra()
        val body = OrderRequestBody(
            paymentMethod = paymentMethod,
            route = route,
            tariff = tariffId,
            options = options,
            time = schedule,
            comment = getComment(),
            useBonuses = useBonuses,
            disableSms = dataSource.isDoNotSendSmsMe(),
            disableVoice = dataSource.isDoNotCallMe(),
            enablePushUpdates = true,
            estimationToken = dataSource.getEstimationToken()
        )
        // The request goes to dataSource.getOrderCost, and its Single is returned without further
        // mapping.
        return dataSource.getOrderCost(body)
    }

    override fun getComment(): String? = dataSource.getComment()

    override fun clearPickup() {
        dataSource.setStartAddress(null)
    }


    override fun reverseRoutePoints() {
        Collections.reverse(dataSource.getRoutePoints())
    }

    override fun setComment(comment: String) {
        dataSource.setComment(comment)
    }

    override fun setTariffOptions(optionsList: List<TariffOption>) {
        // Without a selected tariff the list is dropped; otherwise the whole cache becomes a
        // single entry for that id.
        getTariffId()?.let {
            dataSource.tariffOptions = mapOf(it to optionsList)
        }
    }

    override fun getRoutePointAt(index: Int): Address2 {
        // An index outside the list throws IndexOutOfBoundsException from the list, as do
        // removeRoutePointAt and setRoutePointAt.
        return dataSource.getRoutePoints()[index].address
    }

    override fun removeRoutePointAt(index: Int) {
        dataSource.getRoutePoints().removeAt(index)
    }

    override fun setRoutePointAt(index: Int, addressForOrder: ClientAddress) {
        dataSource.getRoutePoints()[index] = addressForOrder
    }

    /**
     * Null when the selected tariff has no cache entry; an empty list when it has entries but none
     * are mandatory.
     */
    override fun getMandatoryOptionIds(): MutableList<Long>? =
        dataSource.tariffOptions[getTariffId()]?.filter { it.mandatory }?.map { it.id }
            ?.toMutableList()

    override fun clearTariffOptions() {
        dataSource.tariffOptions = emptyMap()
    }


    override fun setTariff(t: DtoTariff?) {
        dataSource.selectedTariff = t

        // The cache is seeded only for a tariff it does not yet hold, so options already set
        // through setTariffOptions for the same id are kept. Seeding replaces the whole map with one
        // entry.
        if (t != null && t.id !in dataSource.tariffOptions.keys) {
            dataSource.tariffOptions = mapOf(t.id to t.options)
        }
    }

    override fun setOrderTime(timestamp: String) {
        // Stores the timestamp with the kind string "absolute"; clearOrderTime stores a default
        // ModelOrderTime instead.
        dataSource.setOrderTime(ModelOrderTime("absolute", timestamp))
    }

    /**
     * Clears the comment, tariff options and order time; the selected tariff, pickup, route and
     * payment choice are kept.
     */
    override fun reset() {
        dataSource.setComment(null)
        dataSource.tariffOptions = emptyMap()
        clearComment()
        clearOrderTime()
    }

    /**
     * Moves one element by adjacent swaps, shifting the ones in between. From 0 to 2 on [A, B, C]
     * gives [B, A, C], then [B, C, A]. From 2 to 0 gives [A, C, B], then [C, A, B]. Equal indices
     * change nothing.
     */
    override fun moveRoutePoint(fromIndex: Int, toIndex: Int) {
        if (fromIndex < toIndex) {
            for (i in fromIndex until toIndex) {
                Collections.swap(dataSource.getRoutePoints(), i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(dataSource.getRoutePoints(), i, i - 1)
            }
        }
    }

    override fun setPaymentMethod(selectedPaymentMethod: CachedOption) {
        dataSource.setSelectedPaymentMethod(selectedPaymentMethod)
    }

    override fun setBonusAmount(bonuses: BigDecimal) {
        dataSource.setExtra(bonuses)
    }

    override fun getPaymentOption(): CachedOption {
        return dataSource.getSelectedPaymentMethodByUser()
    }

    override fun setTariffId(tariffId: Long) {
        // An id missing from the current service's tariffs leaves the selection unchanged.
        dataSource.getCurrentService().get().tariffs?.find { it.id == tariffId }?.let {
            setTariff(it)
        }
    }

    override fun addRoutePoint(addressForOrder: ClientAddress) {
        dataSource.getRoutePoints().add(addressForOrder)
    }

    /**
     * True for an empty route; with no pickup, only points whose admin component name is also null
     * pass.
     */
    override fun isRouteInPickupArea(): Boolean {
        val name = getPickup()?.address?.adminComponent?.name
        return getRoutePoints().all {
            it.adminComponent?.name == name
        }
    }

    /**
     * Adds up the value of the selected tariff's mandatory options, so 1.5 and 2.0 give 3.5; the
     * result is 0 when nothing is cached.
     */
    override fun getSpeed(): Float =
        getTariffOptions()?.filter { it.mandatory }?.fold(0f) { sum, option -> sum + option.value } ?: 0f


    override fun clearOrderTime() {
        dataSource.setOrderTime(ModelOrderTime())
    }
}
