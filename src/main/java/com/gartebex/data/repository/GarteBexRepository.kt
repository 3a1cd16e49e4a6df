/*
 * Wraps the GarteBexApi endpoints as RxJava Single and Completable streams, and adds one local
 * reverse-geocoding lookup through the platform Geocoder. Most methods pass their arguments
 * straight to the API. Others build a request body from plain parameters, or convert the response
 * with a private singleton Function object. Several Completable endpoints are turned into
 * Single<Boolean> through Callable objects that return true when the call completes. The only
 * shared state is the geocoder and a label string, both created once from the Context in the
 * constructor and never changed afterwards.
 */
package com.gartebex.data.repository

import android.content.Context
import android.location.Geocoder
import android.location.Location

import com.gartebex.data.network.GarteBexApi
import com.gartebex.dto.PlaceholderNetworkModel
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.AddressDetails
import com.gartebex.dto.AmountNetworkModel
import com.gartebex.dto.ActiveOrder
import com.gartebex.dto.AvailabilityInfo
import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.BalanceNetworkModel
import com.gartebex.core.data.sources.ApiDataSource
import com.gartebex.dto.BalanceCapabilitiesNetworkModel
import com.gartebex.dto.CategoryNetworkModel
import com.gartebex.dto.CommentBody
import com.gartebex.dto.ConnectionPathNetworkModel
import com.gartebex.dto.Country
import com.gartebex.dto.DistancePathNetworkModel
import com.gartebex.dto.DriverPosition
import com.gartebex.dto.FeedbackNetworkModel
import com.gartebex.dto.FeedbackQuestionNetworkModel
import com.gartebex.dto.FirstScreenNetworkModel
import com.gartebex.dto.IdNetworkModel
import com.gartebex.dto.MinutesNetworkModel
import com.gartebex.dto.ParamsNearestDriversBodyNetworkModel
import com.gartebex.dto.NewOrderBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.OrderNetworkModel
import com.gartebex.dto.OrderReceipt
import com.gartebex.dto.OrderRequestBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.OrderSummary
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.dto.ParamsServiceBodyNetworkModel
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.dto.PointDiscountNetworkModel
import com.gartebex.dto.ProfileNetworkModel
import com.gartebex.dto.RedirectNetworkModel
import com.gartebex.dto.RegistrationBody
import com.gartebex.dto.RideDto
import com.gartebex.dto.RideId
import com.gartebex.dto.RideRequest
import com.gartebex.dto.RouteEstimationsNetworkModel
import com.gartebex.dto.UpdatedRouteNetworkModel
import com.gartebex.dto.ServiceInfo
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.dto.TicketOrderSummary
import com.gartebex.dto.TokenBodyNetworkModel
import com.gartebex.dto.Transaction
import com.gartebex.dto.ValueNetworkModel
import com.gartebex.dto.ApiKey
import com.gartebex.dto.ReferralRequest

import com.gartebex.geo.toGeocodedUiPlace
import com.gartebex.geo.toNetworkBooking
import com.gartebex.geo.toPaymentMethod
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem

import com.gartebex.model.Address
import com.gartebex.model.AmountWrapper
import com.gartebex.model.ClientAddress
import com.gartebex.model.Feedback
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.SurveyQuestion
import com.gartebex.model.Suggestion
import com.gartebex.model.Toggle
import com.gartebex.model.VisibleRectangle

import ge.luckycab.client.R

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.math.BigDecimal
import java.util.concurrent.Callable

/**
 * Implements ApiDataSource on top of the injected API. The Context is a plain constructor
 * parameter, not a property, so it is used only while the fields below are initialised and is not
 * kept afterwards.
 */
class GarteBexRepository(
    context: Context,
    private val garteBexApi: GarteBexApi,
) : ApiDataSource {
    /**
     * Created once and used only by getAddressesFromLocation.
     */
    private val geocoder = Geocoder(context)
    /**
     * Resolved once at construction, so later resource changes, such as a locale switch, are not
     * picked up by this instance; every geocoded result is labelled with this value.
     */
    private val pointToMapsString: String = context.getString(R.string.point_to_maps)


    /**
     * Runs the daily loyalty statistics response through LoyaltyDayStatListMapper before emitting
     * it.
     */
    fun getLoyaltyProgramByDay(): Single<ArrayList<BalanceHistoryNetworkModel>> {
        return garteBexApi.getLoyaltyProgramByDay().map(LoyaltyDayStatListMapper)
    }

    /**
     * Returns a new ArrayList holding the same element references, so adding or removing entries
     * in the result does not change the list emitted by the API call, while edits to the elements
     * themselves are shared.
     */
    private object LoyaltyDayStatListMapper :
        Function<ArrayList<BalanceHistoryNetworkModel>, ArrayList<BalanceHistoryNetworkModel>> {
        override fun apply(
            networkResultDayStatList: ArrayList<BalanceHistoryNetworkModel>,
        ): ArrayList<BalanceHistoryNetworkModel> {
            return ArrayList(networkResultDayStatList)
        }
    }

    /**
     * A null period is forwarded unchanged; the API decides what a missing period means.
     */
    fun getLoyaltyProgramDetailedTransactions(
        period: Long?,
    ): Single<ArrayList<Transaction>> {
        return garteBexApi.getLoyaltyProgramDetailedTransactions(period).map(
            LoyaltyTransactionsMapper
        )
    }

    /**
     * Makes the same shallow list copy as LoyaltyDayStatListMapper, here for transactions.
     */
    private object LoyaltyTransactionsMapper :
        Function<ArrayList<Transaction>, ArrayList<Transaction>> {
        override fun apply(networkTransactions: ArrayList<Transaction>): ArrayList<Transaction> {
            return ArrayList(networkTransactions)
        }
    }

    /**
     * Runs synchronously and blocks the calling thread while the platform geocoder resolves the
     * coordinates into at most maxResults addresses.
     */
    fun getAddressesFromLocation(
        location: Location,
        maxResults: Int,
    ): List<Address> {
        // The suppression is needed because this blocking overload of getFromLocation is
        // deprecated on newer Android versions.
        @Suppress("DEPRECATION")
        val addresses = geocoder.getFromLocation(
            location.latitude,
            location.longitude,
            maxResults,
        )
        // Keeps the geocoder's order and size: each platform address becomes one UI place labelled
        // with pointToMapsString, and an empty geocoder result gives an empty list.
        return addresses.map { geocoded ->
            geocoded.toGeocodedUiPlace(pointToMapsString)
        }
    }

    /**
     * The request carries only a freshly built placeholder body; what the caller needs comes back
     * in the redirect response.
     */
    fun addCreditCard(): Single<RedirectNetworkModel> {
        return garteBexApi.addCreditCard(PlaceholderNetworkModel())
    }

    /**
     * Turns the Completable into a Single that emits true when the call completes; a failed call
     * still arrives as an error, so false is never emitted.
     */
    fun cancelOrder(idRoute: Long): Single<Boolean> {
        return garteBexApi.cancelOrder(idRoute).toSingle(CancelOrderTrue)
    }

    /**
     * Singleton supplier of the constant true used by cancelOrder; the other *True objects below
     * follow the same pattern, one per endpoint.
     */
    private object CancelOrderTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    /**
     * The created order's id is returned in an IdNetworkModel, whereas createOrder below returns a
     * SimpleIdNetworkModel.
     */
    fun createHitchhikeOrder(params: NewOrderBody): Single<IdNetworkModel> {
        return garteBexApi.createHitchhikeOrder(params)
    }

    fun createOrder(params: OrderRequestBody): Single<SimpleIdNetworkModel> {
        return garteBexApi.createOrder(params)
    }

    fun deleteCard(id: Long): Completable {
        return garteBexApi.deleteCard(id)
    }

    fun deleteHitchhikeHistoryOrder(orderId: Long): Completable {
        return garteBexApi.deleteHitchhikeHistoryOrder(orderId)
    }

    fun deleteHitchhikeOrder(orderId: Long): Completable {
        return garteBexApi.deleteHitchhikeOrder(orderId)
    }

    fun editHitchhikeOrder(orderId: Long, params: NewOrderBody): Completable {
        return garteBexApi.editHitchhikeOrder(orderId, params)
    }

    /**
     * Emits true once the comments edit completes; errors pass through unchanged.
     */
    fun editOrderComments(
        orderId: Long,
        paramsCommentsNetworkModel: CommentBody,
    ): Single<Boolean> {
        return garteBexApi.editOrderComments(orderId, paramsCommentsNetworkModel).toSingle(
            EditOrderCommentsTrue,
        )
    }

    private object EditOrderCommentsTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    /**
     * Emits true once the options edit completes; a failure surfaces as an error, never as false.
     */
    fun editOrderOptions(
        orderId: Long,
        params: OptionsBody,
    ): Single<Boolean> {
        return garteBexApi.editOrderOptions(orderId, params).toSingle(EditOrderOptionsTrue)
    }

    private object EditOrderOptionsTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    /**
     * Emits true once the payment method edit completes.
     */
    fun editPaymentMethod(
        orderId: Long,
        editPaymentMethod: ParamsPaymentMethodNetworkModel,
    ): Single<Boolean> {
        return garteBexApi.editPaymentMethod(orderId, editPaymentMethod).toSingle(
            EditPaymentMethodTrue,
        )
    }

    private object EditPaymentMethodTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    /**
     * Emits true once the submission details edit completes.
     */
    fun editSubmissionDetails(orderId: Long, params: AddressDetails): Single<Boolean> {
        return garteBexApi.editSubmissionDetails(orderId, params).toSingle(EditSubmissionDetailsTrue)
    }

    private object EditSubmissionDetailsTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    fun findDispatcherCall(phoneNumber: String): Completable {
        return garteBexApi.findDispatcherCall(phoneNumber)
    }

    /**
     * Wraps minutes in MinutesNetworkModel without a range check, so zero or negative values reach
     * the server as given; emits true on completion.
     */
    fun setProlongation(orderId: Long, minutes: Int): Single<Boolean> {
        return garteBexApi.setProlongation(orderId, MinutesNetworkModel(minutes)).toSingle(SetProlongationTrue)
    }

    private object SetProlongationTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    fun getHitchhikeStatus(): Single<AvailabilityInfo> {
        return garteBexApi.getHitchhikeStatus()
    }

    fun getLines(
        serviceId: Long,
    ): Single<DistancePathNetworkModel> {
        return garteBexApi.getLines(serviceId)
    }

    fun getLoyaltyProgram(): Single<ProfileNetworkModel> {
        return garteBexApi.getLoyaltyProgram()
    }

    fun getNearestDrivers(params: ParamsNearestDriversBodyNetworkModel): Single<List<DriverPosition>> {
        return garteBexApi.getNearestDrivers(params)
    }

    fun getOrderHistoryAddresses(): Single<List<AddressDetailsNetworkModel>> {
        return garteBexApi.getOrderHistoryAddresses()
    }

    fun getOrderInfo(orderId: Long): Single<ActiveOrder> {
        return garteBexApi.getOrderInfo(orderId)
    }

    fun getOrderInfoFinished(orderId: Long): Single<OrderReceipt> {
        return garteBexApi.getOrderInfoFinished(orderId)
    }

    /**
     * The page size is fixed at 10 and only pageNumber varies, so a caller loading more history
     * increments pageNumber rather than changing the size.
     */
    fun getOrderHistory(pageNumber: Int): Single<List<OrderState>> {
        return garteBexApi.getOrderHistory(10, pageNumber)
    }

    /**
     * Converts every network payment method into a PreferenceItem through toPaymentMethod, keeping
     * the list order.
     */
    fun getPaymentMethods(): Single<List<PreferenceItem>> {
        return garteBexApi.getPaymentMethod().map(PaymentMethodListMapper)
    }

    private object PaymentMethodListMapper : Function<List<PaymentMethodNetworkModel>, List<PreferenceItem>> {
        override fun apply(
            paymentMethodList: List<PaymentMethodNetworkModel>,
        ): List<PreferenceItem> {
            return paymentMethodList.map { c -> c.toPaymentMethod() }
        }
    }

    fun getPersonalAccount(): Single<PersonalAccountPreference> {
        return garteBexApi.getPersonalAccount()
            .map(PersonalAccountMapper)
    }

    /**
     * Parses the balance string into a Float. For example, "12.50" gives 12.5f, while a null or
     * non-numeric balance such as "abc" gives 0f. The debt label resource is used whatever the
     * sign of the amount.
     */
    private object PersonalAccountMapper : Function<BalanceNetworkModel, PersonalAccountPreference> {
        override fun apply(t: BalanceNetworkModel): PersonalAccountPreference {
            // The string is parsed twice: once as a check and once for the value. Both parses read
            // the same property.
            val amount = if (t.balance?.toFloatOrNull() != null)
                t.balance!!.toFloat() else
                0f
            return PersonalAccountPreference(
                balanceLabelRes = R.string.pay_preference_client_personal_account_debt,
                ratio = amount,
            )
        }
    }

    /**
     * The four corners are passed in the order left-top latitude, left-top longitude, right-bottom
     * latitude, right-bottom longitude. They share numeric types, so swapping any two would still
     * compile.
     */
    fun getPickupPoints(
        mapRectangle: VisibleRectangle,
    ): Single<List<PointDiscountNetworkModel>> {
        return garteBexApi.getPickupPoints(
            mapRectangle.leftTopLat,
            mapRectangle.leftTopLong,
            mapRectangle.rightBottomLat,
            mapRectangle.rightBottomLon,
        )
    }

    fun getServerTime(): Single<String> {
        return garteBexApi.getServerTime()
    }

    fun getService(params: ParamsServiceBodyNetworkModel): Single<ServiceInfo> {
        return garteBexApi.getService(params)
    }

    fun getShortOrders(): Single<List<OrderState>> {
        return garteBexApi.getShortOrders()
    }

    fun payForDebt(debtId: Long): Completable {
        return garteBexApi.payForDebt(debtId)
    }

    /**
     * Sends the id together with the SMS code and returns the ApiKey the server issues.
     */
    fun confirmRegistration(id: Long, codeFromSms: String): Single<ApiKey> {
        return garteBexApi.registrationConfirm(id, codeFromSms)
    }

    fun registerLoyaltyProgram(referralCode: String): Completable {
        return garteBexApi.registrationLoyaltyProgram(ReferralRequest(referralCode))
    }

    /**
     * RegistrationBody takes confirmationType before the phone number, both positionally. Both are
     * Strings, so swapping them would still compile. A null referralCode is forwarded as null.
     */
    fun registerPhone(
        clientPhoneNumber: String,
        confirmationType: String,
        referralCode: String?,
    ): Single<RideId> {
        return garteBexApi.registrationPhone(
            RegistrationBody(
                confirmationType,
                clientPhoneNumber,
                referralCode = referralCode,
            )
        )
    }

    /**
     * Asks the server to resend the confirmation for the given id through the given confirmation
     * type.
     */
    fun resubmitRegistration(id: Long, confirmationType: String): Completable {
        return garteBexApi.registrationReSubmit(id, confirmationType)
    }

    fun requestDriverCall(id: Long): Completable {
        return garteBexApi.requestDriverCall(id)
    }

    fun searchAddresses(searchLine: String): Single<List<AddressNetworkModel>> {
        return garteBexApi.searchAddresses(searchLine)
    }

    fun sendFeedback(rideId: Long, feedback: Feedback): Completable {
        // Maps the UI feedback onto the network model field by field.
        return garteBexApi.sendFeedback(
            rideId,
            FeedbackNetworkModel(
                rate = feedback.rate,
                suggestions = feedback.suggestions,
                comment = feedback.comment
            )
        )
    }

    fun sendMyLocation(id: Long): Completable {
        return garteBexApi.sendMyLocation(id)
    }

    fun sendSavedTokenToServer(fcmToken: String): Completable {
        return garteBexApi.sendSavedTokenToServer(TokenBodyNetworkModel(fcmToken))
    }

    /**
     * The BigDecimal is passed on with its scale unchanged; no rounding happens here.
     */
    fun setFixedPrice(id: Long, fixAmount: BigDecimal): Completable {
        return garteBexApi.setFixedPrice(id, fixAmount)
    }

    /**
     * Emits true once the wait-status call completes; a failure surfaces as an error.
     */
    fun isOkStatusWait(idRoute: Long): Single<Boolean> {
        return garteBexApi.isOkStatusWait(idRoute).toSingle(IsOkStatusWaitTrue)
    }

    private object IsOkStatusWaitTrue : Callable<Boolean> {
        override fun call(): Boolean {
            return true
        }
    }

    /**
     * The raw value model is forwarded unchanged, and the granted amount is read through
     * ActivatePromoMapper.
     */
    fun activatePromoCode(promoValueNetworkModel: ValueNetworkModel): Single<AmountWrapper> {
        return garteBexApi.activatePromoCode(promoValueNetworkModel).map(ActivatePromoMapper)
    }

    /**
     * A missing amount becomes zero. For example, a response with amount null yields
     * AmountWrapper(0), while 5.00 yields AmountWrapper(5.00).
     */
    private object ActivatePromoMapper : Function<AmountNetworkModel, AmountWrapper> {
        override fun apply(t: AmountNetworkModel): AmountWrapper {
            return AmountWrapper(amount = t.amount ?: BigDecimal.ZERO)
        }
    }

    fun searchHitchhikeAddresses(
        pattern: String,
        regionId: Long?,
        partnerId: Int,
    ): Single<ArrayList<CategoryNetworkModel>> {
        // Only an empty pattern becomes null, so "" sends no search text. A pattern of spaces is
        // not empty and is sent as it is.
        val query = pattern.takeIf { it.isNotEmpty() }
        return garteBexApi.getHitchhikeAddresses(query, regionId, partnerId)
    }

    /**
     * Each ClientAddress becomes one booking entry in the same order. An empty list sends an empty
     * route instead of being rejected here.
     */
    fun updateRoute(orderId: Long, addresses: List<ClientAddress>): Completable {
        return garteBexApi.updateRoute(orderId, UpdatedRouteNetworkModel(addresses.map {
            it.toNetworkBooking()
        }))
    }

    fun getAddressByGeocode(): Single<List<AddressNetworkModel>> {
        return garteBexApi.getAddressByGeocode()
    }

    /**
     * Both cursors are nullable and forwarded unchanged; next is a Long while previous is an Int.
     */
    fun getHistoryTickets(
        next: Long?,
        previous: Int?,
    ): Single<List<TicketOrderSummary>> {
        return garteBexApi.getHistoryTickets(next, previous)
    }

    fun getClientTickets(): Single<List<OrderSummary>> {
        return garteBexApi.getClientTickets()
    }

    fun getBonuses(): Single<BalanceCapabilitiesNetworkModel> {
        return garteBexApi.getBonuses()
    }

    fun getChatPath(id: Long): Single<ConnectionPathNetworkModel> {
        return garteBexApi.getChatPath(id)
    }

    fun getCountries(): Single<List<Country>> {
        return garteBexApi.getCountries()
    }

    /**
     * Unpacks the parameter object into five arguments in the order destination, origin, desired
     * time, limit, offset, which must match the API method's parameter order.
     */
    fun getDriverShortTickets(
        requestDriversTicketsParams: RequestDriversTicketsParams,
    ): Single<List<RideDto>> {
        return garteBexApi.getDriverShortTickets(
            requestDriversTicketsParams.destinationId,
            requestDriversTicketsParams.originId,
            requestDriversTicketsParams.desiredDateTime,
            requestDriversTicketsParams.limit,
            requestDriversTicketsParams.offset,
        )
    }

    fun getDriverTicket(driverId: Long, ticketId: Long): Single<OrderNetworkModel> {
        return garteBexApi.getDriverTicket(driverId, ticketId)
    }

    fun getEstimations(params: RideRequest): Single<RouteEstimationsNetworkModel> {
        return garteBexApi.getEstimations(params)
    }

    /**
     * The rating is sent as given, and each returned question goes through
     * FeedbackSuggestionsMapper.
     */
    fun getFeedbackSuggestions(rate: Int): Single<List<SurveyQuestion>> {
        return garteBexApi.getFeedBackSuggestions(rate).map(FeedbackSuggestionsMapper)
    }

    /**
     * Each network question becomes one SurveyQuestion whose id is taken from its rate field. A
     * null suggestion list gives no chips and a null question gives "". Every chip starts
     * unselected with viewType 1.
     */
    private object FeedbackSuggestionsMapper : Function<List<FeedbackQuestionNetworkModel>, List<SurveyQuestion>> {
        override fun apply(t: List<FeedbackQuestionNetworkModel>): List<SurveyQuestion> {
            return t.map { suggestions ->
                val chipsList = suggestions.suggestions.orEmpty().map { chip ->
                    Suggestion(title = chip, isSelected = false, viewType = 1)
                }
                SurveyQuestion(
                    id = suggestions.rate,
                    question = suggestions.question.orEmpty(),
                    suggestions = ArrayList(chipsList), // to be mutable!
                )
            }
        }
    }

    /**
     * Reduces the first screen response to a single Toggle.
     */
    fun getFirstScreenInfo(): Single<Toggle> {
        return garteBexApi.getFirstScreenInfo().map(FirstScreenInfoMapper)
    }

    /**
     * The toggle's enabled flag copies firstScreenShown directly, with no other fields read.
     */
    private object FirstScreenInfoMapper : Function<FirstScreenNetworkModel, Toggle> {
        override fun apply(t: FirstScreenNetworkModel): Toggle {
            return Toggle(enabled = t.firstScreenShown)
        }
    }

}
