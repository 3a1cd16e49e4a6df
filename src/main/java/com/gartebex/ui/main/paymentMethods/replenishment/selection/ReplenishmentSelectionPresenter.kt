package com.gartebex.ui.main.paymentMethods.replenishment.selection

import com.gartebex.data.repository2.PaymentRepository
import com.gartebex.model.CardAdditionRef
import com.gartebex.geo.CardPreferenceItem
import com.gartebex.models.TypePaymentMethod
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AdditionCardScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.util.isConnectionError
import moxy.InjectViewState

@InjectViewState
class ReplenishmentSelectionPresenter(
    private val router: ru.terrakok.cicerone.Router,
    private val payInfoUseCase: PaymentRepository
) : BasePresenter<PaymentMethodSelectionView>() {

    private var selectedMethod: TypePaymentMethod.ReplenishmentMethod? = null

    private lateinit var replenishmentMethodList: List<TypePaymentMethod>

    /**
     * Methods reload on every view attach, so returning to the screen refreshes the list and the
     * balance.
     */
    override fun attachView(view: PaymentMethodSelectionView?) {
        super.attachView(view)
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        subscribe(io.reactivex.rxkotlin.Singles.zip(payInfoUseCase.getCards(), payInfoUseCase.getPaymentSettings())
            .map(PaymentMethodsMapper), {
            onPaymentMethodsLoaded(it)
        }, {
            timber.log.Timber.e(it)
            showFailScreen(it)
        })
    }

    /**
     * Requires a PersonalAccount in the list; without one the cast throws on null.
     */
    private fun onPaymentMethodsLoaded(paymentMethods: List<TypePaymentMethod>) {
        (paymentMethods.firstOrNull { it is TypePaymentMethod.PersonalAccount } as TypePaymentMethod.PersonalAccount).ratio
            .also {
                viewState.showBalance(it)
            }
        replenishmentMethodList = paymentMethods.filterIsInstance<TypePaymentMethod.ReplenishmentMethod>()
        viewState.showPaymentMethods(replenishmentMethodList)
        //проверяем, какая из карт была выбрана ранее
        var selectedPosition = 0
        // If the stored method's id is not found, the first item stays selected; a null id never
        // matches.
        replenishmentMethodList.forEach {
            if (it.id != null && it.id == selectedMethod?.id) {
                selectedPosition = replenishmentMethodList.indexOf(it)
            }
        }
        viewState.selectPaymentMethod(selectedPosition)
        // An empty list keeps the previous selectedMethod and hides the pay button.
        if (replenishmentMethodList.isNotEmpty()) {
            //Сохраняем выбранную, по умолчанию первую
            selectedMethod = replenishmentMethodList[selectedPosition] as TypePaymentMethod.ReplenishmentMethod
            viewState.showAddPaymentMethod()
        } else {
            viewState.hideLoading()
        }
    }

    private fun showFailScreen(error: Throwable) {
        FailScreenData(
            returnScreenTag = "replenishmentSelectionFragment",
            paymentMethod = selectedMethod,
            isConnectionError = error.isConnectionError
        ).showOnRouter(router)
    }

    fun addCard() {
        subscribe(payInfoUseCase.getCardInfo(), {
            router.navigateTo(
                AdditionCardScreen(
                    CardAdditionRef(
                        it.redirectUrl,
                        it.vendor
                    )
                )
            )
        }, {
            timber.log.Timber.e(it)
            showFailScreen(it)
        })
    }

    fun onBackClick() {
        router.exit()
    }

    /**
     * Paying sets the selected method as the default card; without a selected id nothing happens.
     */
    fun onPayClick() {
        selectedMethod?.id?.let {
            // After success the list is reloaded so the balance and the default card are shown
            // current.
            subscribeCompletable(
                completableSingle = payInfoUseCase.setDefaultCard(it.toLong()), onSuccess = {
                    loadPaymentMethods()
                    viewState.showLoading()
                }, onError = {
                    timber.log.Timber.e(it)
                    showFailScreen(it)
                }
            )
        }
    }

    fun onSuccessDialogClosed() {
        router.exit()
    }

    fun onPaymentMethodSelected(paymentMethod: TypePaymentMethod) {
        // Only CardPreferenceItem methods can be selected; other items are ignored.
        if(paymentMethod !is CardPreferenceItem)
            return
        selectedMethod = paymentMethod
        viewState.selectPaymentMethod(
            replenishmentMethodList.indexOf(paymentMethod)
        )
    }

    fun setReplenishmentMethod(replenishmentMethod: TypePaymentMethod.ReplenishmentMethod) {
        selectedMethod = replenishmentMethod
    }

    // Inserts the personal account as the second item of the loaded payment methods
    private object PaymentMethodsMapper :
        io.reactivex.functions.Function<Pair<List<TypePaymentMethod>, TypePaymentMethod.PersonalAccount>, List<TypePaymentMethod>> {
        override fun apply(
            pair: Pair<List<TypePaymentMethod>, TypePaymentMethod.PersonalAccount>
        ): List<TypePaymentMethod> {
            val (paymentMethodsList, personalAccount) = pair
            return mutableListOf<TypePaymentMethod>().apply {
                addAll(paymentMethodsList)
                add(1, personalAccount)
            }
        }

    }
}
