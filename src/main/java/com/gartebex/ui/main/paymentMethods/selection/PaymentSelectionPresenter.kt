/*
 * Drives a payment-method selection screen in two modes: if setOrderId was called it edits the
 * payment of an existing order, otherwise it stores the choice for a new ride order and posts a
 * RouteSegment on the bus. Each attach loads the methods; when payments are enabled it then loads
 * payment settings to learn whether the personal-account balance is negative, and finally renders
 * the list with the current choice highlighted. In order mode it also reloads order info from a
 * timer and an IdHolder bus event, guarded by isOrderLoading. It leaves for order processing once
 * the order's stateId equals 5.
 */
package com.gartebex.ui.main.paymentMethods.selection

import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.RouteSegment
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.data.repository2.PaymentRepository
import com.gartebex.domain.usecase.Receipt
import com.gartebex.mapicons.MessageDialog
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.ParamsPaymentMethodNetworkModel
import com.gartebex.dto.PaymentMethodNetworkModel
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.CashPreference
import com.gartebex.geo.PaymentPreference.CounteragentPreference
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.PreferenceOption
import com.gartebex.model.CardAdditionRef
import com.gartebex.model.RideOrder
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AdditionCardScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.ReplenishmentSelectionScreen
import com.gartebex.ui.navigation.showFailScreen
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class PaymentSelectionPresenter(
        private val router: Router,
        private val rxBusCommon: RxBusCommon,
        private val serviceUseCase: Receipt,
        private val orderUseCase: AppStateStore,
        private val payInfoUseCase: PaymentRepository,
        private val orderProcessingUseCase: OrderSessionApi
) : BasePresenter<PaymentSelectionView>() {

    /**
     * Null until the first successful getCards; in order mode it is replaced after the balance
     * loads by a copy without CounteragentPreference items.
     */
    private var paymentMethods: List<PreferenceItem>? = null
    /**
     * Recomputed by every showPaymentMethods call, so it only reflects the last render.
     */
    private var selectedMethod: PreferenceItem? = null
    /**
     * Set only by onBalanceLoaded, so it stays false when payments are disabled or the settings
     * request fails.
     */
    private var hasNegativeBalance = false
    /**
     * Stops the timer, the bus event and attachView from starting overlapping order requests.
     */
    private var isOrderLoading = false
    /**
     * Has to be set before the first attach, because onFirstViewAttach only wires order polling
     * when it is non-null.
     */
    private var orderId: Long? = null


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Comparing with true treats a null flag as disabled.
        if (serviceUseCase.getPaymentEnabled() != true) viewState.hideAddPaymentMethod()
        orderId?.let { orderId ->
            observeEvent(rxBusCommon, IdHolder::class.java) { loadOrder(orderId) }
            // The same tracker argument is checked in attachView and cancelled in detachView, so
            // these calls share one timer.
            MessageDialog.ProgressTrackerBuilder(2)
                    .apply {
                        setFinishAction { loadOrder(orderId) }
                    }
                    .start()
        }
    }

    override fun attachView(view: PaymentSelectionView) {
        super.attachView(view)
        loadPaymentMethods()
        // Loads at once only when no timer is pending, otherwise the pending timer's finish action
        // does the load.
        if (MessageDialog.ProgressTrackerBuilder(2).getTimer() == null) {
            orderId?.let { orderId -> loadOrder(orderId) }
        }
    }

    override fun detachView(view: PaymentSelectionView?) {
        super.detachView(view)
        // Stops the reload timer while no view is attached; the next attach restarts loading.
        MessageDialog.ProgressTrackerBuilder(2).cancel()
    }

    fun onPaymentMethodSelected(paymentMethod: PreferenceItem) {
        // Cards never select directly but open a dialog, and a negative balance sends the personal
        // account to top-up instead of selecting it.
        when (paymentMethod) {
            is CardPreferenceItem -> {
                if (hasNegativeBalance) {
                    viewState.showPayForDebtDialog(paymentMethod)
                } else {
                    viewState.showOptionsPaymentDialog(paymentMethod)
                }
            }
            is CashPreference -> {
                selectPaymentMethod(paymentMethod)
            }
            is PersonalAccountPreference -> {
                if (hasNegativeBalance) {
                    router.navigateTo(ReplenishmentSelectionScreen())
                } else {
                    selectPaymentMethod(paymentMethod)
                }
            }
            is CounteragentPreference -> {
                selectPaymentMethod(paymentMethod)
            }
        }
    }

    fun selectPaymentMethod(paymentMethod: PreferenceItem) {
        orderId?.let { orderId ->
            serviceUseCase.clearPreviousServiceId()
            val body = ParamsPaymentMethodNetworkModel(PaymentMethodNetworkModel(
                    paymentMethod.kind,
                    paymentMethod.id,
                    paymentMethod.name,
                    paymentMethod.enabledFlag))
            val oldName = orderUseCase.getPaymentOption().title
            // Compares by name with the order's current option title: choosing the already-set
            // method skips the edit request and just opens order processing.
            if (paymentMethod.name != oldName) {
                // Установить пользователю оплату заказа заданным способом
                subscribe(orderProcessingUseCase.editPaymentMethod(orderId, body),
                        { openOrderProcessing() },
                        { onPaymentError(it) })
            } else openOrderProcessing()
        } ?: also {
            // Задать способ оплаты при заказе поездки
            orderUseCase.setPaymentMethod(ModelMapper.toPaymentMethod(paymentMethod))
            rxBusCommon.post(RouteSegment())
        }
        paymentMethods?.let {
            // indexOf relies on the item's equality and gives -1 when the item is not in the
            // loaded list.
            viewState.highlightPosition(it.indexOf(paymentMethod))
        }
    }

    private fun loadPaymentMethods() {
        subscribe(payInfoUseCase.getCards(),
                { onPaymentMethodsLoaded(it) },
                { onPaymentMethodsLoadError(it) })
    }

    private fun onPaymentMethodsLoadError(error: Throwable) {
        viewState.stopRefreshing()
        timber.log.Timber.e(error)
        showFailScreen(FailScreenData("paymentSelectionFragment", orderId,
                isConnectionError = error.isConnectionError()), router)
    }

    private fun showPaymentMethods() {
        viewState.stopRefreshing()
        // Starts from the preferred option; in order mode it is overwritten by the order's own
        // payment option.
        selectedMethod = ModelMapper.toPaymentMethodFromPreferences(orderUseCase.getPreferredPaymentOption())
        if (orderId != null) {
            selectedMethod = ModelMapper.toPaymentMethodFromPreferences(orderUseCase.getPaymentOption())
            selectedMethod?.let {
                // An order paid by a contractor shows only that one item, highlights it and skips
                // the loaded list.
                if (it.kind == "contractor") {
                    viewState.showPaymentMethods(listOf(it))
                    viewState.highlightPosition(0)
                    return
                }
            }
        }
        val oldName = selectedMethod?.name
        // A miss gives -1, which is turned into 0 below; for example names [Cash, Card] with old
        // name Card give 1, and an unknown name gives 0.
        val position = paymentMethods?.indexOfFirst { it.name == oldName } ?: 0
        val selectPosition = if (position >= 0) position else 0
        paymentMethods?.let {
            if (orderId != null) {
                // The shown list drops contractor items, and the highlight index is taken from
                // that shown list.
                val shownMethods = it.filter { it.kind != "contractor" }
                viewState.showPaymentMethods(shownMethods)
                val selectIndex = shownMethods.indexOfFirst { method -> method.name == oldName }
                viewState.highlightPosition(selectIndex)
            } else {
                viewState.showPaymentMethods(it)
                viewState.highlightPosition(selectPosition)
            }
        }
    }

    private fun onPaymentError(error: Throwable) {
        timber.log.Timber.e(error)
        showFailScreen(FailScreenData("paymentSelectionFragment", orderId,
                isConnectionError = error.isConnectionError()), router)
    }

    /**
     * Even a failed settings request still renders the list, just without balance information.
     */
    private fun onPaymentMethodsLoaded(paymentMethods: List<PreferenceItem>) {
        this.paymentMethods = paymentMethods
        if (serviceUseCase.getPaymentEnabled() == true) {
            subscribe(payInfoUseCase.getPaymentSettings(),
                    { onBalanceLoaded(it) },
                    { showPaymentMethods() })
        } else {
            showPaymentMethods()
        }
    }

    private fun onOrderInfoError(throwable: Throwable) {
        isOrderLoading = false
        timber.log.Timber.e(throwable)
        // Only order mode shows the fail screen; loadOrder is reached only with an order id.
        orderId?.let { orderId ->
            showFailScreen(FailScreenData("paymentSelectionFragment", orderId,
                    isConnectionError = throwable.isConnectionError()), router)
        }
    }

    private fun onOrderInfoLoaded(orderInfo: RideOrder) {
        orderId?.let { orderId ->
            if (orderInfo.stateId == 5) {
                router.replaceScreen(OrderProcessingScreen(orderId))
            } else {
                MessageDialog.ProgressTrackerBuilder(2)
                        .setFinishAction { loadOrder(orderId) }
                        .start()
            }
            // Cleared here on success and in onOrderInfoError on failure.
            isOrderLoading = false
        }
    }

    private fun onBalanceLoaded(personalAccount: PersonalAccountPreference) {
        // A ratio of -10 gives true, while 0 counts as not negative.
        hasNegativeBalance = personalAccount.ratio < 0
        paymentMethods?.let {
            if (orderId != null) {
                // Order mode keeps a filtered mutable copy and appends the personal account to it,
                // so later highlights index into this copy.
                val methods = it.filter { item -> item !is CounteragentPreference }.toMutableList()
                paymentMethods = methods
                if (hasNegativeBalance) {
                    methods.add(personalAccount)
                }
                showPaymentMethods()
            } else {
                // Without an order the personal account is appended to the loaded list itself.
                if (hasNegativeBalance) {
                    (it as MutableList<PreferenceItem>).add(personalAccount)
                }
            }
        }
        showPaymentMethods()

    }

    fun deletePaymentMethod(paymentMethodId: Long?) {
        // A null id does nothing; success reloads the whole list and failure only shows a network
        // error.
        paymentMethodId?.let { id ->
            subscribeCompletable(payInfoUseCase.deletePaymentMethod(id),
                    { loadPaymentMethods() },
                    { viewState.showNetworkError() })
        }
    }

    private fun loadOrder(orderId: Long) {
        // A load already in flight wins, and the later caller is dropped rather than queued.
        if (isOrderLoading) return
        isOrderLoading = true
        subscribe(orderProcessingUseCase.loadOrderInfo(orderId),
                { onOrderInfoLoaded(it) },
                { onOrderInfoError(it) })
    }

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    fun openAddCardScreen() {
        // Missing redirect URL or vendor become empty strings before navigating to card addition.
        subscribe(payInfoUseCase.addCreditCard(),
                { cardAdditionInfo ->
                    val cardAdditionRef = CardAdditionRef(cardAdditionInfo.redirectUrl.orEmpty(), cardAdditionInfo.vendor.orEmpty())
                    router.navigateTo(AdditionCardScreen(cardAdditionRef))
                },
                { onPaymentError(it) })
    }

    private fun openOrderProcessing() {
        // Without an order there is no processing screen to open, so the screen simply exits.
        orderId?.let { router.replaceScreen(OrderProcessingScreen(it)) } ?: also { router.exit() }
    }

    fun onBackClicked() {
        // Without an order, back exits only after the service info loads; a failure is just logged
        // and the screen stays.
        orderId?.let { orderId -> router.replaceScreen(OrderProcessingScreen(orderId)) } ?: run {
            serviceUseCase.clearPreviousServiceId()
            subscribe(
                    serviceUseCase.getServiceInfo(),
                    { router.exit() },
                    ErrorLogger
            )
        }
    }

    fun openReplenishment(paymentMethod: PreferenceOption) {
        router.navigateTo(ReplenishmentSelectionScreen(paymentMethod))
    }

    /**
     * Repeats the full load, including the settings request and the re-render.
     */
    fun refreshPaymentMethods() {
        loadPaymentMethods()
    }
}
