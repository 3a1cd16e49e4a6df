/*
 * Answers service queries from the service info stored in the data source, and refreshes that info
 * through getServiceInfo. The refresh loads payment methods, keeps the selected method if the
 * server still offers its kind or switches to cash, stores that choice, posts a RouteSegment event
 * and fetches the service with the chosen method and the previous service id. ServiceUpdateHandler
 * stores the fetched service before ServiceToUiMapper converts it, so the plain getters reflect
 * the last stored service, or an empty ServiceInfo after resetService.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.tracking.RouteSegment
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Receipt
import com.gartebex.geo.ModelMapper
import com.gartebex.cache.CachedOption
import com.gartebex.dto.ParamsServiceBodyNetworkModel
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.dto.ServiceInfo
import com.gartebex.geo.PaymentPreference.CashPreference
import com.gartebex.model.AllowanceInfo
import com.gartebex.model.OrderType
import com.gartebex.model.ServerTime
import com.gartebex.model.Tariff as TariffModel
import com.gartebex.model.Toggle
import com.gartebex.model.TypedRecord
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

open class ServiceRepository(
    internal val dataSource: DataRepositoryImpl,
    internal val rxBus: RxBusCommon
) : Receipt{


    companion object{

        /**
         * Every service fetch passes through ServiceUpdateHandler, so the response updates shared
         * state before any caller sees it.
         */
        internal fun fetchService(repository: ServiceRepository, params: ParamsServiceBodyNetworkModel): Single<ServiceInfo> {
            return repository.dataSource.getService(params).flatMap(ServiceUpdateHandler(repository))
        }
    }

    override fun clearPreviousServiceId() {
        dataSource.setPreviousServiceId(null)
    }


    fun resetService() {
        dataSource.getCurrentService().set(ServiceInfo())
    }
    /**
     * Empty string when the service, its settings or its currency have no sign.
     */
    override fun getCurrencySign(): String =
        dataSource.getCurrentService().get().settings?.currency?.sign ?: ""

    override fun getServerTime(): Single<ServerTime> = dataSource.getServerTime().map(ServerTimeMapper)

    object ServerTimeMapper : Function<Any, ServerTime> {
        override fun apply(t: Any): ServerTime {

            val serverTime = t as String
            // withOffsetParsed keeps the server's own offset as the zone instead of converting to
            // the device zone.
            val parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
            val dateTime: DateTime = parser.parseDateTime(serverTime)
            val timeZone: TimeZone = dateTime.zone.toTimeZone()
            val simpleDateFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            simpleDateFormat.timeZone = timeZone
            // The device's current time is formatted in the server's zone; the last two characters
            // are then replaced, so an offset of +0530 is shown as +0500.
            var currentTime = simpleDateFormat.format(System.currentTimeMillis())
            // Zero the minutes of the zone offset
            currentTime = currentTime.substring(0, currentTime.length - 2) + "00"
            // Positive when the device clock is ahead of the server time; in milliseconds.
            val delta: Long = System.currentTimeMillis() - dateTime.millis
            return ServerTime(currentTime, timeZone, delta)

        }

    }

    fun getFirstScreenInfo(): Single<Toggle> = dataSource.getFirstScreenInfo()

    override fun getMainInterfaceType(): OrderType? =
        dataSource.getCurrentService().get().settings?.let { ModelMapper.toUiServiceClass(it).mainInterface }

    override fun getLoyaltyProgramType(): String? = dataSource.getCurrentService().get().lptype

    fun getMapProvider(): Single<String> {
        // A null or empty maps list, or a null first entry, falls back to "osm".
        val mapName: String? = dataSource.getCurrentService().get().settings?.maps?.firstOrNull()


        val mapProvider = if (mapName == null) {
            "osm"
        } else {
            mapName
        }
        return Single.just(mapProvider)
    }

    override fun getServiceKind(): String? = dataSource.getCurrentService().get().kind

    override fun getDispatcherCall(): AllowanceInfo? {
        // Null unless settings, dispatcherCall and its allow value are all present; the number may
        // still be null.
        return dataSource.getCurrentService().get().settings?.dispatcherCall?.let {
            it.allow?.let { allow -> AllowanceInfo(allow, it.number) }
        }
    }

    override fun getServiceMessage(): String? = dataSource.getCurrentService().get().message


    override fun getTariffs(): List<TariffModel>? {
        return dataSource.getCurrentService().get().tariffs?.map { serviceTariff ->
            ModelMapper.toUiTariff(serviceTariff)
        }
    }

    override fun getPaymentEnabled(): Boolean? = dataSource.getCurrentService().get().settings?.cardPaymentAllowed


    /**
     * True only for the exact string "no"; missing settings give false.
     */
    fun isNoPreferences() = dataSource.getCurrentService().get().settings?.dispatcherCall?.allow == "no"
    /**
     * A null interface type counts as not advanced, so this returns true.
     */
    override fun isNotAdvanced(): Boolean = getMainInterfaceType() != OrderType.ADVANCED

    override fun getServiceInfo(): Single<TypedRecord> {
        val paymentMethodNetworkModel = ModelMapper.toNetworkPaymentMethod(dataSource.getSelectedPaymentMethod())

        // A failed payment-methods request falls back to a cash-only list, so the refresh still
        // proceeds.
        return dataSource.getPaymentMethods().onErrorReturnItem(
            listOf(
                CashPreference()

            )
        ).flatMap {

            val paymentPreference =
                it.find { item ->
                    item.kind == paymentMethodNetworkModel.kind
                }
            if (paymentPreference != null) {
                // The method's id is stored in the timestamp field and its enoughMoney in enabled.
                dataSource
                    .setSelectedPaymentMethod(
                        CachedOption(
                            key = paymentMethodNetworkModel.kind,
                            timestamp = paymentMethodNetworkModel.id,
                            title = paymentMethodNetworkModel.name,
                            enabled = paymentMethodNetworkModel.enoughMoney
                        )
                    )
            } else {
                dataSource
                    .setSelectedPaymentMethod(
                        CashPreference().run { CachedOption(kind, id, name, enabledFlag) }
                    )
            }

            // Posted after the selection is stored and before the service fetch starts.
            rxBus.post(RouteSegment())
            // The fetch uses the same method that was just stored: the selected one if offered,
            // otherwise cash.
            val currentMethod: PaymentMethodNetworkModel = if (paymentPreference != null) {
                paymentMethodNetworkModel
            } else {
                CashPreference().run {
                    PaymentMethodNetworkModel(
                        kind = kind,
                        id = id,
                        name = name,
                        enoughMoney = enabledFlag
                    )
                }
            }

            fetchService(
                this, ParamsServiceBodyNetworkModel(currentMethod, dataSource.getPreviousServiceId())
            ).map(ServiceToUiMapper)
        }

    }

    fun deleteService(treeId: Long) = dataSource.deleteOrder(treeId)

    /**
     * Spaces are removed from the stored phone number; a missing number is sent as an empty
     * string.
     */
    override fun requestDispatcherCall(): Completable = (dataSource.getPhoneNumber() ?: "")
        .replace(" ", "").let { dataSource.findDispatcherCall(it) }
    /**
     * Only the zone is stored; the delta and the formatted time are not kept.
     */
    fun saveServerTime(serverTime: ServerTime ){
        dataSource.setTimeZone(serverTime.serverTimeZone)
    }
}
