/*
 * Lists the name screen's commands. SkipStrategy stores none of them, so calls made while no view
 * is attached are dropped.
 */
package com.gartebex.ui.main.profileScreen.editProfileName

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface EditProfileNameView : MvpView {
    fun setName(name: String)
    fun hideKeyboard()
}
