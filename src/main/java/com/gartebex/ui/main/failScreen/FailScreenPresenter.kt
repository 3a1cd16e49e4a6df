/*
 * Decides where the failure screen returns to and drives the retry timer. setScreenData stores
 * where the user came from and picks the message. scheduleRetry arms a
 * MessageDialog.ProgressTrackerBuilder whose finish action calls the view's onRetryClicked.
 * navigateBack is called once the fragment finds a network; it cancels any running tracker and
 * routes by previousScreenKey through the Cicerone router.
 */
package com.gartebex.ui.main.failScreen

import com.gartebex.data.repository2.SettingsStore
import com.gartebex.mapicons.MessageDialog
import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.ConfirmRegistrationScreen
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.HistoryDetailsScreen
import com.gartebex.ui.navigation.MyOrdersScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderProcessingScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ge.luckycab.client.R

@InjectViewState
class FailScreenPresenter(private val router : Router, private val appSettingsUseCase: SettingsStore) : BasePresenter<FailScreenView>() {

    private var screenData: FailScreenData? = null

    /**
     * Reports whether getTimer() is non-null on a builder made with the same argument that
     * scheduleRetry uses.
     */
    fun isDialogShown(): Boolean =
        MessageDialog.ProgressTrackerBuilder(1).getTimer() != null

    fun navigateBack() {
        if (isDialogShown()) {
            MessageDialog.ProgressTrackerBuilder(1).cancel()
        }
        // With no screen data nothing navigates and the fail screen stays.
        screenData?.let { data ->
            when (data.previousScreenKey) {
                "departureMapFragment" -> {
                    // The dark-theme setting picks which order-creation screen is the map entry
                    // point. The fallbacks below repeat the same choice.
                    if (appSettingsUseCase.isDarkThemeEnabled()) {
                        router.replaceScreen(OneScreenOrderCreation())
                    } else {
                        router.replaceScreen(DepartureMapScreen())
                    }
                }
                "orderProcessingFragment" -> {
                    // Without previousScreenData no navigation happens.
                    screenData?.previousScreenData?.let {
                        router.replaceScreen(OrderProcessingScreen(it.toLong()))
                    }
                }
                "editOrderOptionsFragment" -> {
                    router.exit()
                }
                "historyItemDetailsFragment" -> {
                    screenData?.previousScreenParcelable?.let {
                        // The cast throws if the stored parcelable is of another type. A null
                        // parcelable leaves the fail screen in place.
                        router.replaceScreen(HistoryDetailsScreen(it as ShortOrderInfo))
                    }
                }
                "confirmRegistrationFragment" -> {
                    screenData?.previousScreenParcelable?.let {
                        router.replaceScreen(ConfirmRegistrationScreen(it as ConfirmRegistrationScreenData))
                    }
                }
                "MainActivity" -> {
                    // Clears the chain without a new root, then has the view recreate the whole
                    // activity.
                    router.newRootChain()
                    viewState.recreateScreen()
                }
                "agreementFragment" -> {
                    val screen = com.gartebex.ui.navigation.Screens.createFrom(data.previousScreenKey)
                    if (screen != null) {
                        // Unlike the default branch, this returns to an existing screen in the
                        // stack with backTo instead of replacing the fail screen.
                        router.backTo(screen)
                    } else {
                        router.finishChain()
                        if (appSettingsUseCase.isDarkThemeEnabled()) {
                            router.newRootChain(OneScreenOrderCreation())
                        } else {
                            router.newRootChain(DepartureMapScreen())
                        }
                    }
                }
                "HitchhikingCreateTicket", "HitchhikingEditTicket" -> {
                    // Both hitchhiking ticket screens return to the orders list.
                    router.replaceScreen(MyOrdersScreen())
                }
                else-> {
                    // When createFrom returns null for the key, the chain is finished and a fresh
                    // root map screen, chosen by theme, is started.
                    val screen = com.gartebex.ui.navigation.Screens.createFrom(data.previousScreenKey)
                    if (screen != null) {
                        router.replaceScreen(screen)
                    } else {
                        router.finishChain()
                        if (appSettingsUseCase.isDarkThemeEnabled()) {
                            router.newRootChain(OneScreenOrderCreation())
                        } else {
                            router.newRootChain(DepartureMapScreen())
                        }
                    }
                }
            }
        }
    }

    fun setScreenData(screenData: FailScreenData) {
        this.screenData = screenData
        // Connection errors get the check-connection text and every other failure gets the generic
        // one. The fragment may override this while offline.
        if (screenData.isConnectionError) {
            viewState.showErrorMessage(R.string.fail_screen_please_check_connection)
        } else {
            viewState.showErrorMessage(R.string.fail_screen_something_went_wrong)
        }
    }

    fun scheduleRetry() {
        // Any running tracker is cancelled before a new one is started.
        if (isDialogShown()) {
            MessageDialog.ProgressTrackerBuilder(1).cancel()
        }
        val dialogBuilder = MessageDialog.ProgressTrackerBuilder(1)
        dialogBuilder.setFinishAction {
            viewState.onRetryClicked()
        }
        dialogBuilder.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-running tracker when the presenter is destroyed.
        if (isDialogShown()) {
            MessageDialog.ProgressTrackerBuilder(1).cancel()
        }
    }
}
