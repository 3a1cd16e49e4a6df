/*
 * Commands the presenter sends to ConfirmRegistrationFragment. With AddToEndSingleStrategy, Moxy
 * keeps only the latest call of each command and replays them when a view attaches again.
 */
package com.gartebex.ui.main.confirmRegistration

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ConfirmRegistrationView : MvpView {
    fun hideCallOption()

    fun showGenericError()

    fun showPhoneNumber(phoneNumber: String)

    fun hideKeyboard()

    fun showWaitCount()

    fun hideSmsOption()

    fun showCallOption()

    fun hideWaitCount()

    fun showErrorDialog(message: String, goBack: Boolean)

    fun showSmsOption()

    fun showWaitTime(seconds: Int)
}
