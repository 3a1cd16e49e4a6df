/*
 * Presenter for the replenishment screen; its only action, goBack, exits the current screen
 * through the Cicerone router.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class ReplenishmentPresenter(
    private val router: Router
) : BasePresenter<ReplenishmentView>() {

    fun goBack() =
        router.exit()
}
