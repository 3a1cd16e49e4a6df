/*
 * Edits or creates a hitchhike ticket behind a Moxy view state. The fragment's dialogs and
 * callbacks call the setters, which write into the mutable TripRequest and push formatted text to
 * the view. Origin and destination searches are sent as page requests through one PublishSubject,
 * which onFirstViewAttach wires to a filtered, debounced, sequential lookup pipeline.
 * setTicketModel must run before the first view attach, and the date and time setters only after
 * it.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.impl.ServiceUseCaseImpl
import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.LocalDateTime2
import com.gartebex.model.NamedEntry
import com.gartebex.model.OrderSummary
import com.gartebex.model.TripRequest
import com.gartebex.geo.toNetworkTransaction
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.ui.navigation.showFailScreen
import com.gartebex.util.formatMinutesAsTime
import com.gartebex.util.isConnectionError
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.terrakok.cicerone.Router
import java.math.BigDecimal
import java.util.Calendar
import moxy.InjectViewState

@InjectViewState
class HitchhikingEditTicketPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    private val serviceUseCase: Receipt
) : BasePresenter<HitchhikingEditTicketView>() {

    /**
     * Must be set through setTicketModel before onFirstViewAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketModel: TripRequest
    /**
     * Created in onFirstViewAttach, so setDate, setTime, showDate and showTime need the view
     * attached first.
     */
    private lateinit var ticketsTime: LocalDateTime2
    /**
     * These hold the last queries, so loadOriginPage and loadDestinationPage can request later
     * pages of the same search.
     */
    private var originQuery: String = ""
    private var destinationQuery: String = ""
    private var addressQuerySubject = PublishSubject.create<LoadHitchhikeUiModel>()

    fun setOriginAddress(hitchhikeAddress: NamedEntry) {
        ticketModel.origin = hitchhikeAddress.name
        ticketModel.createdAt = hitchhikeAddress.id
        viewState.setOriginAddressForTicket(hitchhikeAddress.name)
        viewState.clearOriginAddresses()
    }

    fun setPrice(price: BigDecimal) {
        ticketModel.cost = price
        // The cast requires serviceUseCase to be a ServiceUseCaseImpl, and any other Receipt
        // throws ClassCastException. The full BigDecimal is shown, so 149.90 keeps its fraction.
        val priceString = "$price ${(serviceUseCase as ServiceUseCaseImpl).currencySign}"
        viewState.setPriceForTicket(priceString)
    }

    fun setTime(hour: Int, minute: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minute
        ticketModel.desiredDateTime = ticketsTime.formatDateTime()

        // For 14:05 this gives 14 * 60 + 5 = 845 minutes, which formatMinutesAsTime renders.
        val minutes = hour * 60 + minute
        viewState.setTimeForTicket(formatMinutesAsTime(minutes))
        viewState.readyForSaveTicket()
    }

    fun searchDestination(query: String) {
        destinationQuery = query
        // A new query restarts at page 0, and its callback clears the old list before inserting
        // results.
        val page = LoadHitchhikeUiModel(0, query) {
            viewState.clearDestinationAddresses()
            viewState.insertDestinationAddresses(it)
        }
        addressQuerySubject.onNext(page)
    }

    fun searchOrigin(query: String) {
        originQuery = query
        val page = LoadHitchhikeUiModel(0, query) {
            viewState.clearOriginAddresses()
            viewState.insertOriginAddresses(it)
        }
        addressQuerySubject.onNext(page)
    }

    fun loadDestinationPage(nextPage: Int) {
        // Later pages reuse the stored query and only append, without clearing.
        val page = LoadHitchhikeUiModel(nextPage, destinationQuery) {
            viewState.insertDestinationAddresses(it)
        }
        addressQuerySubject.onNext(page)
    }

    fun loadOriginPage(nextPage: Int) {
        val page = LoadHitchhikeUiModel(nextPage, originQuery) {
            viewState.insertOriginAddresses(it)
        }
        addressQuerySubject.onNext(page)
    }

    fun openMyOrders() {
        router.replaceScreen(MyOrdersScreen())
    }

    fun showDate() {
        viewState.showDayPicker(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

    fun saveTicket() {
        val ticket = OrderSummary(
            id = ticketModel.createdAt,
            title = ticketModel.origin,
            parentId = ticketModel.userId,
            city = ticketModel.destination,
            address = ticketsTime.formatDateTime(),
            amount = ticketModel.cost,
            code = ticketModel.comment
        )
        // A null parentId edits the existing order under requestId. Otherwise a new order is
        // created and its result is dropped, keeping only completion.
        val saveTicketCompletable: Completable? = when (ticketModel.parentId) {
            null -> {
                // The !! throws NullPointerException if the conversion yields null.
                val requestTicket = ticket.toNetworkTransaction()!!
                hitchhikingUseCase.editHitchhikeOrder(ticketModel.requestId, requestTicket)
            }
            else -> {
                val requestTicket = ticket.toNetworkTransaction()!!
                hitchhikingUseCase.createHitchhikeOrder(requestTicket)
                    .ignoreElement()
            }
        }
        // On success the order list replaces this screen; on error the fail screen is shown.
        subscribeCompletable(
            saveTicketCompletable,
            { router.replaceScreen(MyOrdersScreen()) },
            { error -> handleError(error) })
    }

    // Requests one page of ten addresses matching the query
    internal fun searchAddresses(model: LoadHitchhikeUiModel) =
        hitchhikingUseCase.getAddresses(model.query, (model.page * 10).toLong(), 10)

    private fun handleError(error: Throwable) {
        // The screen tag and whether the error is a connection error are passed to the fail
        // screen.
        val data = FailScreenData(
            "HitchhikingEditTicket", isConnectionError = error.isConnectionError()
        )
        showFailScreen(data, router)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        // Starts from the current local time. Calendar.MONTH is zero-based, so January is stored
        // as 0 here.
        ticketsTime = LocalDateTime2(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
        viewState.setOriginAddressForTicket(ticketModel.origin)
        viewState.setDestinationAddressForTicket(ticketModel.destination)
        // toInt truncates the fraction, so a cost of 149.90 shows as 149.
        val cost = ticketModel.cost.toInt()
        val priceString = "$cost ${(serviceUseCase as ServiceUseCaseImpl).currencySign}"
        viewState.setPriceForTicket(priceString)
        val comment = ticketModel.comment
        if (comment != null) {
            viewState.setCommentForTicket(comment)
        }

        // With a null parentId, the stored desiredDateTime replaces the current time, and setDate
        // and setTime push it to the view and mark the ticket ready to save.
        if (ticketModel.parentId == null) {
            ticketsTime.parseDateTime(ticketModel.desiredDateTime)
            setDate(ticketsTime.year, ticketsTime.month, ticketsTime.day)
            setTime(ticketsTime.hour, ticketsTime.minute)
        }

        // Drops one-character queries, debounces, then runs lookups one at a time in arrival order
        // so pages arrive in sequence. Work runs on io with results on the main thread, and retry
        // resubscribes after an error so later searches still run.
        val subscription = addressQuerySubject
                .filter(AddressQueryFilter)
                .debounce(AddressSearchDelayMapper(this))
                .concatMapSingle(AddressSearchResultsMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorLogConsumer.instance)
                .retry()
                .subscribe(CallbackInvoker.instance, ErrorLogConsumer.instance)
        compositeDisposable() += subscription
    }

    fun showComment() {
        viewState.showCommentDialog(ticketModel.comment)
    }

    fun showPrice() {
        // Also truncated to whole units, matching the initial price text.
        val price = BigDecimal.valueOf(ticketModel.cost.toInt().toLong())
        viewState.showPriceDialog(price)
    }

    fun showTime() {
        viewState.showTimePicker(ticketsTime.minute, ticketsTime.hour)
    }

    fun setComment(comment: String) {
        // An empty comment is stored as null, but the view still receives the empty string.
        if (comment.isEmpty()) {
            ticketModel.comment = null
        } else {
            ticketModel.comment = comment
        }
        viewState.setCommentForTicket(comment)
    }

    fun setTicketModel(ticketModel: TripRequest) {
        this.ticketModel = ticketModel
    }

    fun setDate(year: Int, month: Int, day: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = day
        ticketModel.desiredDateTime = ticketsTime.formatDateTime()
        viewState.setDayForTicket(month, day)
        viewState.readyForSaveTicket()
    }

    fun setDestinationAddress(hitchhikeAddress: NamedEntry) {
        ticketModel.destination = hitchhikeAddress.name
        ticketModel.userId = hitchhikeAddress.id
        viewState.setDestinationAddressForTicket(hitchhikeAddress.name)
        viewState.clearDestinationAddresses()
    }

}
