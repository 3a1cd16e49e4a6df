/*
 * Loads data for the finished order by routeId and pushes it to the view. It also stores the
 * user's rating through OrderSessionApi, opens the rating screen once the rating stops changing,
 * and navigates back to order creation. setRouteArgs must run before onFirstViewAttach, because
 * both loads and the rating screen use routeId and navigationType. ratingSubject connects the
 * fragment's rating events to the debounced navigation subscription, which lives in
 * compositeDisposable.
 */
package com.gartebex.ui.main.orderCompletion

import com.gartebex.tracking.PaymentMethod
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.RatingScreen
import com.gartebex.util.getStringFromHundredthPart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit

@InjectViewState
class OrderCompletionPresenter(
    private val router: Router,
    private val orderProcessingUseCase: OrderSessionApi,
    private val serviceUseCase: Receipt,
    private val appSettingsUseCase: SettingsStore,
    private val rxBusCommon: RxBusCommon,
) : BasePresenter<OrderCompletionView>() {

    /**
     * "regularNavigation" makes navigateForward return to an existing screen with backTo. Any
     * other value replaces the whole chain with newRootScreen.
     */
    private var navigationType: String = "regularNavigation"

    private val ratingSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Holds 0 until setRouteArgs is called.
     */
    private var routeId: Long = 0

    /**
     * setRating uses SkipStrategy, so it is not replayed to a reattached view. Sending the stored
     * rating again on every attach restores the bar.
     */
    override fun attachView(view: OrderCompletionView) {
        super.attachView(view)
        val rating = orderProcessingUseCase.getRating()
        // восстанавливаем ранее выставленный рейтинг
        if (rating != null) {
            viewState.setRating(rating)
        }
    }

    fun finish() {
        navigateForward()
    }

    fun emitRatingChanged() {
        ratingSubject.onNext(Unit)
    }

    fun setRating(rating: Int) {
        orderProcessingUseCase.setRating(rating)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A failed order load leaves the screen through navigateForward, while a null result is
        // ignored.
        execute(orderProcessingUseCase.getOrderInfo(routeId), {
            it?.let { order -> viewState.showOrderInfo(order) }
        }, {
            navigateForward()
        })

        // If the result is null nothing is shown, and errors are ignored.
        execute(orderProcessingUseCase.getOrderInfoFinished(routeId), { it ->
            it ?: return@execute

            val fractionalPartOfPrice = it.toPay.getStringFromHundredthPart()
            // The fraction is shown with a leading comma only when it is not "00", so a whole
            // price shows just the integer part.
            if (fractionalPartOfPrice != "00") {
                viewState.showFractionalPartOfPrice(",$fractionalPartOfPrice")
            }
            // toInt truncates, so a toPay of 12.99 shows "12" as the whole part.
            viewState.showIntPartOfPrice(it.toPay.toInt().toString())
            viewState.showCurrencySign((serviceUseCase as ServiceRepository).getCurrencySign())
        }, {

        })

        // переход к экрану рейтинга после паузы в изменении оценки
        compositeDisposable.add(ratingSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null rating counts as 0, so navigation happens only for a stored rating above
                // zero. For example, changes at 0, 100 and 250 ms produce one check at about 550
                // ms.
                if ((orderProcessingUseCase.getRating()
                        ?: 0) > 0
                ) {
                    router.navigateTo(
                        RatingScreen(
                            routeId,
                            navigationType = navigationType
                        )
                    )
                }
            }, {
            }))
    }

    fun onSendClicked() {
        navigateForward()
    }

    fun setRouteArgs(routeId: Long, navigationType: String) {
        this.navigationType = navigationType
        this.routeId = routeId
    }

    /**
     * Resetting the rating to 0 first means a pending debounced event reads 0 and does not open
     * the rating screen. With dark theme enabled the target is OneScreenOrderCreation, otherwise
     * DepartureMapScreen.
     */
    private fun navigateForward() {

        orderProcessingUseCase.setRating(0)
        rxBusCommon.post(PaymentMethod())

        if (navigationType == "regularNavigation") {
            if (appSettingsUseCase.isDarkThemeEnabled()) router.backTo(OneScreenOrderCreation())
            else router.backTo(DepartureMapScreen())
        } else {
            if (appSettingsUseCase.isDarkThemeEnabled()) router.newRootScreen(OneScreenOrderCreation())
            else router.newRootScreen(DepartureMapScreen())
        }

    }


}
