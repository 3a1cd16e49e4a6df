/*
 * Lists the commands the e-mail screen accepts. AddToEndSingleStrategy keeps only the latest call
 * of each command and replays it when a view reattaches.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditProfileEmailView : MvpView {
    fun setEmail(email: String)
    fun hideKeyboard()
}
