/*
 * Drives the hitchhiking filter screen: it keeps the chosen origin, destination, day and time both
 * in a request filter and in a ticket draft, reloads driver tickets after each change, and serves
 * address suggestions. Every address query, origin or destination, first page or later, goes into
 * one subject whose pipeline is built in onFirstViewAttach and ends by calling that query's own
 * successAction on the main thread. ticketsTime is only set in onFirstViewAttach, so the date and
 * time methods must not run before the first view attach. openCreateTicket hands the draft on,
 * with the date-time in its house field when one was picked.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.LocalDateTime2
import com.gartebex.model.NamedEntry
import com.gartebex.model.PlaceDetails
import com.gartebex.model.RequestDriversTicketsParams
import com.gartebex.model.RideSummary
import com.gartebex.domain.usecase.HitchhikingApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.HitchhikingCreateTicketScreen
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.util.formatMinutesAsTime
import io.reactivex.rxkotlin.plusAssign
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import java.util.Calendar

@InjectViewState
class HitchhikingFilterPresenter( private val router: Router,
                                 private val hitchhikingUseCase: HitchhikingApi,
                                 private val serviceUseCase: Receipt): BasePresenter<HitchhikingFilterView>() {

    /**
     * Set by setDate and cleared by resetFilters; together with timeSelected it decides whether
     * resetting one part keeps the other in the filter.
     */
    private var dateTimeSelected: Boolean = false
    private var timeSelected: Boolean = false
    /**
     * Assigned in onFirstViewAttach from the current clock; any read before that throws.
     */
    private lateinit var ticketsTime: LocalDateTime2
    /**
     * Last typed queries, reused by the page loaders so later pages follow the same search.
     */
    private var originPattern: String = ""
    private var destinationPattern: String = ""
    private val filter: RequestDriversTicketsParams = RequestDriversTicketsParams()
    /**
     * The draft's title and id carry the origin, street and regionId the destination, and house
     * the formatted date-time.
     */
    private val ticketDraft: PlaceDetails = PlaceDetails()
    /**
     * Origin and destination queries share this one stream and so one debounce: a destination
     * query that passes the filter during an origin query's wait drops the origin query.
     */
    private val addressQuerySubject: io.reactivex.subjects.PublishSubject<LoadHitchhikeUiModel> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Stays empty until a driver ticket loads; callDriver passes whatever it holds.
     */
    private var driverPhone = ""

    fun onDriverTicketSelected(driverShortTicket: RideSummary) {
        // On failure the error is only logged and driverPhone keeps its earlier value.
        execute(hitchhikingUseCase.getDriverTicket(driverShortTicket.id, driverShortTicket.driverId),
                onSuccess = { driverTicket ->
                    driverPhone = driverTicket.driver.phone
                    viewState.showDriverTicket(driverTicket, serviceUseCase.getCurrencySign())

                },
                onError = { throwable ->
                    timber.log.Timber.e(throwable)
                })
    }


    fun openMyOrders() {
        router.navigateTo(MyOrdersScreen())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setCurrencySign(serviceUseCase.getCurrencySign())
        val currentTime: Long = System.currentTimeMillis()
        val c = Calendar.getInstance()
        c.setTimeInMillis(currentTime)
        // Calendar.MONTH is zero-based (January is 0), so the stored month follows that convention
        // until setDate writes another value; resetFilters uses the same convention.
        ticketsTime = LocalDateTime2(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
        loadDriverTickets()

        val compositeDisposable: io.reactivex.disposables.CompositeDisposable = disposables()

        // Queries are filtered, then debounced with a per-query wait from SearchDebounceFunction,
        // so only a query with no successor within its wait goes on; concatMapSingle runs the
        // searches one at a time in arrival order, and results are observed on the main thread
        // because the callbacks touch viewState. On an error doOnError hands it to
        // ErrorLogConsumer and retry resubscribes to the subject, so later queries still work
        // while the failed one never gets its callback.
        val subscription: io.reactivex.disposables.Disposable = addressQuerySubject.filter(SearchQueryPredicate)
                .debounce(SearchDebounceFunction(this))
                .concatMapSingle(SearchResultMergeFunction(this)
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(ErrorLogConsumer)
                .retry()
                .subscribe(ResultConsumer, ErrorLogConsumer)


        compositeDisposable += subscription
    }

    fun showTicketsTime() {
        // This view also takes minute before hour.
        viewState.showTimePicker(ticketsTime.minute, ticketsTime.hour)
    }


    fun setDate(year: Int, month: Int, day: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = day
        // The new date is formatted together with the stored hour and minute, so the filter gets a
        // full date-time even if no time was picked.
        filter.desiredDateTime = ticketsTime.formatDateTime()
        loadDriverTickets()
        dateTimeSelected = true
        viewState.setDayInFilter(month, day)
    }

    /**
     * A destination selection writes the destination fields (destinationId, street, regionId) and updates
     * the destination field in the view.
     */
    fun setDestinationAddress(hitchhikeAddress: NamedEntry) {
        ticketDraft.street = hitchhikeAddress.name
        ticketDraft.regionId = hitchhikeAddress.id
        filter.destinationId = hitchhikeAddress.id
        loadDriverTickets()
        viewState.setDestinationAddressInFilter(hitchhikeAddress.name)
        viewState.clearDestinationAddresses()
    }

    /**
     * The mirror of setDestinationAddress: an origin selection fills the origin fields.
     */
    fun setOriginAddress(hitchhikeAddress: NamedEntry) {
        ticketDraft.title = hitchhikeAddress.name
        ticketDraft.id = hitchhikeAddress.id
        filter.originId = hitchhikeAddress.id
        loadDriverTickets()
        viewState.setOriginAddressInFilter(hitchhikeAddress.name)
        viewState.clearOriginAddresses()
    }


    fun setTime(hour: Int, minute: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minute
        filter.desiredDateTime = ticketsTime.formatDateTime()
        loadDriverTickets()
        timeSelected = true
        // Passes minutes since midnight, e.g. 7:05 becomes 7 * 60 + 5 = 425.
        val timeText = (hour * 60 + minute).formatMinutesAsTime()
        viewState.setTimeInFilter(timeText)
    }

    fun searchDestination(addressDestinationPattern: String) {
        destinationPattern = addressDestinationPattern
        // Page 0 of a new search: the callback clears the list before inserting, so the results
        // replace the previous suggestions.
        val uiModel = LoadHitchhikeUiModel(page = 0, query = destinationPattern,
                successAction = { hitchhikeAddresses ->
                    viewState.clearDestinationAddresses()
                    viewState.insertDestinationAddresses(hitchhikeAddresses)
                })

        addressQuerySubject.onNext(uiModel)
    }

    fun searchOrigin(addressOriginPattern: String) {
        originPattern = addressOriginPattern
        val uiModel = LoadHitchhikeUiModel(page = 0, query = originPattern,
                successAction = { hitchhikeAddresses ->
                    viewState.clearOriginAddresses()
                    viewState.insertOriginAddresses(hitchhikeAddresses)
                })
        addressQuerySubject.onNext(uiModel)
    }

    fun loadDestinationPage(page: Int) {
        // Uses the last destination query and only appends, keeping the pages already shown; it
        // passes through the same filter and debounce as typed queries.
        val uiModel: LoadHitchhikeUiModel = LoadHitchhikeUiModel(page = page, query = destinationPattern,
                successAction = { hitchhikeAddresses ->
                    viewState.insertDestinationAddresses(hitchhikeAddresses)
                })
        addressQuerySubject.onNext(uiModel)
    }
    fun loadOriginPage(page: Int) {
        val uiModel: LoadHitchhikeUiModel = LoadHitchhikeUiModel(page = page, query = originPattern,
                successAction = { hitchhikeAddresses ->
                    viewState.insertOriginAddresses(hitchhikeAddresses)
                })
        addressQuerySubject.onNext(uiModel)
    }

    // Pages hold ten addresses each
    internal fun searchAddresses(uiModel: LoadHitchhikeUiModel): io.reactivex.Single<List<NamedEntry>> {
        // The offset is page times ten, e.g. page 2 asks for entries from offset 20 with a limit
        // of 10.
        return hitchhikingUseCase.findAddresses(uiModel.query, (uiModel.page * 10).toLong(), 10)
    }

    private fun loadDriverTickets() {
        // Clears the shown list and the offset first so the request starts from the top; on
        // failure the list stays empty and the offset stays null.
        viewState.clearDriversTickets()
        filter.offset = null
        execute(hitchhikingUseCase.filterHitchhikeOrders(filter),
                onSuccess = { driverTickets ->
                    if (driverTickets.isNotEmpty()) {
                        // The offset becomes the id of the first ticket returned, which
                        // reloadDriverTickets then sends.
                        filter.offset = driverTickets.first().id
                    }
                    viewState.insertDriversTickets(driverTickets)
                },
                onError = {

                })
    }

    fun resetFilters() {
        viewState.setDayInFilter(-1, -1)
        dateTimeSelected = false
        val currentTime: Long = System.currentTimeMillis()
        val c = Calendar.getInstance()
        c.setTimeInMillis(currentTime)
        // Day and month go back to today while the year stays as set; e.g. with 18:30 picked, the
        // filter becomes today at 18:30, and with no time picked the filter's date-time is
        // dropped.
        ticketsTime.day = c.get(Calendar.DAY_OF_MONTH)
        ticketsTime.month = c.get(Calendar.MONTH)
        if(!timeSelected) {
            filter.desiredDateTime = null
            ticketDraft.house = null
        }
        else {
            filter.desiredDateTime = ticketsTime.formatDateTime()
            ticketDraft.house = ticketsTime.formatDateTime()
        }
        loadDriverTickets()
    }

    fun reloadDriverTickets() {
        // Unlike loadDriverTickets, it neither clears the list nor resets the offset: it sends the
        // stored offset and appends the result.
        execute(hitchhikingUseCase.filterHitchhikeOrders(filter),
                onSuccess = { driverTickets ->
                    if (driverTickets.isNotEmpty()) {
                        filter.offset = driverTickets.first().id
                    }
                    viewState.insertDriversTickets(driverTickets)
                },
                onError = {})
    }

    fun clearOrigin() {
        // Removes the origin from the query, the filter and the draft, empties the view field and
        // reloads tickets.
        originPattern = ""
        filter.originId = null
        ticketDraft.title = null
        ticketDraft.id = null
        viewState.setOriginAddressInFilter(originPattern)
        loadDriverTickets()
    }

    fun clearDestination() {
        destinationPattern = ""
        filter.destinationId = null
        ticketDraft.street = null
        ticketDraft.regionId = null
        viewState.setDestinationAddressInFilter(destinationPattern)
        loadDriverTickets()
    }

    fun navigateBack() {
        router.exit()
    }

    fun resetTime() {
        viewState.setTimeInFilter("")
        timeSelected = false
        // With a date still chosen, the filter keeps it; the stored hour and minute are reset to
        // now first.
        val currentTime: Long = System.currentTimeMillis()
        val c = Calendar.getInstance()
        c.setTimeInMillis(currentTime)
        ticketsTime.hour = c.get(Calendar.HOUR_OF_DAY)
        ticketsTime.minute = c.get(Calendar.MINUTE)
        if(!dateTimeSelected) {
            filter.desiredDateTime = null
            ticketDraft.house = null
        }
        else {
            filter.desiredDateTime = ticketsTime.formatDateTime()
            ticketDraft.house = ticketsTime.formatDateTime()
        }
        loadDriverTickets()
    }

    fun callDriver() {
        viewState.callToDriver(driverPhone)
    }

    fun openCreateTicket() {
        // House is written only when a date or time was picked; otherwise it keeps what the last
        // reset left there.
        if (dateTimeSelected || timeSelected) {
            ticketDraft.house = ticketsTime.formatDateTime()
        }
        router.navigateTo(HitchhikingCreateTicketScreen(ticketDraft))
    }

    fun onDayClicked() {
        // Opens on the stored date: today at first attach or after resetFilters, otherwise the
        // last date set.
        viewState.showDayPicker(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

}
