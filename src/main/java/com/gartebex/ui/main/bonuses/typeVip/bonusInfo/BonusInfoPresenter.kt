package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import moxy.MvpView
import n.a.a.f_2

/**
 * The view has no commands, so the view state only tracks attachment.
 */
@InjectViewState
class BonusInfoPresenter(private val router: f_2) : BasePresenter<MvpView>() {

    /**
     * Pops the current screen through the router.
     */
    fun goBack() {
        router.d()
    }

}
