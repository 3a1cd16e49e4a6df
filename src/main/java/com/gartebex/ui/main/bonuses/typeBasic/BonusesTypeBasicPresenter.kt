/*
 * Loads the loyalty program once, when the first view attaches. It shows the loaded total and
 * keeps the result for the invite button. A load error sends the user either to registration or to
 * the fail screen.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.model.PriceBreakdown
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import ru.terrakok.cicerone.Router
import com.gartebex.util.getHiveException
import com.gartebex.util.isConnectionError
import moxy.InjectViewState
import timber.log.Timber

@InjectViewState
class BonusesTypeBasicPresenter(
    private val router: Router,
    private val loyaltyProgramUseCase: ProfileApi
) : BasePresenter<BonusesTypeBasicView>() {

    /**
     * This stays null until the load succeeds, so an invite click before then does nothing.
     */
    private var bonusInfo: PriceBreakdown? = null

    private fun handleError(e: Throwable) {
        val hiveException = e.getHiveException()
        // -60009: the user is not registered in the loyalty program yet
        if (hiveException != null && hiveException.code == -60009) {
            router.replaceScreen(BonusesRegistrationScreen())
        } else {
            Timber.e(e)
            // The presenter's held subscriptions are disposed before it leaves for the fail
            // screen.
            compositeDisposable.dispose()
            router.replaceScreen(FailScreen(FailScreenData("bonusesTypeBasicFragment", isConnectionError = e.isConnectionError())))
        }
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onInviteClicked() {
        // A missing result or a null label skips sharing silently.
        bonusInfo?.label?.let {
            viewState.shareMessage(it)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeSingle(loyaltyProgramUseCase.loyaltyProgram, {
            bonusInfo = it
            // A null total leaves the balance views as laid out, while bonusInfo is still stored
            // for sharing.
            it.total?.let {
                viewState.showBalance(it)
            }
        }, ::handleError)
    }

}
