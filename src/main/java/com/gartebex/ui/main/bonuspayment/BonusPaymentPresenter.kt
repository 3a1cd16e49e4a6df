/*
 * Drives a bonus-payment screen: it loads the user's bonus balance, lets the user pick an amount,
 * checks that amount and creates the order. attachView fetches the balance off the main thread,
 * and onBalanceLoaded stores it in balanceInfo, which every select and submit method reads. In
 * options mode the amount steps through the breakdown list by selectedIndex, where -1 means
 * nothing is chosen and zero is shown. In voluntary mode the bounds come from threshold and limit.
 * submitAmount validates against these and starts createOrder, whose result either resets the
 * order state and navigates, or shows an error.
 */
package com.gartebex.ui.main.bonuspayment

import com.gartebex.CapabilityType
import com.gartebex.tracking.RideStatus
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.model.BalanceInfo
import com.gartebex.dto.SimpleIdNetworkModel
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.showFailScreen
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import com.gartebex.util.performActionAndNavigateTo
import ge.luckycab.client.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.terrakok.cicerone.Router
import timber.log.Timber
import java.math.BigDecimal

class BonusPaymentPresenter(private val loyaltyProgramUseCase: ProfileApi,
                            private val orderUseCase: AppStateStore,
                            private val rxBusCommon: RxBusCommon,
                            private val router: Router
) {

    companion object {
        /**
         * Zero balance in voluntary mode with no breakdown; used until a balance load succeeds.
         */
        private val defaultBalanceInfo = BalanceInfo(BigDecimal.ZERO, CapabilityType.VOLUNTARY, BigDecimal.ZERO, BigDecimal.ZERO, null)
    }

    private var view: HistoryDetailsView? = null
    private var balanceInfo: BalanceInfo = defaultBalanceInfo
    /**
     * Index into balanceInfo.breakdown of the chosen option; -1 means none is chosen and the view
     * shows zero.
     */
    private var selectedIndex = -1
    /**
     * Set while createOrder runs, so repeated submits start no second order.
     */
    private var orderInProgress = false
    private val compositeDisposable = CompositeDisposable()

    /**
     * True when an entry follows selectedIndex and the balance covers it; e.g. with breakdown [5,
     * 10, 20] and balance 12, the next entry 10 fits at index 0, but the next entry 20 does not at
     * index 1.
     */
    private fun hasNextOption(options: Array<BigDecimal>) = options.size > (selectedIndex + 1) && balanceInfo.balance >= options[selectedIndex + 1]

    fun attachView(bonusPaymentView: HistoryDetailsView) {
        this.view = bonusPaymentView
        // If getBonuses returns null, nothing loads and the earlier balance stays; otherwise the
        // result reaches onBalanceLoaded or onBalanceError on the main thread.
        loyaltyProgramUseCase.getBonuses()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(SuccessConsumer(::onBalanceLoaded), ErrorConsumer(::onBalanceError))?.let { compositeDisposable.add(it) }
    }

    fun detachView() {
        selectedIndex = -1
        this.view = null
        // Cleared, not disposed: the presenter is shared, and the next dialog attaches to it again.
        compositeDisposable.clear()
    }

    fun resetSelection() {
        selectedIndex = -1
        view?.setDecreaseEnabled(false)
        // Increase is only updated when a breakdown exists.
        balanceInfo.breakdown?.let { view?.setIncreaseEnabled(hasNextOption(it)) }
        view?.showAmount(BigDecimal(0))
    }

    fun selectMax() {
        if(balanceInfo.accountType == CapabilityType.OPTIONS) {

            balanceInfo.breakdown?.run {

                // This return leaves selectMax entirely.
                if(this.isEmpty()) { return }

                // Searches a sorted copy but indexes the unsorted list, so the index matches only
                // when breakdown is already ascending; a balance not in the list falls back to the
                // largest entry not above it.
                val search = if(java.util.Collections.binarySearch(this.sorted(), balanceInfo.balance) >= 0) {
                    java.util.Collections.binarySearch(this.sorted(), balanceInfo.balance)
                } else {
                    -java.util.Collections.binarySearch(this.sorted(), balanceInfo.balance) - 2
                }

                // A negative result means the balance is below every entry: for [5, 10, 20] and
                // balance 3 the insertion point is 0, giving -1, and nothing changes; balance 12
                // gives index 1 and shows 10.
                if(search >= 0) {
                    selectedIndex = search
                    view?.showAmount(this[selectedIndex])
                    view?.setDecreaseEnabled(true)
                    view?.setIncreaseEnabled(false)
                }
            }
        } else {
            // Without a limit nothing is shown; otherwise the cap is the smaller of limit and
            // balance.
            balanceInfo.limit?.let { view?.showAmount(minOf(it, balanceInfo.balance)) }
        }
    }

    fun selectFirst() {
        if(balanceInfo.accountType == CapabilityType.OPTIONS) {

            balanceInfo.breakdown?.run {

                if(isEmpty()) { return }

                // The isEmpty check above means min() has a value here.
                view?.showAmount(min()!!)
                view?.setDecreaseEnabled(false)
                // Stepping then starts at position 0 of the list, which matches the shown minimum
                // when the list is ascending.
                selectedIndex = 0

                view?.setIncreaseEnabled(hasNextOption(this))
            }

        } else {

            // Shows the threshold only when the balance reaches it; below that, the shown amount
            // is left unchanged.
            balanceInfo.threshold?.let {
                if(balanceInfo.balance >= it) {
                    view?.showAmount(it)
                }
            }

        }
    }

    fun selectPrevious() {

        balanceInfo.breakdown?.run {

            // Stops at -1 on repeated calls; -1 resets the shown amount to zero.
            if(selectedIndex > -1) selectedIndex--
            if(selectedIndex >= 0)
                view?.showAmount(this[selectedIndex])
            else if(selectedIndex == -1) {
                view?.showAmount(BigDecimal(0))
            }

            // Increase is re-enabled without checking the next entry against the balance.
            view?.setIncreaseEnabled(true)
            view?.setDecreaseEnabled(selectedIndex > -1)
        }
    }

    fun selectNext() {
        balanceInfo.breakdown?.run {
            val values = this

            // Advances only when the next entry fits the balance; otherwise the index and shown
            // amount stay, and only the buttons are refreshed.
            if(values.size > selectedIndex+1 && values[selectedIndex+1] <= balanceInfo.balance) {

                selectedIndex++

                    view?.showAmount(this[selectedIndex])
            }

            view?.setIncreaseEnabled(hasNextOption(values))
            view?.setDecreaseEnabled(selectedIndex > -1)
        }
    }

    fun submitAmount(amount: BigDecimal?) {
        // Voluntary accounts must pay at least threshold, or the full balance when no threshold is
        // set; other account types have no lower bound.
        val min: BigDecimal = if(balanceInfo.accountType == CapabilityType.VOLUNTARY) {
            balanceInfo.threshold ?: balanceInfo.balance
        } else {
            BigDecimal(0)
        }
        // E.g. balance 12 and limit 10 give max 10; without a limit, max is the balance.
        val max = if(balanceInfo.limit != null) minOf(balanceInfo.balance, balanceInfo.limit!!) else balanceInfo.balance

        // Each check shows its own error; none of them stops the flow, which only the condition
        // below decides.
        amount ?: view?.showError(R.string.incorrect_number)
        amount?.let { if(it > max) view?.showError(R.string.number_big_than_max) }
        amount?.let { if(it < min && it != BigDecimal(0)) view?.showError(R.string.number_small_than_min) }
        // Zero passes regardless of min, so no bonus is paid; the match uses BigDecimal equality,
        // so a zero with another scale such as 0.00 goes through the range check instead. Example:
        // voluntary, threshold 5, balance 12, limit 10: 3 is rejected as too small, 11 as too big,
        // and 7 or 0 creates the order.
        if((amount != null && amount >= min && amount <= max) || amount == BigDecimal.ZERO) {
            // The amount is stored before createOrder so that the order is built with it.
            amount?.let { orderUseCase.setBonusAmount(it) }

            if(!orderInProgress) {
                orderInProgress = true
                // doFinally clears the flag on success, error or disposal, so a subscription
                // cleared by detachView also lets the next submit through.
                orderUseCase.createOrder()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { orderInProgress = false }
                        .subscribe({ onOrderCreated(it) }, { onOrderError(it) })
                        .let { compositeDisposable.add(it) }
            }
        }
    }

    private fun onOrderCreated(createdOrder: SimpleIdNetworkModel) {
        // Draft state is cleared only after success; a failed order keeps its route points and
        // comment.
        orderUseCase.clearRoutePoints()
        orderUseCase.reset()
        orderUseCase.clearComment()

        // The order list replaces the back stack before the processing screen for the new order is
        // opened, and the view is closed as part of that step.
        router.newRootScreen(OrdersListScreen())

        router.performActionAndNavigateTo(OrderProcessingScreen(createdOrder.id)) { view?.close() }
    }

    private fun onBalanceLoaded(balanceInfo: BalanceInfo) {
        this.balanceInfo = balanceInfo

        if(balanceInfo.accountType == CapabilityType.VOLUNTARY) {
            view?.showVoluntaryMode()
        } else {
            view?.showOptionsMode()
        }

        view?.setBalance(balanceInfo.balance)

        if(balanceInfo.accountType == CapabilityType.OPTIONS) {
            balanceInfo.breakdown?.let { balanceValues ->

                if(balanceValues.isEmpty()) { return }

                view?.setMinAmount(balanceValues.min()!!)

                // Max is the largest entry the balance covers: for [5, 10, 20], balance 25 gives
                // 20, balance 12 gives 10 via the search below, and balance 3 gives -1 and so
                // zero.
                if(balanceInfo.balance > balanceValues.max()!!) {
                    view?.setMaxAmount(balanceValues.max()!!)
                } else {
                    val search = if(java.util.Collections.binarySearch(balanceValues.toList().sorted(), balanceInfo.balance) >= 0) {
                        java.util.Collections.binarySearch(balanceValues.toList().sorted(), balanceInfo.balance)
                    } else {
                        -java.util.Collections.binarySearch(balanceValues.toList().sorted(), balanceInfo.balance) - 2
                    }
                    if(search >= 0) {
                        view?.setMaxAmount(balanceValues[search])
                    } else {
                        view?.setMaxAmount(BigDecimal.ZERO)
                    }
                }
            }
        } else {
            // Min is the threshold once the balance reaches it, else zero; without a threshold, no
            // minimum is set.
            balanceInfo.threshold?.let { threshold ->
                if(balanceInfo.balance >= threshold) {
                    view?.setMinAmount(threshold)
                } else {
                    view?.setMinAmount(BigDecimal(0))
                }
            }
            balanceInfo.limit?.let { limit ->
                view?.setMaxAmount(minOf(limit, balanceInfo.balance))
            }
        }
    }

    private fun onBalanceError(e: Throwable) {
        // balanceInfo keeps its earlier value, which is the zero default if no load has succeeded.
        Timber.e(e)
        view?.hideProgress()
    }

    private fun onOrderError(e : Throwable) {
        val hiveException = e.getHiveException()
        // For this one server error code, a RideStatus event is posted on the bus instead of
        // showing the fail screen.
        if (hiveException != null && hiveException.code == -10070) {
            rxBusCommon.post(RideStatus())
            view?.hideProgress()
        } else {
            Timber.e(e)

            // Other errors are logged and lead to the fail screen, flagged when the cause was a
            // connection error.
            showFailScreen(FailScreenData("departureMapFragment", isConnectionError = e.isConnectionError()), router)

            view?.hideProgress()
        }
    }
}
