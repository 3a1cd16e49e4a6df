/*
 * Declares the commands the basic bonus presenter sends its fragment. AddToEndSingleStrategy
 * replays the latest call of each command to a reattached view.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import java.math.BigDecimal

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusesTypeBasicView : MvpView {

    fun shareMessage(message: String)

    fun showBalance(bonusBalance: BigDecimal)

}
