/*
 * Gathers five data sources behind the single DataRepository interface so that use cases never
 * touch preferences, in-memory order state, the local database or the remote API directly. Most
 * methods forward one call unchanged: remote calls return their Rx Single or Completable as is,
 * and preference and app-state members are plain reads and writes. Database writes are wrapped in
 * Completable.fromAction, so nothing happens until a caller subscribes. The tariff list and the
 * dispatcher phone are read lazily from the ServiceInfo held in app state, so they reflect
 * whatever service was stored last. The members at the end keep a few values on this instance
 * alone, and those values are lost when it is recreated.
 */
package com.gartebex.data.repository

import android.location.Location
import com.gartebex.BuildConfig
import com.gartebex.core.data.sources.DataRepository
import com.gartebex.cache.CachedOption
import com.gartebex.dto.ActiveOrder
import com.gartebex.dto.AddressDetails
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.ApiKey
import com.gartebex.dto.AvailabilityInfo
import com.gartebex.dto.BalanceCapabilitiesNetworkModel
import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.CategoryNetworkModel
import com.gartebex.dto.CommentBody
import com.gartebex.dto.ConnectionPathNetworkModel
import com.gartebex.dto.Country
import com.gartebex.dto.DriverPosition
import com.gartebex.dto.IdNetworkModel
import com.gartebex.dto.ParamsNearestDriversBodyNetworkModel
import com.gartebex.dto.NewOrderBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.dto.OrderNetworkModel
import com.gartebex.dto.OrderReceipt
import com.gartebex.dto.OrderRequestBody
import com.gartebex.model.OrderTime
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.dto.ParamsServiceBodyNetworkModel
import com.gartebex.dto.PointDiscountNetworkModel
import com.gartebex.dto.ProfileNetworkModel
import com.gartebex.dto.RedirectNetworkModel
import com.gartebex.dto.RideId
import com.gartebex.dto.RideDto
import com.gartebex.dto.RideRequest
import com.gartebex.dto.RouteEstimationsNetworkModel
import com.gartebex.dto.ServiceInfo
import com.gartebex.dto.Tariff
import com.gartebex.dto.TariffOption
import com.gartebex.dto.TicketOrderSummary
import com.gartebex.dto.Transaction
import com.gartebex.dto.ValueNetworkModel
import com.gartebex.model.Address
import com.gartebex.model.AmountWrapper
import com.gartebex.model.AppInfo
import com.gartebex.model.ClientAddress
import com.gartebex.model.ClientInfo
import com.gartebex.model.Feedback
import com.gartebex.dto.OrderSummary
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.Toggle
import com.gartebex.model.VisibleRectangle
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.storage.MyAddressRoomModel

import io.reactivex.Completable
import io.reactivex.Single

import java.math.BigDecimal
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference

/**
 * Each constructor argument is only copied into a private property below, so the same source
 * instances serve every call for as long as the repository lives; none is checked or wrapped here.
 */
class DataRepositoryImpl(
    preferencesDataSourceImpl: ClientPreferences,
    appStateDataSourceImpl: OrderState,
    databaseDataSourceImpl: OrderRepository,
    configDataSourceImpl: OrderConstants,
    remoteDataSourceImpl: GarteBexRepository
) : DataRepository {

    private val preferencesDataSource = preferencesDataSourceImpl
    private val appStateDataSource = appStateDataSourceImpl
    private val databaseDataSource = databaseDataSourceImpl
    private val configDataSource = configDataSourceImpl
    private val remoteDataSource = remoteDataSourceImpl

    // Version name and code of this build
    override fun getAppVersionInfo(): AppInfo {
        return AppInfo("3.9.6", 3081)
    }

    override fun setTimeZone(timeZone: TimeZone?) {
        // The time zone is not kept in the app state
    }

    override fun getAvailableLanguages(): List<String> {
        return BuildConfig.availableLanguages.toList()
    }

    /**
     * A session counts as present once subtitle holds any non-empty string. getSecretKey and
     * setSecretKey use the same field, so storing an empty key there makes this return false.
     */
    override fun hasSessionToken(): Boolean {
        return preferencesDataSource.subtitle.isNotEmpty()
    }

    /**
     * fromAction defers the write: nothing is saved until the Completable is subscribed, and every
     * subscription runs the action again, so subscribing twice repeats the write. An exception
     * thrown by the action reaches the subscriber as onError.
     */
    override fun saveMyAddress(myAddressRoomModel: MyAddressRoomModel): Completable {
        return Completable.fromAction(SaveAddressAction(databaseDataSource, myAddressRoomModel))
    }

    /**
     * Same deferred pattern as saveMyAddress; the clearing runs only when the Completable is
     * subscribed.
     */
    override fun deleteAllAddresses(): Completable {
        return Completable.fromAction(ClearAddressesAction(databaseDataSource))
    }

    /**
     * Deferred like the other database actions; an id that matches no row still runs the action.
     */
    override fun deleteByOrderId(orderId: Long): Completable {
        return Completable.fromAction(DeleteByOrderIdAction(databaseDataSource, orderId))
    }

    override fun deleteMyAddress(id: Long): Completable {
        return Completable.fromAction(DeleteAddressAction(databaseDataSource, id))
    }

    /**
     * Deferred like the other database actions, with the same run-on-every-subscribe rule.
     */
    override fun clearStartWork(): Completable {
        return Completable.fromAction(ClearTimeStartAction(databaseDataSource))
    }

    override fun getAddresses(): Single<List<AddressNetworkModel>> {
        return remoteDataSource.getAddressByGeocode()
    }

    override fun getDispatcherPhone(): Single<String> {
        // The callable runs at subscription time, so it reads the service held at that moment
        // rather than when this method was called. A null settings, dispatcherCall or number
        // yields "" through orEmpty. If no ServiceInfo has been stored, get() gives null, the
        // dereference throws, and fromCallable delivers that as an error.
        return Single.fromCallable { getCurrentService().get().settings?.dispatcherCall?.number.orEmpty() }
    }

    override fun setSelectedPaymentMethod(selectedPaymentMethod: CachedOption) {
        preferencesDataSource.selectedPaymentMethod = selectedPaymentMethod
    }

    /**
     * This is not wrapped in Rx: the remote source runs on the caller's thread, and the list comes
     * back only when that call returns.
     */
    override fun getAddressesFromLocation(location: Location, count: Int): List<Address> {
        return remoteDataSource.getAddressesFromLocation(location, count)
    }

    override fun getService(params: ParamsServiceBodyNetworkModel): Single<ServiceInfo> {
        return remoteDataSource.getService(params)
    }

    override fun setSelectedPaymentMethodByUser(selectedPaymentMethod: CachedOption) {
        preferencesDataSource.selectedPaymentMethodByUser = selectedPaymentMethod
    }

    override fun getShortOrders(): Single<List<com.gartebex.dto.OrderState>> {
        return remoteDataSource.getShortOrders()
    }

    /**
     * Reads the route slot of app state, the same slot setOrderTime fills.
     */
    override fun getOrderTime(): OrderTime? {
        return appStateDataSource.route
    }

    /**
     * A null argument is replaced by a fresh default OrderTime, so clearing the order time stores
     * an empty object rather than null.
     */
    override fun setOrderTime(orderTime: OrderTime?) {
        appStateDataSource.route = orderTime ?: OrderTime()
    }

    override fun getBonuses(): Single<BalanceCapabilitiesNetworkModel> {
        return remoteDataSource.getBonuses()
    }

    override fun getRegistrationId(): Long {
        return preferencesDataSource.temporaryId
    }

    override fun setRegistrationId(id: Long) {
        preferencesDataSource.temporaryId = id
    }

    override fun getChatIds(id: Long): Single<List<Long>> {
        return databaseDataSource.getChats(id)
    }

    override fun getStartWork(id: Long): Single<Long> {
        return databaseDataSource.observeStart(id)
    }

    /**
     * The extra amount lives in the price field of app state; getExtra reads it back, and null is
     * stored as is.
     */
    override fun setExtra(extra: BigDecimal?) {
        appStateDataSource.price = extra
    }

    override fun getOrder(orderId: Long): Single<ActiveOrder> {
        return remoteDataSource.getOrderInfo(orderId)
    }

    override fun getExtra(): BigDecimal? {
        return appStateDataSource.price
    }

    override fun updateRoute(orderId: Long, addresses: List<ClientAddress>): Completable {
        return remoteDataSource.updateRoute(orderId, addresses)
    }

    override fun getClientInfo(): ClientInfo {
        return preferencesDataSource.clientInfo
    }

    override fun isUrgent(): Boolean {
        return appStateDataSource.urgent
    }

    override fun getPhoneNumber(): String {
        // A missing registration phone comes back as "" rather than null, so callers can test
        // isEmpty().
        return preferencesDataSource.regPhone ?: ""
    }

    override fun isFcmTokenSent(): Boolean {
        return preferencesDataSource.fcmTokenStatus
    }

    override fun getCountries(): Single<List<Country>> {
        return remoteDataSource.getCountries()
    }

    override fun isConfirmed(): Boolean {
        return appStateDataSource.confirmed
    }

    override fun getComment(): String? {
        return appStateDataSource.comment
    }

    override fun isModeFinished(): Boolean {
        return appStateDataSource.finished
    }

    override fun getOrderHistoryAddresses(): Single<List<AddressDetailsNetworkModel>> {
        return remoteDataSource.getOrderHistoryAddresses()
    }

    /**
     * Forwards to isOkStatusWait and passes on its Boolean result unchanged.
     */
    override fun confirmComing(orderId: Long): Single<Boolean> {
        return remoteDataSource.isOkStatusWait(orderId)
    }

    /**
     * Returns the mainScreenShown flag, the same one setMainScreenShown writes, so the two always
     * agree.
     */
    override fun getIsRate(): Boolean {
        return appStateDataSource.mainScreenShown
    }

    /**
     * The start address is kept in the order field of app state; setStartAddress writes the same
     * field, and null is allowed.
     */
    override fun getStartAddress(): ClientAddress? {
        return appStateDataSource.order
    }

    override fun getSelectedAddresses(): List<ClientAddress> {
        return appStateDataSource.offers
    }

    override fun requestDriverCall(id: Long): Completable {
        return remoteDataSource.requestDriverCall(id)
    }

    /**
     * Returns the AtomicReference itself rather than a snapshot: callers read it with get(), and
     * any set() they make is seen by every other holder of the reference.
     */
    override fun getLastLocation(): AtomicReference<Location> {
        return appStateDataSource.getLocationRef()
    }

    override fun confirmRegistration(id: Long, codeFromSms: String): Single<ApiKey> {
        return remoteDataSource.confirmRegistration(id, codeFromSms)
    }

    override fun getDriverShortTickets(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<RideDto>> {
        return remoteDataSource.getDriverShortTickets(requestDriversTicketsParams)
    }

    override fun applyReferralCode(referralCode: String): Completable {
        return remoteDataSource.registerLoyaltyProgram(referralCode)
    }

    override fun getDriverTicket(driverId: Long, ticketId: Long): Single<OrderNetworkModel> {
        return remoteDataSource.getDriverTicket(driverId, ticketId)
    }

    override fun registerPhone(
        clientPhoneNumber: String,
        confirmationType: String,
        referralCode: String?
    ): Single<RideId> {
        return remoteDataSource.registerPhone(clientPhoneNumber, confirmationType, referralCode)
    }

    /**
     * The cost request goes through the remote createOrder call, and its id model is returned
     * unchanged.
     */
    override fun getOrderCost(params: OrderRequestBody): Single<SimpleIdNetworkModel> {
        return remoteDataSource.createOrder(params)
    }

    override fun resubmitRegistration(id: Long, confirmationType: String): Completable {
        return remoteDataSource.resubmitRegistration(id, confirmationType)
    }

    override fun getSelectedIso(): String {
        return preferencesDataSource.getSelectedIso()
    }

    override fun getClientTickets(): Single<List<OrderSummary>> {
        return remoteDataSource.getClientTickets()
    }

    override fun getFirstScreenInfo(): Single<Toggle> {
        return remoteDataSource.getFirstScreenInfo()
    }

    override fun searchAddresses(searchLine: String): Single<List<AddressNetworkModel>> {
        return remoteDataSource.searchAddresses(searchLine)
    }

    override fun getHistoryTickets(page: Long?, limit: Int?): Single<List<TicketOrderSummary>> {
        return remoteDataSource.getHistoryTickets(page, limit)
    }

    override fun sendFeedback(ticketId: Long, feedback: Feedback): Completable {
        return remoteDataSource.sendFeedback(ticketId, feedback)
    }

    override fun searchHitchhikeAddresses(
        pattern: String,
        cityId: Long?,
        pageNumber: Int
    ): Single<ArrayList<CategoryNetworkModel>> {
        return remoteDataSource.searchHitchhikeAddresses(pattern, cityId, pageNumber)
    }

    override fun getHitchhikeStatus(): Single<AvailabilityInfo> {
        return remoteDataSource.getHitchhikeStatus()
    }

    override fun sendSavedTokenToServer(fcmToken: String): Completable {
        return remoteDataSource.sendSavedTokenToServer(fcmToken)
    }

    override fun isFirstAppStart(): Boolean {
        return preferencesDataSource.isFirstAppStart
    }

    override fun setUrgent(value: Boolean) {
        appStateDataSource.urgent = value
    }

    /**
     * The location id is kept in the timeLimit field of app state; setLocationId writes the same
     * field.
     */
    override fun getLocationId(): Long {
        return appStateDataSource.timeLimit
    }

    override fun isDoNotCallMe(): Boolean {
        return preferencesDataSource.isDoNotCallMe
    }

    override fun setArrived(value: Boolean) {
        appStateDataSource.arrived = value
    }

    /**
     * The client id lives in the durationMillis preference; setClientId writes it.
     */
    override fun getClientId(): Long {
        return preferencesDataSource.durationMillis
    }

    override fun isDoNotSendSmsMe(): Boolean {
        return preferencesDataSource.isDoNotSendSmsMe
    }

    override fun setClientInfo(clientInfo: ClientInfo) {
        preferencesDataSource.clientInfo = clientInfo
    }

    /**
     * The language acronym is stored in the title preference and set by setLanguageAcronym.
     */
    override fun getLanguageAcronym(): String {
        return preferencesDataSource.title
    }

    override fun isActivateMyLocation(): Boolean {
        return preferencesDataSource.isActivateMyLocation
    }

    override fun setPhoneNumber(phoneNumber: String) {
        preferencesDataSource.setRegPhone(phoneNumber)
    }

    /**
     * Returns the same subtitle value that hasSessionToken tests.
     */
    override fun getSecretKey(): String {
        return preferencesDataSource.subtitle
    }

    override fun getOrderFinished(orderId: Long): Single<OrderReceipt> {
        return remoteDataSource.getOrderInfoFinished(orderId)
    }

    /**
     * getComment, setComment, getDriverComment and setDriverComment all share
     * appStateDataSource.comment, so setting either comment replaces the other.
     */
    override fun setComment(comment: String?) {
        appStateDataSource.comment = comment
    }

    /**
     * Like getLastLocation, this hands out the shared reference, not a copy of the Location.
     */
    override fun getCurrentLocation(): AtomicReference<Location> {
        return appStateDataSource.currentLocation
    }

    override fun getProfile(): Single<ProfileNetworkModel> {
        return remoteDataSource.getLoyaltyProgram()
    }

    override fun setLocationId(id: Long) {
        appStateDataSource.timeLimit = id
    }

    override fun activatePromoCode(promoValueNetworkModel: ValueNetworkModel): Single<AmountWrapper> {
        return remoteDataSource.activatePromoCode(promoValueNetworkModel)
    }

    override fun getLoyaltyProgramByDay(): Single<ArrayList<BalanceHistoryNetworkModel>> {
        return remoteDataSource.getLoyaltyProgramByDay()
    }

    /**
     * Overwrites the start address read by getStartAddress; passing null clears it.
     */
    override fun setStartAddress(address: ClientAddress?) {
        appStateDataSource.order = address
    }

    override fun addCreditCard(): Single<RedirectNetworkModel> {
        return remoteDataSource.addCreditCard()
    }

    override fun getTransactions(page: Long?): Single<ArrayList<Transaction>> {
        return remoteDataSource.getLoyaltyProgramDetailedTransactions(page)
    }

    override fun setFirstAppStart(value: Boolean) {
        preferencesDataSource.isFirstAppStart = value
    }

    override fun findDispatcherCall(phoneNumber: String): Completable {
        return remoteDataSource.findDispatcherCall(phoneNumber)
    }

    override fun getMyAddresses(): Single<List<MyAddressRoomModel>> {
        return databaseDataSource.getAllAddresses()
    }

    override fun updateOrderFixAmount(orderId: Long, fixAmount: BigDecimal): Completable {
        return remoteDataSource.setFixedPrice(orderId, fixAmount)
    }

    override fun cancelOrder(orderId: Long): Single<Boolean> {
        return remoteDataSource.cancelOrder(orderId)
    }

    override fun getNearestDrivers(params: ParamsNearestDriversBodyNetworkModel): Single<List<DriverPosition>> {
        return remoteDataSource.getNearestDrivers(params)
    }

    override fun setConfirmed(value: Boolean) {
        appStateDataSource.confirmed = value
    }

    /**
     * Only the chats are cleared here; saved addresses are removed separately through
     * deleteAllAddresses.
     */
    override fun clearDatabase() {
        databaseDataSource.clearChats()
    }

    /**
     * The property has no storage of its own: both get and set go straight to routesByTime in app
     * state, so a map assigned here is the same object later reads return.
     */
    override var tariffOptions: Map<Long, List<TariffOption>>
        get() = appStateDataSource.routesByTime
        set(value) {
            appStateDataSource.routesByTime = value
        }

    override fun setModeFinished(value: Boolean) {
        appStateDataSource.finished = value
    }

    /**
     * The session is reset inside the preferences source; hasSessionToken reflects the outcome
     * through the subtitle field.
     */
    override fun clearSession() {
        preferencesDataSource.resetSession()
    }

    override fun getTariffs(): Single<List<Tariff>> {
        // Evaluated at subscription like getDispatcherPhone; a null tariff list becomes an empty
        // list, and a missing ServiceInfo makes the Single fail.
        return Single.fromCallable { getCurrentService().get().tariffs.orEmpty() }
    }

    override fun setDoNotCallMe(value: Boolean) {
        preferencesDataSource.isDoNotCallMe = value
    }

    /**
     * Only the payment-method preferences are cleared here; the session and client info are left
     * in place.
     */
    override fun clearUserData() {
        preferencesDataSource.clearPaymentMethods()
    }

    override fun getChatPath(orderId: Long): Single<ConnectionPathNetworkModel> {
        return remoteDataSource.getChatPath(orderId)
    }

    override fun setDoNotSendSmsMe(value: Boolean) {
        preferencesDataSource.isDoNotSendSmsMe = value
    }

    override fun createHitchhikeOrder(params: NewOrderBody): Single<IdNetworkModel> {
        return remoteDataSource.createHitchhikeOrder(params)
    }

    override fun setActivateMyLocation(value: Boolean) {
        preferencesDataSource.isActivateMyLocation = value
    }

    override fun getEstimations(params: RideRequest): Single<RouteEstimationsNetworkModel> {
        return remoteDataSource.getEstimations(params)
    }

    /**
     * The destination list comes from the positions field of app state; getRoutePoints returns the
     * same object cast to a mutable list.
     */
    override fun getDestinationAddresses(): List<ClientAddress> {
        return appStateDataSource.positions
    }

    override fun setFcmTokenSent(value: Boolean) {
        preferencesDataSource.fcmTokenStatus = value
    }

    override fun getRate(): Int? {
        return appStateDataSource.rating
    }

    override fun setMainScreenShown(value: Boolean) {
        appStateDataSource.mainScreenShown = value
    }

    override fun deleteCard(cardId: Long): Completable {
        return remoteDataSource.deleteCard(cardId)
    }

    override fun getOrderHistory(page: Int): Single<List<com.gartebex.dto.OrderState>> {
        return remoteDataSource.getOrderHistory(page)
    }

    override fun setRate(rate: Int?) {
        appStateDataSource.rating = rate
    }

    /**
     * Reuses cancelOrder and drops its Boolean with ignoreElement, so the Completable completes
     * even when the server answers false; only an error from the call fails it.
     */
    override fun deleteOrder(orderId: Long): Completable {
        return remoteDataSource.cancelOrder(orderId).ignoreElement()
    }

    override fun getPaymentMethods(): Single<List<PreferenceItem>> {
        return remoteDataSource.getPaymentMethods()
    }

    override fun payForDebt(id: Long): Completable {
        return remoteDataSource.payForDebt(id)
    }

    override fun getPersonalAccount(): Single<PersonalAccountPreference> {
        return remoteDataSource.getPersonalAccount()
    }

    override fun setClientId(id: Long) {
        preferencesDataSource.durationMillis = id
    }

    override fun getPickupPoints(mapRectangle: VisibleRectangle): Single<List<PointDiscountNetworkModel>> {
        return remoteDataSource.getPickupPoints(mapRectangle)
    }

    override fun setNote(note: String?) {
        appStateDataSource.note = note
    }

    override fun getNote(): String? {
        return appStateDataSource.note
    }

    override fun setProlongation(orderId: Long, minutes: Int): Single<Boolean> {
        return remoteDataSource.setProlongation(orderId, minutes)
    }

    override fun updateOrder(orderId: Long, params: NewOrderBody): Completable {
        return remoteDataSource.editHitchhikeOrder(orderId, params)
    }

    override fun getFcmToken(): String? {
        return preferencesDataSource.fcmToken
    }

    override fun setFcmToken(fcmToken: String?) {
        preferencesDataSource.setFcmToken(fcmToken)
    }

    override fun editOrderComments(orderId: Long, paramsCommentsNetworkModel: CommentBody): Single<Boolean> {
        return remoteDataSource.editOrderComments(orderId, paramsCommentsNetworkModel)
    }

    override fun getDriverComment(): String? {
        return appStateDataSource.comment
    }

    override fun setDriverComment(comment: String?) {
        appStateDataSource.comment = comment
    }

    override fun editOrderOptions(orderId: Long, params: OptionsBody): Single<Boolean> {
        return remoteDataSource.editOrderOptions(orderId, params)
    }

    /**
     * Every reader of the current service (the tariffs, the dispatcher phone) goes through this
     * reference, so replacing its value changes what they return on their next subscription.
     */
    override fun getCurrentService(): AtomicReference<ServiceInfo> {
        return appStateDataSource.state
    }

    override fun setSecretKey(secretKey: String) {
        preferencesDataSource.subtitle = secretKey
    }

    override fun editPaymentMethod(orderId: Long, editPaymentMethod: ParamsPaymentMethodNetworkModel): Single<Boolean> {
        return remoteDataSource.editPaymentMethod(orderId, editPaymentMethod)
    }

    override fun getSelectedPaymentMethod(): CachedOption {
        return preferencesDataSource.selectedPaymentMethod
    }

    /**
     * The selected ISO is written through setCountries, while getSelectedIso reads it back through
     * the preferences getSelectedIso.
     */
    override fun setSelectedIso(selectedIso: String) {
        preferencesDataSource.setCountries(selectedIso)
    }

    override fun editSubmissionDetails(orderId: Long, params: AddressDetails): Single<Boolean> {
        return remoteDataSource.editSubmissionDetails(orderId, params)
    }

    override fun getSelectedPaymentMethodByUser(): CachedOption {
        return preferencesDataSource.selectedPaymentMethodByUser
    }

    override fun setLanguageAcronym(languageAcronym: String) {
        preferencesDataSource.title = languageAcronym
    }

    // members the use cases call
    private var estimationToken: String? = null
    /**
     * Like estimationToken above, this is plain instance state: it is not persisted and starts as
     * null in every new repository.
     */
    private var previousServiceId: String? = null
    /**
     * These flags live only on this object and start false; nothing here reads or stores them
     * anywhere else.
     */
    var isPermissionGranted = false
    var isGpsEnabled = false
    var isAutoMode = false
    /**
     * Sound starts enabled. The setter is renamed for the JVM because the explicit setSoundEnabled
     * below would otherwise have the same JVM signature as the generated setter, and the class
     * would not compile.
     */
    var soundEnabled = true
        @JvmName("assignSoundEnabled") set

    /**
     * Gives Java-style callers a setSoundEnabled(Boolean) method; it simply assigns the property.
     */
    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    /** The referral code kept until registration sends it. */
    val referralCode: String get() = preferencesDataSource.referralCode ?: ""

    /**
     * Stores the code as given, including null; the referralCode getter above turns null into "".
     */
    fun setReferralCode(referralCode: String?) {
        preferencesDataSource.referralCode = referralCode
    }

    /**
     * The estimation token is kept only in memory on this instance and starts as null.
     */
    fun getEstimationToken(): String? = estimationToken

    fun setEstimationToken(token: String?) {
        estimationToken = token
    }

    /**
     * Backed directly by the tariff field of app state, so every reader and writer of this
     * property sees the same value; null means no tariff is selected.
     */
    var selectedTariff: Tariff?
        get() = appStateDataSource.tariff
        set(tariff) {
            appStateDataSource.tariff = tariff
        }

    /**
     * The cast hands back the same list object that getDestinationAddresses returns, so adding or
     * removing points here changes the list held for positions.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRoutePoints(): MutableList<ClientAddress> = getDestinationAddresses() as MutableList<ClientAddress>

    /**
     * Same as getRoutePoints, but for the list from getSelectedAddresses (the offers field);
     * changes through it are made to that same object.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSavedAddresses(): MutableList<ClientAddress> = getSelectedAddresses() as MutableList<ClientAddress>

    /**
     * Converts app state into the dto OrderTime used by requests, which is a different type from
     * the model OrderTime returned by getOrderTime.
     */
    fun getNetworkOrderTime(): com.gartebex.dto.OrderTime? = appStateDataSource.toNetworkModel()

    /**
     * The previous service id is returned exactly as last set, or null before the first
     * setPreviousServiceId.
     */
    fun getPreviousServiceId(): String? = previousServiceId

    fun setPreviousServiceId(serviceId: String?) {
        previousServiceId = serviceId
    }

    /**
     * Forwards to the remote source; the server time is returned as a raw String without parsing.
     */
    fun getServerTime(): Single<String> = remoteDataSource.getServerTime()

    /**
     * Deletes an active hitchhike order on the server, while deleteHitchhikeHistoryOrder below
     * targets an order in the history.
     */
    fun deleteHitchhikeOrder(orderId: Long): Completable = remoteDataSource.deleteHitchhikeOrder(orderId)

    fun deleteHitchhikeHistoryOrder(orderId: Long): Completable = remoteDataSource.deleteHitchhikeHistoryOrder(orderId)

    /**
     * Sends the location for the given order through the remote source; nothing here reads the
     * locally held location references first.
     */
    fun sendMyLocation(orderId: Long): Completable = remoteDataSource.sendMyLocation(orderId)

    /**
     * The rating chosen by the user is passed as is to getFeedbackSuggestions, so the questions
     * returned depend on that rating.
     */
    fun getFeedbackQuestions(rate: Int): Single<List<com.gartebex.model.SurveyQuestion>> = remoteDataSource.getFeedbackSuggestions(rate)

    /**
     * The route of an order comes from the remote getLines call as a distance-and-path model.
     */
    fun getOrderRoute(orderId: Long): Single<com.gartebex.dto.DistancePathNetworkModel> = remoteDataSource.getLines(orderId)
}
