/*
 * Loads the user's saved cards together with the payment settings and merges them, with the
 * personal account, into one list. It then tells the view the balance, the methods and which one
 * is selected. The selection lives in selectedMethod: screen arguments can preset it, row taps
 * change it, and every reload matches it by id, so a choice survives returning to the screen.
 * Paying settles the debt with the selected method's id, reloads the list and shows a success
 * dialog. Loading, card addition and payment errors all lead to the fail screen.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import com.gartebex.data.repository2.PaymentRepository
import com.gartebex.model.CardAdditionRef
import com.gartebex.geo.PaymentPreference.CardPreferenceItem
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.PreferenceOption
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

    /**
     * Null until it is set from the arguments or by a tap; after a non-empty load it holds an
     * entry of replenishmentMethodList.
     */
    private var selectedMethod: PreferenceOption? = null

    /**
     * Set by each successful load; row taps that read it come from a list shown after it was set.
     */
    private lateinit var replenishmentMethodList: List<PreferenceItem>

    override fun attachView(view: PaymentMethodSelectionView?) {
        super.attachView(view)
        // Every attach reloads, so balance and cards are fetched again each time a view attaches.
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        // zip waits for both requests and emits them as a Pair, which PaymentMethodsMapper turns
        // into one list; an error from either request goes to the error callback.
        subscribe(io.reactivex.rxkotlin.Singles.zip(payInfoUseCase.getCards(), payInfoUseCase.getPaymentSettings())
            .map(PaymentMethodsMapper), {
            onPaymentMethodsLoaded(it)
        }, {
            timber.log.Timber.e(it)
            showFailScreen(it)
        })
    }

    private fun onPaymentMethodsLoaded(paymentMethods: List<PreferenceItem>) {
        (paymentMethods.firstOrNull { it is PersonalAccountPreference } as PersonalAccountPreference).ratio
            .also {
                viewState.showBalance(it)
            }
        replenishmentMethodList = paymentMethods.filterIsInstance<PreferenceOption>()
        viewState.showPaymentMethods(replenishmentMethodList)
        //проверяем, какая из карт была выбрана ранее
        var selectedPosition = 0
        // If several entries share the id, the last one wins; with no match the position stays 0.
        // For example, with ids [7, 9] and a stored id of 9 the position is 1.
        replenishmentMethodList.forEach {
            if (it.id != null && it.id == selectedMethod?.id) {
                selectedPosition = replenishmentMethodList.indexOf(it)
            }
        }
        viewState.selectPaymentMethod(selectedPosition)
        // For an empty list the stored method is left unchanged and the pay label is hidden.
        if (replenishmentMethodList.isNotEmpty()) {
            //Сохраняем выбранную, по умолчанию первую
            selectedMethod = replenishmentMethodList[selectedPosition] as PreferenceOption
            viewState.showGoToPayButton()
        } else {
            viewState.hideGoToPayButton()
        }
    }

    private fun showFailScreen(error: Throwable) {
        // The fail screen receives this screen's key and the current selection.
        com.gartebex.ui.navigation.showFailScreen(FailScreenData(
            previousScreenKey = "replenishmentSelectionFragment",
            previousScreenParcelable = selectedMethod,
            isConnectionError = error.isConnectionError()
        ), router)
    }

    fun addCard() {
        // Missing redirectUrl or vendor values become empty strings before the card addition
        // screen opens.
        subscribe(payInfoUseCase.addCreditCard(), {
            router.navigateTo(
                AdditionCardScreen(
                    CardAdditionRef(
                        it.redirectUrl.orEmpty(),
                        it.vendor.orEmpty()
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
     * Paying pays the debt with the selected method; without a selected id nothing happens.
     */
    fun onPayClick() {
        selectedMethod?.id?.let {
            // On success the list is reloaded so the balance updates, and the success dialog is
            // shown; closing it exits the screen.
            subscribeCompletable(
                completableSingle = payInfoUseCase.payForDebt(it.toLong()), onSuccess = {
                    loadPaymentMethods()
                    viewState.showSuccessfulDebtPayDialog()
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

    fun onPaymentMethodSelected(paymentMethod: PreferenceItem) {
        // Only card items change the selection; any other item type is ignored.
        if(paymentMethod !is CardPreferenceItem)
            return
        selectedMethod = paymentMethod
        // indexOf returns -1 if the item is not in the current list.
        viewState.selectPaymentMethod(
            replenishmentMethodList.indexOf(paymentMethod)
        )
    }

    /**
     * The fragment calls this from onCreate, before the view attaches, so the first load can
     * restore this method by id.
     */
    fun setReplenishmentMethod(replenishmentMethod: PreferenceOption) {
        selectedMethod = replenishmentMethod
    }

    // Inserts the personal account as the second item of the loaded payment methods, or first when there are none
    private object PaymentMethodsMapper :
        io.reactivex.functions.Function<Pair<List<PreferenceItem>, PersonalAccountPreference>, List<PreferenceItem>> {
        override fun apply(
            pair: Pair<List<PreferenceItem>, PersonalAccountPreference>
        ): List<PreferenceItem> {
            val (paymentMethodsList, personalAccount) = pair
            return mutableListOf<PreferenceItem>().apply {
                addAll(paymentMethodsList)
                // minOf(1, size) is 0 for an empty list and 1 otherwise, so [A, B] becomes [A,
                // account, B] and [] becomes [account].
                add(minOf(1, size), personalAccount)
            }
        }

    }
}
