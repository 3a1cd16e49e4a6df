/*
 * Collects the fields of a new hitchhike order from picker callbacks into one mutable
 * OrderSummary, shows each choice back on the view, and submits the order through the use case.
 * Date and time live in ticketsTime, which is created when the first view attaches. Origin and
 * destination searches share one debounced pipeline that runs requests in order. After each field
 * change the summary is mapped again, and creation is enabled once that mapping succeeds.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.geo.ModelMapper
import com.gartebex.model.LoadHitchhikeUiModel
import com.gartebex.model.LocalDateTime2
import com.gartebex.model.NamedEntry
import com.gartebex.model.OrderSummary
import com.gartebex.model.PlaceDetails
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.util.formatMinutesAsTime
import com.gartebex.util.isConnectionError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class HitchhikingCreateTicketPresenter(
    private val router: Router,
    private val hitchhikingUseCase: HitchhikeApi,
    private val serviceUseCase: Receipt
) : BasePresenter<CreateTicketView>() {

    /**
     * Every search request goes through this one subject, and the request's own successAction
     * decides whether origin or destination suggestions receive the results.
     */
    private var searchSubject = PublishSubject.create<LoadHitchhikeUiModel>()

    /**
     * These hold the last typed queries, which the page loaders reuse so that later pages match
     * the current search text.
     */
    private var originQuery = ""
    private var destinationQuery = ""
    private var orderSummary = OrderSummary()

    /**
     * Enables creation only when ModelMapper can build a network transaction from the summary
     * gathered so far; a null result sends nothing to the view.
     */
    private fun updateSaveButton() {
        val networkTransaction = ModelMapper.toNetworkTransaction(orderSummary)
        if (networkTransaction != null) {
            viewState.readyForCreateTicket()
        }
    }

    /**
     * Filled by initTicketsTime on first attach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ticketsTime: LocalDateTime2

    /**
     * Captures the present local date and time; the month comes from Calendar and so is
     * zero-based, with 0 for January.
     */
    private fun initTicketsTime() {
        val now = System.currentTimeMillis()
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = now
        ticketsTime = LocalDateTime2(
            nowCalendar.get(Calendar.YEAR),
            nowCalendar.get(Calendar.MONTH),
            nowCalendar.get(Calendar.DAY_OF_MONTH),
            nowCalendar.get(Calendar.HOUR_OF_DAY),
            nowCalendar.get(Calendar.MINUTE)
        )
    }

    fun onDateSet(year: Int, month: Int, day: Int) {
        ticketsTime.year = year
        ticketsTime.month = month
        ticketsTime.day = day
        orderSummary.address = ticketsTime.formatDateTime()

        viewState.setDayForTicket(month, day)
        updateSaveButton()
    }

    fun onDestinationPicked(hitchhikeAddress: NamedEntry) {
        orderSummary.city = hitchhikeAddress.name
        orderSummary.parentId = hitchhikeAddress.id
        viewState.setDestinationAddressForTicket(hitchhikeAddress.name)
        viewState.clearDestinationAddresses()
        updateSaveButton()
    }

    fun onOriginPicked(hitchhikeAddress: NamedEntry) {
        orderSummary.title = hitchhikeAddress.name
        orderSummary.id = hitchhikeAddress.id
        viewState.setOriginAddressForTicket(hitchhikeAddress.name)
        viewState.clearOriginAddresses()
        updateSaveButton()
    }

    fun onPriceChanged(price: BigDecimal) {
        orderSummary.amount = price
        viewState.setPriceForTicket("$price ${serviceUseCase.getCurrencySign()}")
        updateSaveButton()
    }

    /**
     * The view receives minutes since midnight, so 14:05 becomes 14 * 60 + 5 = 845.
     */
    fun onTimePicked(hour: Int, minute: Int) {
        ticketsTime.hour = hour
        ticketsTime.minute = minute
        orderSummary.address = ticketsTime.formatDateTime()
        viewState.setTimeForTicket((hour * 60 + minute).formatMinutesAsTime())
        updateSaveButton()
    }

    /**
     * A new query restarts at page 0, and its results replace the current list rather than being
     * appended to it.
     */
    fun onDestinationQueryChanged(addressDestinationPattern: String) {
        destinationQuery = addressDestinationPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressDestinationPattern, {
            viewState.clearDestinationAddresses()
            viewState.insertDestinationAddresses(it)
        }))
    }

    fun onOriginQueryChanged(addressOriginPattern: String) {
        originQuery = addressOriginPattern
        searchSubject.onNext(LoadHitchhikeUiModel(0, addressOriginPattern, {
            viewState.clearOriginAddresses()
            viewState.insertOriginAddresses(it)
        }))
    }

    /**
     * Later pages are appended to the list and reuse the stored query, so they follow the last
     * typed text.
     */
    fun loadDestinationPage(page: Int) {
        searchSubject.onNext(
            LoadHitchhikeUiModel(page, destinationQuery, { viewState.insertDestinationAddresses(it) }
            )
        )
    }

    fun loadOriginPage(page: Int) {
        searchSubject.onNext(
            LoadHitchhikeUiModel(page, originQuery, { viewState.insertOriginAddresses(it) }
            )
        )
    }

    fun goBack() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initTicketsTime()

        // Searches run one after another in arrival order. Page n asks for 10 items starting at
        // offset n * 10, so page 3 starts at 30. A failed search is logged and turned into an
        // empty completion, which keeps the shared subscription serving later queries. Results are
        // delivered on the main thread, where successAction updates the view.
        compositeDisposable
            .add(searchSubject
                    // Searches only for an empty query or one of at least two characters
                    .filter { it.query.length > 1 || it.query.isEmpty() }
                    .debounce {
                        // Each request waits for its own timer and is dropped if a newer request
                        // arrives first. An empty query waits 200 ms, a two-character query 1 s
                        // and longer queries 300 ms, so typing "ab" and then pausing searches
                        // after one second.
                        when {
                            it.query.isEmpty() -> Observable.timer(200, TimeUnit.MILLISECONDS)
                            it.query.length == 2 -> Observable.timer(1, TimeUnit.SECONDS)
                            else -> Observable.timer(300, TimeUnit.MILLISECONDS)
                        }
                    }
                    .concatMapMaybe { uiModel ->
                        hitchhikingUseCase.searchHitchhikeAddresses(
                            uiModel.query,
                            (uiModel.page * 10).toLong(),
                            10
                        ).zipWith(Single.just(uiModel))
                            .toMaybe()
                            .doOnError { Timber.e(it) }
                            .onErrorComplete()
                    }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (list, uiModel) -> uiModel.successAction(list) },
                        { Timber.e(it) }
                    )
            )
    }

    fun onDayClicked() {
        viewState.showDayPicker(ticketsTime.year, ticketsTime.month, ticketsTime.day)
    }

    /**
     * Does nothing while the summary cannot be mapped. On success the form is replaced by the
     * orders list; on failure it is replaced by the fail screen, flagged when the error is a
     * connection error.
     */
    fun onCreateClick() {
        val networkTransaction = ModelMapper.toNetworkTransaction(orderSummary)
        if (networkTransaction != null) {
            subscribeSingle(hitchhikingUseCase.createHitchhikeOrder(networkTransaction), {
                router.replaceScreen(MyOrdersScreen())
            }, {
                router.replaceScreen(FailScreen(FailScreenData("HitchhikingCreateTicket", isConnectionError = it.isConnectionError())))
            })
        }

    }

    fun onCommentClick() {
        viewState.showCommentDialog(orderSummary.code)
    }

    fun onPriceClick() {
        viewState.showPriceDialog(orderSummary.amount)
    }

    fun onTimeClick() {
        viewState.showTimePicker(ticketsTime.minute, ticketsTime.hour)
    }

    /**
     * An empty comment is stored as null, so a reopened comment dialog receives null, while the
     * view still shows the empty text.
     */
    fun onCommentChanged(comment: String) {
        if (comment.isEmpty()) {
            orderSummary.code = null
        } else {
            orderSummary.code = comment
        }
        viewState.setCommentForTicket(comment)
    }

    /**
     * Each address is applied only when both its id and its name are present, going through the
     * same pick handlers the sheets use. The house text is parsed into ticketsTime after resetting
     * it to now. It is then replayed through onDateSet and onTimePicked so the summary and the
     * view update as if the values had been picked by hand.
     */
    fun onFilterApplied(hitchhikeFilterFieldForCreateTicket: PlaceDetails) {
        hitchhikeFilterFieldForCreateTicket.id?.let { id ->
            hitchhikeFilterFieldForCreateTicket.title?.let { title ->
                onOriginPicked(NamedEntry(id, title, null))
            }
        }

        hitchhikeFilterFieldForCreateTicket.regionId?.let { regionId ->
            hitchhikeFilterFieldForCreateTicket.street?.let { name ->
                onDestinationPicked(NamedEntry(regionId, name, null))
            }
        }

        hitchhikeFilterFieldForCreateTicket.house?.let {
            initTicketsTime()
            ticketsTime.parseDateTime(it)
            onDateSet(ticketsTime.year, ticketsTime.month, ticketsTime.day)
            onTimePicked(ticketsTime.hour, ticketsTime.minute)
        }
    }
}
