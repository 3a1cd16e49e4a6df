/*
 * Declares everything the use cases read and write through one object. Plain getter and setter
 * pairs, such as getComment and setComment or getOrderTime and setOrderTime, hand values back
 * directly. Methods returning an RxJava Single deliver one result or an error, and those returning
 * a Completable deliver only success or an error. Three holders, for the last location, the
 * current location and the current service, are handed out as AtomicReference, so several threads
 * can read and replace what they hold.
 */
package com.gartebex.core.data.sources

import android.location.Location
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
 * The data layer as the use cases see it: one facade over the stored preferences, the app state,
 * the database and the backend. DataRepositoryImpl implements it.
 */
interface DataRepository {
    fun getAppVersionInfo(): AppInfo
    fun setTimeZone(timeZone: TimeZone?)
    fun getAvailableLanguages(): List<String>
    fun hasSessionToken(): Boolean
    /**
     * Takes the Room entity stored in the myAddress table, so callers build the row themselves.
     */
    fun saveMyAddress(myAddressRoomModel: MyAddressRoomModel): Completable
    fun deleteAllAddresses(): Completable
    fun deleteByOrderId(orderId: Long): Completable
    fun deleteMyAddress(id: Long): Completable
    fun clearStartWork(): Completable
    fun getAddresses(): Single<List<AddressNetworkModel>>
    fun getDispatcherPhone(): Single<String>
    /**
     * Writes one of two payment method slots; the one set by setSelectedPaymentMethodByUser is
     * separate and is read back through getSelectedPaymentMethodByUser.
     */
    fun setSelectedPaymentMethod(selectedPaymentMethod: CachedOption)
    /**
     * Returns its list directly instead of as a Single, so any lookup it makes runs on the calling
     * thread.
     */
    fun getAddressesFromLocation(location: Location, count: Int): List<Address>
    fun getService(params: ParamsServiceBodyNetworkModel): Single<ServiceInfo>
    fun setSelectedPaymentMethodByUser(selectedPaymentMethod: CachedOption)
    /**
     * Fully qualified to tell the backend's dto.OrderState apart from the OrderState enum and the
     * app-state class that share its simple name.
     */
    fun getShortOrders(): Single<List<com.gartebex.dto.OrderState>>
    /**
     * Nullable, and setOrderTime accepts null too, so callers must handle an order with no time.
     */
    fun getOrderTime(): OrderTime?
    fun setOrderTime(orderTime: OrderTime?)
    fun getBonuses(): Single<BalanceCapabilitiesNetworkModel>
    fun getRegistrationId(): Long
    fun setRegistrationId(id: Long)
    fun getChatIds(id: Long): Single<List<Long>>
    fun getStartWork(id: Long): Single<Long>
    /**
     * BigDecimal keeps the value exact in decimal; null is allowed, so readers of getExtra must
     * handle it.
     */
    fun setExtra(extra: BigDecimal?)
    fun getOrder(orderId: Long): Single<ActiveOrder>
    fun getExtra(): BigDecimal?
    fun updateRoute(orderId: Long, addresses: List<ClientAddress>): Completable
    fun getClientInfo(): ClientInfo
    fun isUrgent(): Boolean
    fun getPhoneNumber(): String
    fun isFcmTokenSent(): Boolean
    fun getCountries(): Single<List<Country>>
    fun isConfirmed(): Boolean
    /**
     * Three separate nullable texts are kept: this comment, the note of setNote and the driver
     * comment of setDriverComment.
     */
    fun getComment(): String?
    fun isModeFinished(): Boolean
    fun getOrderHistoryAddresses(): Single<List<AddressDetailsNetworkModel>>
    fun confirmComing(orderId: Long): Single<Boolean>
    fun getIsRate(): Boolean
    fun getStartAddress(): ClientAddress?
    fun getSelectedAddresses(): List<ClientAddress>
    fun requestDriverCall(id: Long): Completable
    /**
     * Handed out as an AtomicReference, so callers read the fix with get() and must allow for
     * null, which the type permits; getCurrentLocation hands out a holder of the same kind.
     */
    fun getLastLocation(): AtomicReference<Location>
    fun confirmRegistration(id: Long, codeFromSms: String): Single<ApiKey>
    fun getDriverShortTickets(requestDriversTicketsParams: RequestDriversTicketsParams): Single<List<RideDto>>
    fun applyReferralCode(referralCode: String): Completable
    fun getDriverTicket(driverId: Long, ticketId: Long): Single<OrderNetworkModel>
    /**
     * First sign-up step; confirmRegistration with the SMS code and resubmitRegistration then
     * address the registration by a Long id, which setRegistrationId and getRegistrationId can
     * keep between the two steps.
     */
    fun registerPhone(clientPhoneNumber: String, confirmationType: String, referralCode: String?): Single<RideId>
    fun getOrderCost(params: OrderRequestBody): Single<SimpleIdNetworkModel>
    fun resubmitRegistration(id: Long, confirmationType: String): Completable
    fun getSelectedIso(): String
    fun getClientTickets(): Single<List<OrderSummary>>
    fun getFirstScreenInfo(): Single<Toggle>
    fun searchAddresses(searchLine: String): Single<List<AddressNetworkModel>>
    fun getHistoryTickets(page: Long?, limit: Int?): Single<List<TicketOrderSummary>>
    fun sendFeedback(ticketId: Long, feedback: Feedback): Completable
    fun searchHitchhikeAddresses(pattern: String, cityId: Long?, pageNumber: Int): Single<ArrayList<CategoryNetworkModel>>
    fun getHitchhikeStatus(): Single<AvailabilityInfo>
    /**
     * The token is passed in as an argument; isFcmTokenSent and setFcmTokenSent give callers a
     * flag to record that it went out.
     */
    fun sendSavedTokenToServer(fcmToken: String): Completable
    fun isFirstAppStart(): Boolean
    fun setUrgent(value: Boolean)
    fun getLocationId(): Long
    fun isDoNotCallMe(): Boolean
    fun setArrived(value: Boolean)
    fun getClientId(): Long
    fun isDoNotSendSmsMe(): Boolean
    fun setClientInfo(clientInfo: ClientInfo)
    fun getLanguageAcronym(): String
    fun isActivateMyLocation(): Boolean
    fun setPhoneNumber(phoneNumber: String)
    fun getSecretKey(): String
    fun getOrderFinished(orderId: Long): Single<OrderReceipt>
    fun setComment(comment: String?)
    fun getCurrentLocation(): AtomicReference<Location>
    fun getProfile(): Single<ProfileNetworkModel>
    fun setLocationId(id: Long)
    fun activatePromoCode(promoValueNetworkModel: ValueNetworkModel): Single<AmountWrapper>
    fun getLoyaltyProgramByDay(): Single<ArrayList<BalanceHistoryNetworkModel>>
    fun setStartAddress(address: ClientAddress?)
    fun addCreditCard(): Single<RedirectNetworkModel>
    fun getTransactions(page: Long?): Single<ArrayList<Transaction>>
    fun setFirstAppStart(value: Boolean)
    fun findDispatcherCall(phoneNumber: String): Completable
    fun getMyAddresses(): Single<List<MyAddressRoomModel>>
    fun updateOrderFixAmount(orderId: Long, fixAmount: BigDecimal): Completable
    /**
     * Answers a Boolean, while the backend's cancelOrder completes without a value; confirmComing,
     * setProlongation and the edit methods also answer a Boolean.
     */
    fun cancelOrder(orderId: Long): Single<Boolean>
    fun getNearestDrivers(params: ParamsNearestDriversBodyNetworkModel): Single<List<DriverPosition>>
    fun setConfirmed(value: Boolean)
    /**
     * Returns no Completable, unlike deleteAllAddresses and deleteMyAddress, so a caller has
     * nothing to chain the next step on.
     */
    fun clearDatabase()
    /**
     * The only property in the interface; as the Kotlin Map type is read-only, callers change it
     * by assigning a whole new map.
     */
    var tariffOptions: Map<Long, List<TariffOption>>
    fun setModeFinished(value: Boolean)
    fun clearSession()
    fun getTariffs(): Single<List<Tariff>>
    fun setDoNotCallMe(value: Boolean)
    fun clearUserData()
    fun getChatPath(orderId: Long): Single<ConnectionPathNetworkModel>
    fun setDoNotSendSmsMe(value: Boolean)
    fun createHitchhikeOrder(params: NewOrderBody): Single<IdNetworkModel>
    fun setActivateMyLocation(value: Boolean)
    fun getEstimations(params: RideRequest): Single<RouteEstimationsNetworkModel>
    fun getDestinationAddresses(): List<ClientAddress>
    fun setFcmTokenSent(value: Boolean)
    /**
     * Nullable like the argument of setRate; getIsRate is a separate Boolean flag.
     */
    fun getRate(): Int?
    fun setMainScreenShown(value: Boolean)
    fun deleteCard(cardId: Long): Completable
    fun getOrderHistory(page: Int): Single<List<com.gartebex.dto.OrderState>>
    fun setRate(rate: Int?)
    fun deleteOrder(orderId: Long): Completable
    fun getPaymentMethods(): Single<List<PreferenceItem>>
    fun payForDebt(id: Long): Completable
    fun getPersonalAccount(): Single<PersonalAccountPreference>
    fun setClientId(id: Long)
    fun getPickupPoints(mapRectangle: VisibleRectangle): Single<List<PointDiscountNetworkModel>>
    fun setNote(note: String?)
    fun getNote(): String?
    fun setProlongation(orderId: Long, minutes: Int): Single<Boolean>
    fun updateOrder(orderId: Long, params: NewOrderBody): Completable
    fun getFcmToken(): String?
    fun setFcmToken(fcmToken: String?)
    fun editOrderComments(orderId: Long, paramsCommentsNetworkModel: CommentBody): Single<Boolean>
    fun getDriverComment(): String?
    fun setDriverComment(comment: String?)
    fun editOrderOptions(orderId: Long, params: OptionsBody): Single<Boolean>
    /**
     * Holds the same ServiceInfo type that getService answers, in an AtomicReference that threads
     * can read and replace.
     */
    fun getCurrentService(): AtomicReference<ServiceInfo>
    fun setSecretKey(secretKey: String)
    fun editPaymentMethod(orderId: Long, editPaymentMethod: ParamsPaymentMethodNetworkModel): Single<Boolean>
    fun getSelectedPaymentMethod(): CachedOption
    fun setSelectedIso(selectedIso: String)
    fun editSubmissionDetails(orderId: Long, params: AddressDetails): Single<Boolean>
    fun getSelectedPaymentMethodByUser(): CachedOption
    fun setLanguageAcronym(languageAcronym: String)
}
