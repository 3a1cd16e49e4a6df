/*
 * Describes each backend call for Retrofit, which turns a method into an HTTP request from its
 * verb, path, @Path segments, @Query values and @Body JSON. A Single delivers the decoded answer
 * once or an error; a Completable reports only success or an error and ignores any body. Order,
 * card, debt and ticket calls name their object by id in the path, and the registration confirm
 * and resubmit calls name the registration in the same way.
 */
package com.gartebex.data.network

import com.gartebex.dto.ActiveOrder
import com.gartebex.dto.AddressDetails
import com.gartebex.dto.AddressDetailsNetworkModel
import com.gartebex.dto.AddressNetworkModel
import com.gartebex.dto.AmountNetworkModel
import com.gartebex.dto.ApiKey
import com.gartebex.dto.AvailabilityInfo
import com.gartebex.dto.BalanceCapabilitiesNetworkModel
import com.gartebex.dto.BalanceHistoryNetworkModel
import com.gartebex.dto.BalanceNetworkModel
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
import com.gartebex.dto.NewOrderBody
import com.gartebex.dto.OptionsBody
import com.gartebex.dto.OrderNetworkModel
import com.gartebex.dto.OrderReceipt
import com.gartebex.dto.OrderRequestBody
import com.gartebex.dto.OrderState
import com.gartebex.dto.OrderSummary
import com.gartebex.dto.ParamsNearestDriversBodyNetworkModel
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.dto.ParamsServiceBodyNetworkModel
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.dto.PlaceholderNetworkModel
import com.gartebex.dto.PointDiscountNetworkModel
import com.gartebex.dto.ProfileNetworkModel
import com.gartebex.dto.RedirectNetworkModel
import com.gartebex.dto.ReferralRequest
import com.gartebex.dto.RegistrationBody
import com.gartebex.dto.RideDto
import com.gartebex.dto.RideId
import com.gartebex.dto.RideRequest
import com.gartebex.dto.RouteEstimationsNetworkModel
import com.gartebex.dto.ServiceInfo
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.dto.TicketOrderSummary
import com.gartebex.dto.TokenBodyNetworkModel
import com.gartebex.dto.Transaction
import com.gartebex.dto.UpdatedRouteNetworkModel
import com.gartebex.dto.ValueNetworkModel

import io.reactivex.Completable
import io.reactivex.Single

import java.math.BigDecimal

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The booking backend. Paths are relative to the base URL given in GarteBexApiFactory; the session
 * (client id, secret key, language, location) travels in headers added by HiveAuthInterceptor. An
 * error answer carries an ErrorNetworkModel body, read by Throwable.getHiveException().
 */
interface GarteBexApi {

    // Start-up and service discovery

    /** A JSON string: the server's ISO-8601 time with its offset. */
    @GET("client/time")
    fun getServerTime(): Single<String>

    @GET("client/first-screen")
    fun getFirstScreenInfo(): Single<FirstScreenNetworkModel>

    /** The client's active orders. */
    @GET("client/orders")
    fun getShortOrders(): Single<List<OrderState>>

    @GET("client/payment-methods")
    fun getPaymentMethod(): Single<List<PaymentMethodNetworkModel>>

    /** The service at the location sent in the headers. */
    @POST("client/service")
    fun getService(@Body params: ParamsServiceBodyNetworkModel): Single<ServiceInfo>

    // Registration

    @GET("client/countries")
    fun getCountries(): Single<List<Country>>

    /**
     * Starts sign-up; the confirm and resubmit calls below address the registration it opens by
     * id.
     */
    @POST("client/registration")
    fun registrationPhone(@Body params: RegistrationBody): Single<RideId>

    /**
     * The SMS code travels as a query value, so it sits in the URL of the POST rather than in a
     * body; the answer is the ApiKey.
     */
    @POST("client/registration/{id}/confirm")
    fun registrationConfirm(@Path("id") id: Long, @Query("code") code: String): Single<ApiKey>

    /**
     * Asks for the code again by the given confirmation type; only success or an error comes back.
     */
    @POST("client/registration/{id}/resubmit")
    fun registrationReSubmit(
        @Path("id") id: Long,
        @Query("confirmationType") confirmationType: String,
    ): Completable

    // Map, addresses, drivers and estimations

    /** Addresses at the location sent in the headers, nearest first. */
    @GET("client/geocode")
    fun getAddressByGeocode(): Single<List<AddressNetworkModel>>

    /**
     * Retrofit percent-encodes the search line, so spaces and non-Latin letters reach the server
     * intact.
     */
    @GET("client/addresses")
    fun searchAddresses(@Query("query") searchLine: String): Single<List<AddressNetworkModel>>

    @GET("client/history/addresses")
    fun getOrderHistoryAddresses(): Single<List<AddressDetailsNetworkModel>>

    /**
     * The visible map box by its top-left and bottom-right corners; for corners at 55.8, 37.5 and
     * 55.7, 37.7 the query reads ltLat=55.8&ltLon=37.5&rbLat=55.7&rbLon=37.7.
     */
    @GET("client/pickup-points")
    fun getPickupPoints(
        @Query("ltLat") leftTopLat: Double,
        @Query("ltLon") leftTopLon: Double,
        @Query("rbLat") rightBottomLat: Double,
        @Query("rbLon") rightBottomLon: Double,
    ): Single<List<PointDiscountNetworkModel>>

    /**
     * Sent as a POST with the search parameters in a JSON body.
     */
    @POST("client/drivers/nearest")
    fun getNearestDrivers(@Body params: ParamsNearestDriversBodyNetworkModel): Single<List<DriverPosition>>

    @POST("client/estimations")
    fun getEstimations(@Body params: RideRequest): Single<RouteEstimationsNetworkModel>

    // Orders

    @POST("client/orders")
    fun createOrder(@Body params: OrderRequestBody): Single<SimpleIdNetworkModel>

    @GET("client/orders/{id}")
    fun getOrderInfo(@Path("id") orderId: Long): Single<ActiveOrder>

    /** The order's route line. */
    @GET("client/orders/{id}/path")
    fun getLines(@Path("id") orderId: Long): Single<DistancePathNetworkModel>

    /**
     * Completes without a body; an error answer reaches the subscriber as an error.
     */
    @POST("client/orders/{id}/cancel")
    fun cancelOrder(@Path("id") orderId: Long): Completable

    /**
     * The extra minutes go wrapped in a MinutesNetworkModel body.
     */
    @POST("client/orders/{id}/prolongation")
    fun setProlongation(@Path("id") orderId: Long, @Body params: MinutesNetworkModel): Completable

    /**
     * Retrofit writes the amount with BigDecimal.toString, so 12.50 goes as amount=12.50 with its
     * scale kept, and a value with negative scale such as 1E+3 goes in exponent form.
     */
    @POST("client/orders/{id}/fixed-price")
    fun setFixedPrice(@Path("id") id: Long, @Query("amount") fixAmount: BigDecimal): Completable

    /** The client is coming out to the car that waits. */
    @POST("client/orders/{id}/coming")
    fun isOkStatusWait(@Path("id") orderId: Long): Completable

    @POST("client/orders/{id}/driver-call")
    fun requestDriverCall(@Path("id") id: Long): Completable

    /**
     * The phone number goes in the query, so a leading + is sent percent-encoded as %2B.
     */
    @POST("client/dispatcher-call")
    fun findDispatcherCall(@Query("phone") phoneNumber: String): Completable

    /**
     * This and the following PUT calls each change one part of an order named by its id and report
     * only success or an error.
     */
    @PUT("client/orders/{id}/comment")
    fun editOrderComments(@Path("id") orderId: Long, @Body params: CommentBody): Completable

    @PUT("client/orders/{id}/options")
    fun editOrderOptions(@Path("id") orderId: Long, @Body params: OptionsBody): Completable

    @PUT("client/orders/{id}/payment-method")
    fun editPaymentMethod(
        @Path("id") orderId: Long,
        @Body params: ParamsPaymentMethodNetworkModel,
    ): Completable

    @PUT("client/orders/{id}/submission-details")
    fun editSubmissionDetails(@Path("id") orderId: Long, @Body params: AddressDetails): Completable

    @PUT("client/orders/{id}/route")
    fun updateRoute(@Path("id") orderId: Long, @Body params: UpdatedRouteNetworkModel): Completable

    /** Hands the server the location sent in the headers for this order. */
    @POST("client/orders/{id}/location")
    fun sendMyLocation(@Path("id") orderId: Long): Completable

    @GET("client/orders/{id}/chat")
    fun getChatPath(@Path("id") orderId: Long): Single<ConnectionPathNetworkModel>

    @GET("client/orders/{id}/receipt")
    fun getOrderInfoFinished(@Path("id") orderId: Long): Single<OrderReceipt>

    /**
     * Questions are fetched for one rate value at a time.
     */
    @GET("client/feedback/questions")
    fun getFeedBackSuggestions(@Query("rate") rate: Int): Single<List<FeedbackQuestionNetworkModel>>

    /**
     * The path value is named rideId here but fills the same orders/{id} slot as the other order
     * calls.
     */
    @POST("client/orders/{id}/feedback")
    fun sendFeedback(@Path("id") rideId: Long, @Body params: FeedbackNetworkModel): Completable

    /**
     * Both limit and offset are non-null Ints, so both always appear in the URL, unlike the
     * nullable paging values of the hitchhike calls.
     */
    @GET("client/history")
    fun getOrderHistory(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<List<OrderState>>

    // Payments

    @POST("client/cards")
    fun addCreditCard(@Body params: PlaceholderNetworkModel): Single<RedirectNetworkModel>

    /**
     * Deletes a saved card by its id; only success or an error comes back.
     */
    @DELETE("client/cards/{id}")
    fun deleteCard(@Path("id") id: Long): Completable

    @GET("client/account")
    fun getPersonalAccount(): Single<BalanceNetworkModel>

    /**
     * The path takes a debt id, not an order id.
     */
    @POST("client/debts/{id}/pay")
    fun payForDebt(@Path("id") debtId: Long): Completable

    // Loyalty programme and promo codes

    @GET("client/loyalty")
    fun getLoyaltyProgram(): Single<ProfileNetworkModel>

    @GET("client/loyalty/bonuses")
    fun getBonuses(): Single<BalanceCapabilitiesNetworkModel>

    @GET("client/loyalty/days")
    fun getLoyaltyProgramByDay(): Single<ArrayList<BalanceHistoryNetworkModel>>

    /** A page of transactions older than the given offset; null gives the newest. */
    @GET("client/loyalty/transactions")
    fun getLoyaltyProgramDetailedTransactions(@Query("period") period: Long?): Single<ArrayList<Transaction>>

    @POST("client/loyalty/registration")
    fun registrationLoyaltyProgram(@Body params: ReferralRequest): Completable

    /**
     * Takes the code in a ValueNetworkModel body and answers an AmountNetworkModel.
     */
    @POST("client/promo-codes")
    fun activatePromoCode(@Body params: ValueNetworkModel): Single<AmountNetworkModel>

    // Push

    @PUT("client/push-token")
    fun sendSavedTokenToServer(@Body params: TokenBodyNetworkModel): Completable

    // Hitchhiking

    @GET("client/hitchhike/status")
    fun getHitchhikeStatus(): Single<AvailabilityInfo>

    @GET("client/hitchhike/tickets")
    fun getClientTickets(): Single<List<OrderSummary>>

    @GET("client/hitchhike/history")
    fun getHistoryTickets(@Query("next") next: Long?, @Query("limit") limit: Int?): Single<List<TicketOrderSummary>>

    /**
     * query and offset may be null and are then left out; limit is non-null, so it is always sent.
     */
    @GET("client/hitchhike/addresses")
    fun getHitchhikeAddresses(
        @Query("query") query: String?,
        @Query("offset") offset: Long?,
        @Query("limit") limit: Int,
    ): Single<ArrayList<CategoryNetworkModel>>

    /**
     * All five values are optional; with every one null the request carries no query string at
     * all, and desiredDateTime goes as whatever text the caller formats.
     */
    @GET("client/hitchhike/driver-tickets")
    fun getDriverShortTickets(
        @Query("destinationId") destinationId: Long?,
        @Query("originId") originId: Long?,
        @Query("desiredDateTime") desiredDateTime: String?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Long?,
    ): Single<List<RideDto>>

    /**
     * Both ids fill path segments, so the ticket is found under its driver.
     */
    @GET("client/hitchhike/drivers/{driverId}/tickets/{ticketId}")
    fun getDriverTicket(
        @Path("driverId") driverId: Long,
        @Path("ticketId") ticketId: Long,
    ): Single<OrderNetworkModel>

    @POST("client/hitchhike/tickets")
    fun createHitchhikeOrder(@Body params: NewOrderBody): Single<IdNetworkModel>

    /**
     * Takes the same NewOrderBody type as createHitchhikeOrder.
     */
    @PUT("client/hitchhike/tickets/{id}")
    fun editHitchhikeOrder(@Path("id") orderId: Long, @Body params: NewOrderBody): Completable

    @DELETE("client/hitchhike/tickets/{id}")
    fun deleteHitchhikeOrder(@Path("id") orderId: Long): Completable

    /**
     * Removes an entry from history, a different path from deleting an open ticket above.
     */
    @DELETE("client/hitchhike/history/{id}")
    fun deleteHitchhikeHistoryOrder(@Path("id") orderId: Long): Completable
}
