/*
 * Handles the registration screen's actions. Back exits after asking the view to hide the
 * keyboard. A submitted code goes to ProfileApi.applyPromoCode, and either outcome replaces the
 * current screen.
 */
package com.gartebex.ui.main.bonuses.registration

import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import ru.terrakok.cicerone.Router
import com.gartebex.util.isConnectionError
import com.gartebex.util.performActionAndExit
import moxy.InjectViewState
import timber.log.Timber

@InjectViewState
class BonusesRegistrationPresenter(
    private val router: Router,
    private val loyaltyProgramUseCase: ProfileApi
) : BasePresenter<BonusesRegistrationView>() {

    fun onBackClicked() {
        router.performActionAndExit {
            viewState.hideKeyboard()
        }
    }

    fun submitReferralCode(referralCode: String) {
        // The code is sent exactly as given, with no trimming or empty check here. Success opens
        // the VIP bonus screen and failure goes to handleError.
        subscribeCompletable(
            loyaltyProgramUseCase.applyPromoCode(referralCode),
            { navigateToVipBonuses() },
            ::handleError
        )
    }

    private fun handleError(e: Throwable) {
        Timber.e(e)
        // The fail screen is told whether the error counts as a connection error.
        router.replaceScreen(FailScreen(FailScreenData("bonusesRegistrationFragment", isConnectionError = e.isConnectionError())))
    }


    private fun navigateToVipBonuses() {
        router.replaceScreen(BonusesTypeVipScreen())
    }
}
