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
import com.gartebex.geo.CashPreference
import com.gartebex.geo.PreferenceItem
import com.gartebex.model.AllowanceInfo
import com.gartebex.model.OrderType
import com.gartebex.model.ServerTime
import com.gartebex.model.ui.TariffModel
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

class ServiceRepository(
    internal val dataSource: DataRepositoryImpl,
    internal val rxBus: RxBusCommon
) : Receipt{


    companion object{

        /**
         * The fare response goes through ServiceUpdateHandler, which may replace the stored route
         * before emitting.
         */
        internal fun fetchService(repository: ServiceRepository, params: ParamsServiceBodyNetworkModel): Single<ServiceInfo> {
            return repository.dataSource.getFareEstimate(params).flatMap(ServiceUpdateHandler(repository))
        }
    }

    fun clearTariff() {
        dataSource.setCurrencyCode(null)
    }


    fun resetService() {
        dataSource.getCurrentRoute().set(ServiceInfo())
    }
    /**
     * Returns the currency sign of the current route, or an empty string when settings or currency
     * is missing.
     */
    fun getServiceName(): String =
        dataSource.getCurrentRoute().get().settings?.currency?.sign ?: ""

    val serverTime: Single<ServerTime>
        get() = dataSource.driverPhone.map(ServerTimeMapper)

    /**
     * Parses the server's ISO time with its own offset, formats the local clock in that zone, and
     * records delta = local millis minus server millis.
     */
    object ServerTimeMapper : Function<Any, ServerTime> {
        override fun apply(t: Any): ServerTime {

            val serverTime = t as String
            val parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
            val dateTime: DateTime = parser.parseDateTime(serverTime)
            val timeZone: TimeZone = dateTime.zone.toTimeZone()
            val simpleDateFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            simpleDateFormat.timeZone = timeZone
            var currentTime = simpleDateFormat.format(System.currentTimeMillis())
            // Zero the minutes of the zone offset
            currentTime = currentTime.substring(0, currentTime.length - 2) + "00"
            val delta: Long = System.currentTimeMillis() - dateTime.millis
            return ServerTime(currentTime, timeZone, delta)

        }

    }

    fun getCurrentOrder(): Single<Toggle> = dataSource.getDriverProfile()

    fun getPaymentType(): OrderType? =
        dataSource.getCurrentRoute().get().settings?.let { ModelMapper.toUiServiceClass(it).orderType }

    fun getServiceType(): String = dataSource.getCurrentRoute().get().lptype

    fun getMapProvider(): Single<String> {
        // get(0) throws if the maps list is present but empty; only a null list or a null first
        // entry falls back to "osm".
        val mapName: String? = dataSource.getCurrentRoute().get().settings?.maps?.get(0)


        val mapProvider = if (mapName == null) {
            "osm"
        } else {
            mapName
        }
        return Single.just(mapProvider)
    }

    fun getServiceStatus(): String = dataSource.getCurrentRoute().get().kind

    fun getOwnerInfo(): AllowanceInfo? {
        return dataSource.getCurrentRoute().get().settings?.dispatcherCall?.let {
            AllowanceInfo(it.allow, it.number)
        }
    }

    fun getServiceNote(): String = dataSource.getCurrentRoute().get().message


    fun getTariffs(): List<TariffModel>? {
        return dataSource.getCurrentRoute().get().tariffs?.map { serviceTariff ->
            ModelMapper.toUiOrderSummary(serviceTariff)
        }
    }

    fun getPaymentEnabled(): Boolean? = dataSource.getCurrentRoute().get().settings?.cardPaymentAllowed


    /**
     * True only when dispatcher call settings exist and allow is exactly "no".
     */
    fun isNoPreferences() = dataSource.getCurrentRoute().get().settings?.dispatcherCall?.allow == "no"
    fun isNotAdvanced(): Boolean = getPaymentType() != OrderType.ADVANCED

    fun getPayInfo(): Single<TypedRecord> {
        val paymentMethodNetworkModel = ModelMapper.toNetworkPaymentMethod(dataSource.selectedPaymentMethod)

        // A failed preferences request is treated as a list holding only cash, so the flow
        // continues.
        return dataSource.services.onErrorReturnItem(
            listOf(
                CashPreference()

            )
        ).flatMap {

            // The stored payment method is kept only if its kind is still offered; otherwise cash
            // replaces it both in storage and in the request.
            val paymentPreference =
                (it as List<PreferenceItem>).find { item ->
                    item.kind == paymentMethodNetworkModel.kind
                }
            if (paymentPreference != null) {
                dataSource
                    .setSelectedPaymentMethod(
                        CachedOption(
                            kind = paymentMethodNetworkModel.kind,
                            id = paymentMethodNetworkModel.id,
                            name = paymentMethodNetworkModel.name,
                            enough = paymentMethodNetworkModel.enough
                        )
                    )
            } else {
                dataSource
                    .setSelectedPaymentMethod(
                        ModelMapper.toPreferencesPaymentMethod(

                            CashPreference()
                        )
                    )
            }

            // The event is posted after the payment method is stored and before the fare request
            // is sent.
            rxBus.post(RouteSegment())
            val currentMethod: PaymentMethodNetworkModel = if (paymentPreference != null) {
                paymentMethodNetworkModel
            } else {
                CashPreference().run {
                    PaymentMethodNetworkModel(
                        kind = kind,
                        id = id,
                        name = name,
                        enough = enough
                    )
                }
            }

            fetchService(
                this, ParamsServiceBodyNetworkModel(currentMethod, dataSource.currentCityName)
            ).map(ServiceToUiMapper)
        }

    }

    fun deleteService(treeId: Long) = dataSource.removeOrder(treeId)

    /**
     * A missing phone becomes an empty string; spaces are stripped before the login code is
     * requested.
     */
    fun updatePhone(): Completable = (dataSource.clientPhoneNumber ?: "")
        .replace(" ", "").let { dataSource.requestLoginCode(it) }
    fun saveServerTime(serverTime: ServerTime ){
        // The formatted server time string is stored in selectedOrderId.
        dataSource.selectedOrderId = serverTime.time
        dataSource.timeZone = serverTime.timeZone
    }
}
