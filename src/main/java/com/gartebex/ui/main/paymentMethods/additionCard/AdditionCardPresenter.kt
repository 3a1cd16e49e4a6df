/*
 * Holds the card-addition ref and drives navigation; setCardAdditionRef must run before the first
 * view attach, because only onFirstViewAttach sends the redirect URL, and a ref set later is never
 * loaded.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import com.gartebex.model.CardAdditionRef
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class AdditionCardPresenter(
    private val router: Router
) : BasePresenter<AdditionCardView>() {

    private var cardAdditionRef: CardAdditionRef? = null

    fun goBack() =
        router.exit()

    fun setCardAdditionRef(cardAdditionRef: CardAdditionRef) {
        this.cardAdditionRef = cardAdditionRef
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        cardAdditionRef?.let {
            viewState.loadRedirectUrl(it.redirectUrl)
        }
    }
}
