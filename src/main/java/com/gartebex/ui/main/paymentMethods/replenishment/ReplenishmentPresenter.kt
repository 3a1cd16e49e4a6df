package com.gartebex.ui.main.paymentMethods.replenishment

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import n.a.a.f_2

@InjectViewState
class ReplenishmentPresenter(
    private val router: f_2
) : BasePresenter<ReplenishmentView>() {

    fun goBack() =
        router.d()
}
