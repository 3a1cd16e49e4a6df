/*
 * Declares hideKeyboard, the only command the registration presenter sends its fragment; it is
 * replayed to a reattached view.
 */
package com.gartebex.ui.main.bonuses.registration

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusesRegistrationView : MvpView {

    fun hideKeyboard()

}
