/*
 * Lists the commands ProfilePresenter sends to ProfileFragment; with AddToEndSingleStrategy Moxy
 * keeps only the latest call of each row command and replays it when the fragment's view is
 * recreated.
 */
package com.gartebex.ui.main.profileScreen

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The profile's rows are replayed to a recreated view; the dialogs are shown once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProfileView : MvpView {
    fun showClientName(name: String)
    fun showAddName()
    fun showClientPhoto(photoUri: Uri)
    fun showAddPhoto()
    fun showPhoneNumber(phoneNumber: String)

    /**
     * SkipStrategy drops this command when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showChangePhoneAlertDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showExitAlertDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showHaveOrdersAlertDialog()
}
