/*
 * Converts between server DTOs, cached payment options, Android geocoder results and the app's UI
 * models, in both directions. Inbound mappers nest: toUiOrder calls toUiBooking, which calls
 * toUiPlace, which calls toUiPoint, and payment data from either the server or the cache ends up
 * as a PreferenceItem. Outbound mappers reverse most of these field for field, so a tariff or
 * tariff option mapped to the UI and back keeps its values. Geocoder addresses are first turned
 * into the network address model and then passed through toUiPlace, so they get the same level
 * handling as server addresses. The object has no fields; the only input it changes is the Address
 * given to toNetworkPlace.
 */
package com.gartebex.geo

import android.location.Address as GeocoderAddress
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.gartebex.geo.PaymentPreference.CashPreference
import com.gartebex.geo.PaymentPreference.CounteragentPreference
import com.gartebex.geo.PaymentPreference.MaestroPreference
import com.gartebex.geo.PaymentPreference.MasterCardPreference
import com.gartebex.geo.PaymentPreference.MirPreference
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.VisaPreference
import com.gartebex.cache.CachedOption
import com.gartebex.dto.ActiveOrder
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.AddressTypeNetworkModel
import com.gartebex.dto.CarLocationCallNetworkModel
import com.gartebex.dto.LocationNetworkModel
import com.gartebex.dto.Modifier
import com.gartebex.dto.NewOrderBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.dto.RankNetworkModel
import com.gartebex.dto.RouteEstimationsNetworkModel
import com.gartebex.dto.ServiceInfo
import com.gartebex.dto.ServiceSettings
import com.gartebex.dto.PriceInfo
import com.gartebex.dto.Tariff as TariffDto
import com.gartebex.dto.TariffOption as TariffOptionDto
import com.gartebex.dto.Transaction as TransactionDto
import com.gartebex.model.Address
import com.gartebex.model.AddressComponent
import com.gartebex.model.AddressLevel
import com.gartebex.model.AddressType
import com.gartebex.model.Adjustment
import com.gartebex.model.AllowanceInfo
import com.gartebex.model.AssigneeCall
import com.gartebex.model.Car
import com.gartebex.model.CarAssignment
import com.gartebex.model.ClientAddress
import com.gartebex.model.Cost
import com.gartebex.model.CostItem
import com.gartebex.model.DispatchConfig
import com.gartebex.model.EstimationOrder
import com.gartebex.model.EstimationsOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.OperationType
import com.gartebex.model.OrderSummary
import com.gartebex.model.OrderType
import com.gartebex.model.PickupPointBubble
import com.gartebex.model.PickupPointInfo
import com.gartebex.model.RideOrder
import com.gartebex.model.ShortOrderInfo
import com.gartebex.model.SignedCode
import com.gartebex.model.Tariff
import com.gartebex.model.TariffOption
import com.gartebex.model.Transaction
import java.math.BigDecimal
import com.gartebex.model.TypedRecord

object ModelMapper {

    /**
     * Known lowercase interface names map directly; any other value is tried as an exact enum
     * name, so "SIMPLE_ADVANCED" gives SIMPLE_ADVANCED while "Simple" makes valueOf throw and
     * yields SIMPLE. A missing dispatcherCall block or allow value gives allow "no", and a missing
     * currency gives empty code and sign strings.
     */
    fun toUiServiceClass(service: ServiceSettings) = DispatchConfig(
        emergencySos = service.cardPaymentAllowed,
        dispatcherCall = AllowanceInfo(
            allow = service.dispatcherCall?.allow ?: "no",
            label = service.dispatcherCall?.number
        ),
        mainInterface = when (service.mainInterface) {
            "simple" -> OrderType.SIMPLE
            "advanced" -> OrderType.ADVANCED
            "advanced-simple" -> OrderType.ADVANCED_SIMPLE
            "simple-advanced" -> OrderType.SIMPLE_ADVANCED
            // A missing or unknown value falls back to the simple interface.
            else -> runCatching { OrderType.valueOf(service.mainInterface.orEmpty()) }.getOrDefault(OrderType.SIMPLE)
        },
        availableOrderTypes = service.geocoding,
        currency = SignedCode(
            code = service.currency?.code.orEmpty(),
            sign = service.currency?.sign.orEmpty()
        ),
        maps = service.maps.orEmpty(),
        maxWaitTime = service.averageSpeed,
        extraServiceOptions = service.destinationRequired,
    )

    /**
     * A null route becomes an empty list, with each point mapped by toUiPlace; the assignee is
     * mapped only when present and stays null otherwise.
     */
    fun toUiOffer(offer: OrderState) = ShortOrderInfo(
        id = offer.id,
        state = offer.state,
        route = offer.route.orEmpty().map { toUiPlace(it) },
        assignee = offer.assignee?.let { toUiDriver(it) },
        time = offer.time,
        needsProlongation = offer.needsProlongation,
    )

    /**
     * Only the discount amount is kept, and it is null when the pickup point has no discount.
     */
    fun toUiPickupPointBubble(pickupPoint: PickupPointInfo, currencySign: String) = PickupPointBubble(
        clientAddress = pickupPoint.address,
        currencySign = currencySign,
        discount = pickupPoint.discount?.amount,
        description = pickupPoint.description,
    )

    /**
     * Each option goes through toUiTariffOption; toNetworkTariff below copies the same fields
     * back.
     */
    fun toUiTariff(tariff: TariffDto) = Tariff(
        id = tariff.id,
        name = tariff.name,
        icon = tariff.icon,
        description = tariff.description,
        options = tariff.options.map { toUiTariffOption(it) },
        minCost = tariff.minCost,
        isCostChangeAllowed = tariff.costChangeAllowed,
        costChangeStep = tariff.costChangeStep,
        hint = tariff.hint,
        showEstimation = tariff.showEstimation
    )

    /**
     * Settings, location and tariffs are mapped only when present, so a missing block leaves
     * header, detail or items null rather than empty.
     */
    fun toUiTrip(trip: ServiceInfo) = TypedRecord(
        kind = trip.kind,
        extra1 = trip.serviceId,
        header = trip.settings?.let { toUiServiceClass(it) },
        detail = trip.location?.let { toUiPoint(it) },
        items = trip.tariffs?.map { toUiTariff(it) },
        note = trip.message,
        extra2 = trip.lptype,
    )

    /**
     * The card brand is picked from the first character of the title: '2' gives Mir, '4' Visa, '6'
     * Maestro, and anything else, including a null or empty title, gives MasterCard. The timestamp
     * is used as the id. Personal account and cash keep only the title, and an unknown or null key
     * yields a CashPreference with its defaults.
     */
    fun toPaymentMethodFromPreferences(method: CachedOption): PreferenceItem = when (method.key) {
        "credit_card" -> when (method.title?.firstOrNull()) {
            '2' -> MirPreference(id = method.timestamp, name = method.title, enabledFlag = method.enabled)
            '4' -> VisaPreference(id = method.timestamp, name = method.title, enabledFlag = method.enabled)
            '6' -> MaestroPreference(id = method.timestamp, name = method.title, enabledFlag = method.enabled)
            else -> MasterCardPreference(id = method.timestamp, name = method.title, enabledFlag = method.enabled)
        }
        "contractor" -> CounteragentPreference(id = method.timestamp, name = method.title, enabledFlag = method.enabled)
        "personalAccount" -> PersonalAccountPreference(name = method.title)
        "cash" -> CashPreference(name = method.title)
        else -> CashPreference()
    }

    /**
     * Null estimations give an empty list, and an estimation without a cost gets a default
     * PriceInfo. A pair such as [37.6, 55.7] becomes GeoPoint(55.7, 37.6); each pair needs at
     * least two elements or it[1] throws. A missing path leaves route null.
     */
    fun toUiRouteInfo(info: RouteEstimationsNetworkModel) = EstimationsOrder(
        estimationOrder = info.estimations.orEmpty().map {
            EstimationOrder(
                tariffId = it.tariff, cost = it.cost ?: PriceInfo(), submissionTime = it.submissionTime,
                estimationToken = it.estimationToken, tokenTTLSeconds = it.tokenTTLSeconds,
            )
        },
        // each coordinate pair comes as [longitude, latitude]
        route = info.path?.coordinates?.map { GeoPoint(it[1].toDouble(), it[0].toDouble()) },
        distance = info.distance
    )

    /**
     * Levels 0 to 8 map to COUNTRY through HOUSE_NUMBER, and any other number, including negatives
     * or 9, becomes ALIAS. toNetworkAddressPart sends the enum ordinal back, so a level only
     * survives a round trip if AddressLevel declares these nine constants first and in this order.
     * Null components stay null; otherwise they come back as a mutable list.
     */
    fun toUiPlace(place: AddressNetworkModel) = Address(
        formattedName = place.name,
        components = place.components?.map {
            AddressComponent(
                name = it.name, addressLevel = when (it.level) {
                    0 -> AddressLevel.COUNTRY
                    1 -> AddressLevel.LEVEL_1
                    2 -> AddressLevel.LEVEL_2
                    3 -> AddressLevel.LEVEL_3
                    4 -> AddressLevel.LEVEL_4
                    5 -> AddressLevel.LEVEL_5
                    6 -> AddressLevel.LEVEL_6
                    7 -> AddressLevel.STREET
                    8 -> AddressLevel.HOUSE_NUMBER
                    else -> AddressLevel.ALIAS
                }
            )
        }?.toMutableList(),
        types = place.types?.let {
            AddressType(pointType = it.pointType, aliasType = it.aliasType)
        },
        position = place.position?.let { toUiPoint(it) }
    )

    fun toUiPoint(point: LocationNetworkModel) = GeoPoint(
        latitude = point.lat,
        longitude = point.lon,
    )

    /**
     * A missing date becomes an empty string, and a missing amount or balance becomes zero.
     */
    fun toUiTransaction(carLocation: TransactionDto) = Transaction(
        date = carLocation.date.orEmpty(),
        amount = carLocation.amount ?: BigDecimal.ZERO,
        balance = carLocation.balance ?: BigDecimal.ZERO,
        type = carLocation.transactionType,
        offset = carLocation.offset,
    )

    /**
     * A Car is always built, even without car data: its fields are then null and the plate number
     * is empty. Location and call are mapped only when present, and a missing call permission
     * becomes an empty string.
     */
    fun toUiDriver(assignee: CarLocationCallNetworkModel) = CarAssignment(
        car = Car(
            model = assignee.car?.model, brand = assignee.car?.brand,
            plateNumber = assignee.car?.plateNumber.orEmpty(), color = assignee.car?.color,
            year = assignee.car?.year,
        ),
        point = assignee.location?.let { toUiPoint(it) },
        assigneeCall = assignee.call?.let {
            AssigneeCall(allow = it.allow.orEmpty(), numbers = it.numbers)
        }
    )

    /**
     * The nested address goes through toUiPlace. Entrance, flat and comment are copied unchanged
     * here, while toNetworkBooking turns blank values back into null.
     */
    fun toUiBooking(details: AddressDetailsNetworkModel) = ClientAddress(
        address = toUiPlace(details.address),
        pickupPointId = details.pickupPointId,
        details = ClientAddress.Details(
            entrance = details.entrance,
            flat = details.flat,
            comment = details.comment,
        )
    )

    /**
     * The type is upper-cased with an invariant locale and must match an OperationType constant
     * name exactly, so "abc" must match ABC. A null type becomes "", which never matches because
     * enum names cannot be empty. Unlike the interface lookup above there is no fallback: a
     * mismatch throws IllegalArgumentException out of this method and out of toUiOrder.
     */
    fun toUiAdjustment(modifier: Modifier) = Adjustment(
        type = OperationType.valueOf(modifier.type.orEmpty().uppercase()),
        value = modifier.value,
    )

    /**
     * The DTO's mandatory flag becomes isSelected.
     */
    fun toUiTariffOption(tariffOption: TariffOptionDto) = TariffOption(
        id = tariffOption.id,
        name = tariffOption.name,
        type = tariffOption.type,
        value = tariffOption.value,
        isSelected = tariffOption.mandatory,
    )

    /**
     * Route and options become ArrayLists, empty when the server sends null. The assignee goes
     * through toUiDriver only when present, and the payment method goes through the
     * PaymentMethodNetworkModel overload of toPaymentMethod. A missing cost is replaced by a
     * default PriceInfo, so cost is always non-null.
     */
    fun toUiOrder(order: ActiveOrder) = RideOrder(
        stateId = order.state,
        route = order.route.orEmpty().mapTo(ArrayList()) { toUiBooking(it) },
        state = order.assignee?.let { toUiDriver(it) },
        options = order.options.orEmpty().mapTo(ArrayList()) {
            // Selected order options reuse TariffOption, mapped like
            // toUiTariffOption. isSelected carries the selection flag.
            TariffOption(
                id = it.id,
                name = it.name.orEmpty(),
                type = it.type.orEmpty(),
                value = it.value,
                isSelected = it.selected
            )
        },
        note = order.time,
        fixed = order.needsProlongation,
        comment = order.comment,
        price = order.distance,
        cost = (order.cost ?: PriceInfo()).let {
            // Missing type and calculation become empty strings. Null details stay null, and each
            // detail without a title or cost gets "" or zero. A modifier goes through
            // toUiAdjustment, which throws on an unknown type.
            Cost(
                type = it.type.orEmpty(),
                amount = it.amount,
                calculation = it.calculation.orEmpty(),
                modifier = it.modifier?.let { modifier -> toUiAdjustment(modifier) },
                fixed = it.fixed,
                details = it.details?.mapTo(ArrayList()) { tariffDetail ->
                    CostItem(
                        title = tariffDetail.title.orEmpty(),
                        cost = tariffDetail.cost ?: BigDecimal.ZERO
                    )
                }
            )
        },
        discount = order.usedBonuses,
        phone = order.executionTime,
        driver = order.paymentMethod?.let { toPaymentMethod(it) },
        paidOnline = order.costChangeAllowed,
        finalPrice = order.costChangeStep,
        bonusUsed = order.isComing
    )

    /**
     * Uses the same brand rule as toPaymentMethodFromPreferences, keyed on the first character of
     * the name, with enoughMoney as the enabled flag. An unrecognised or null kind falls back to a
     * CashPreference with its defaults.
     */
    fun toPaymentMethod(paymentMethodNetworkModel: PaymentMethodNetworkModel): PreferenceItem = when (paymentMethodNetworkModel.kind) {
        "credit_card" -> when (paymentMethodNetworkModel.name?.firstOrNull()) {
            '2' -> MirPreference(
                enabledFlag = paymentMethodNetworkModel.enoughMoney,
                id = paymentMethodNetworkModel.id,
                name = paymentMethodNetworkModel.name
            )
            '4' -> VisaPreference(
                enabledFlag = paymentMethodNetworkModel.enoughMoney,
                id = paymentMethodNetworkModel.id,
                name = paymentMethodNetworkModel.name
            )
            '6' -> MaestroPreference(
                enabledFlag = paymentMethodNetworkModel.enoughMoney,
                id = paymentMethodNetworkModel.id,
                name = paymentMethodNetworkModel.name
            )
            else -> MasterCardPreference(
                enabledFlag = paymentMethodNetworkModel.enoughMoney,
                id = paymentMethodNetworkModel.id,
                name = paymentMethodNetworkModel.name
            )
        }
        "contractor" -> CounteragentPreference(
            enabledFlag = paymentMethodNetworkModel.enoughMoney,
            id = paymentMethodNetworkModel.id,
            name = paymentMethodNetworkModel.name)
        "personalAccount" -> PersonalAccountPreference(name = paymentMethodNetworkModel.name)
        "cash" -> CashPreference(name = paymentMethodNetworkModel.name)
        else -> CashPreference()
    }

    /**
     * For a geocoder address with country, region, city, street and house, the name becomes
     * "country, region, city, street" and all five parts become components. Point and alias types
     * are not set. Without a usable street there are no components, and the name falls back to
     * defaultName.
     */
    fun toGeocodedUiPlace(address: GeocoderAddress, defaultName: String): Address {
        val nameComponents = addressComponents(address)
        val streetName = captureName(nameComponents, defaultName)
        // The parts go through the network level numbers so that toUiPlace assigns their levels
        // the same way it does for server addresses.
        val betterComponents = addressComponents(address).map { toNetworkAddressPart(it) }
        val networkPoint = toNetworkPoint(GeoPoint(address.latitude, address.longitude))
        val mappedSearchResult = AddressNetworkModel(
            name = streetName,
            components = betterComponents,
            types = null,
            position = networkPoint
        )
        return toUiPlace(mappedSearchResult)
    }

    /**
     * Joins every component except the last with ", ". Because addressComponents ends with the
     * house number when there is one, and otherwise with the street, that last part is left out.
     * With zero or one component the loop never runs: 0 until -1 and 0 until 0 are both empty, so
     * defaultName is returned.
     */
    private fun captureName(components: List<AddressComponent>, defaultName: String): String {
        val formattedNameBuilder = StringBuilder()
        val size = components.size
        // The separator is dropped after index size - 2, the last element appended, so the name
        // never ends with ", ".
        for (i in 0 until size - 1) {
            formattedNameBuilder.append(components[i].name)
            val separator = if (i != size - 2) ", " else ""
            formattedNameBuilder.append(separator)
        }
        val streetName = formattedNameBuilder.toString().ifEmpty { defaultName }
        return streetName
    }

    /**
     * Parts are collected in a fixed order, coarse to fine: country, admin area as LEVEL_1,
     * locality as LEVEL_4, street and house number. Every part is optional except the street, and
     * a thoroughfare equal to "Unnamed Road" counts as missing. The list is therefore either empty
     * or ends with the street or the house number, which captureName relies on.
     */
    private fun addressComponents(address: GeocoderAddress): List<AddressComponent> {
        val components = mutableListOf<AddressComponent>()
        address.countryName
            ?.let { AddressComponent(it, AddressLevel.COUNTRY) }
            ?.let { components.add(it) }
        address.adminArea
            ?.let {  AddressComponent(it, AddressLevel.LEVEL_1) }
            ?.let { components.add(it) }
        address.locality
            ?.let { AddressComponent(it, AddressLevel.LEVEL_4) }
            ?.let { components.add(it) }
        // without a named street no components are used at all
        val street = address.thoroughfare
            ?.takeIf { it != "Unnamed Road" }
            ?: return emptyList()
        components.add(AddressComponent(street, AddressLevel.STREET))
        address.subThoroughfare
            ?.let { AddressComponent(it, AddressLevel.HOUSE_NUMBER) }
            ?.let { components.add(it) }
        return components
    }

    /**
     * Sends the enum ordinal as the level; toUiPlace reads numbers outside 0 to 8 as ALIAS.
     */
    fun toNetworkAddressPart(addressComponent: AddressComponent) = RankNetworkModel(
        level = addressComponent.addressLevel.ordinal,
        name = addressComponent.name,
    )

    /**
     * Only latitude and longitude are set, under the provider name "defaultMap"; other Location
     * fields keep their defaults.
     */
    fun pointToLocation(latLng: GeoPoint): Location {
        val location = Location("defaultMap")
        location.latitude = latLng.latitude
        location.longitude = latLng.longitude
        return location
    }

    fun latLngToLocation(googleLatLng: LatLng): Location {
        val location = Location("defaultMap")
        location.latitude = googleLatLng.latitude
        location.longitude = googleLatLng.longitude
        return location
    }

    /**
     * Origin id, origin, destination id, destination, date and cost are all required: any that is
     * null throws IllegalArgumentException, which the catch turns into a null result. Only the
     * comment may be null. Because the catch takes any Exception, a failure inside NewOrderBody's
     * constructor also yields null.
     */
    fun toNetworkTransaction(orderSum: OrderSummary): NewOrderBody? = try {
        NewOrderBody(
            originId = orderSum.id ?: throw IllegalArgumentException(),
            origin = orderSum.title.require(),
            destinationId = orderSum.parentId ?: throw IllegalArgumentException(),
            destination = orderSum.city.require(),
            desiredDateTime = orderSum.address.require(),
            cost = orderSum.amount ?: throw IllegalArgumentException(),
            comment = orderSum.code,
        )
    } catch (ex: Exception) {
        null
    }

    /**
     * A private extension used only inside toNetworkTransaction, whose try block turns the
     * exception into a null result.
     */
    private fun String?.require(): String {
        return this ?: throw IllegalArgumentException()
    }

    fun toNetworkPoint(point: GeoPoint) = LocationNetworkModel(
        lon = point.longitude,
        lat = point.latitude
    )

    /**
     * removeAliasComponents runs on the caller's Address itself, before the components are read,
     * so any change it makes is still there after this call returns.
     */
    fun toNetworkPlace(place: Address) = place.run {
        removeAliasComponents()
        AddressNetworkModel(
            name = formattedName,
            components = components?.map { toNetworkAddressPart(it) },
            types = types?.let { AddressTypeNetworkModel(pointType = it.pointType, aliasType = it.aliasType) },
            position = position?.let { toNetworkPoint(it) }
        )
    }

    /**
     * Blank or null entrance, flat and comment are sent as null; for example "  " becomes null,
     * while "3" is kept.
     */
    fun toNetworkBooking(details: ClientAddress) = details.run {
        AddressDetailsNetworkModel(
            address = toNetworkPlace(address),
            entrance = this.details.entrance.takeIf { it?.isNotBlank()?: false },
            flat = this.details.flat.takeIf { it?.isNotBlank()?: false },
            comment = this.details.comment.takeIf { it?.isNotBlank()?: false },
            pickupPointId = this.pickupPointId,
        )
    }

    /**
     * This mirrors toUiTariffOption, so a DTO mapped to the UI model and back keeps
     * its type and value.
     */
    fun toNetworkTariffOption(tariffOption: TariffOption) = TariffOptionDto(
        id = tariffOption.id,
        name = tariffOption.name,
        type = tariffOption.type,
        value = tariffOption.value,
        mandatory = tariffOption.isSelected,
    )

    /**
     * The inverse of toUiTariff; each option goes through toNetworkTariffOption.
     */
    fun toNetworkTariff(tariff: Tariff) = TariffDto(
        id = tariff.id,
        name = tariff.name,
        icon = tariff.icon,
        description = tariff.description,
        options = tariff.options.map { toNetworkTariffOption(it) },
        minCost = tariff.minCost,
        costChangeAllowed = tariff.isCostChangeAllowed,
        costChangeStep = tariff.costChangeStep,
        hint = tariff.hint,
        showEstimation = tariff.showEstimation,
    )

    /**
     * A null key is sent as an empty kind, which toPaymentMethod maps to a default CashPreference.
     * The cached timestamp is sent as the id, and the enabled flag as enoughMoney.
     */
    fun toNetworkPaymentMethod(prefsHolder: CachedOption) = PaymentMethodNetworkModel(
        kind = prefsHolder.key ?: "",
        id = prefsHolder.timestamp,
        name = prefsHolder.title,
        enoughMoney = prefsHolder.enabled
    )

    /**
     * This overload is chosen by argument type. It copies each field straight across, and kind
     * becomes the key that toPaymentMethodFromPreferences later switches on.
     */
    fun toPaymentMethod(element: PreferenceItem) = CachedOption(
        key = element.kind,
        timestamp = element.id,
        title = element.name,
        enabled = element.enabledFlag
    )
}
