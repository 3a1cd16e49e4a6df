/*
 * Drives the promo code screen. On first attach it asks the loyalty program which bonuses screen
 * to open later, then sends codes for activation and tells the view which dialog to show. The
 * loyalty result sets nextScreen and orderFlow, and applyPromoCode and proceedToOrderCreation read
 * them at the moment they run. Navigation goes through the Cicerone router, which picks one of two
 * order creation screens based on the dark theme setting.
 */
package com.gartebex.ui.main.promoCode

import com.gartebex.LoyaltyPointType
import com.gartebex.data.network.IgnoredErrorCodes
import com.gartebex.domain.usecase.Geocoder2
import com.gartebex.domain.usecase.ProfileApi
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.BonusesRegistrationScreen
import com.gartebex.ui.navigation.BonusesTypeBasicScreen
import com.gartebex.ui.navigation.BonusesTypeVipScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.util.getHiveException
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class PromoCodePresenter(
    private val promoCodeUseCase: Geocoder2,
    private val loyaltyProgramUseCase: ProfileApi,
    private val appSettingsUseCase: SettingsStore,
    private val router: Router
) : BasePresenter<PromoCodeView>() {

    /**
     * This stays null until the loyalty program request completes, with either a result or an
     * error. Until then, proceedToOrderCreation opens only order creation.
     */
    private var nextScreen: ru.terrakok.cicerone.android.support.SupportAppScreen? = null
    /**
     * Stays true unless the loyalty request fails with code -60009; when it is false, a successful
     * promo is shown as a registration bonus. A promo result that arrives before the loyalty
     * request finishes uses the true default.
     */
    private var orderFlow: Boolean = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        execute(loyaltyProgramUseCase.getLoyaltyProgram(), { p ->
            nextScreen = if (p.note == LoyaltyPointType.VIP.lpType) {
                BonusesTypeVipScreen()
            } else {
                BonusesTypeBasicScreen()
            }
        }, { e ->
            timber.log.Timber.e(e)
            val errorCode = e.getHiveException()?.code
            nextScreen = when {
                // Code -41308 and any other failure both fall back to the basic bonuses screen.
                errorCode == -41308 -> BonusesTypeBasicScreen()
                errorCode == -60009 -> {
                    orderFlow = false
                    BonusesRegistrationScreen()
                }
                else -> BonusesTypeBasicScreen()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        viewState.hideKeyboard()
    }

    fun proceedToOrderCreation() {
        if (appSettingsUseCase.isDarkThemeEnabled) {
            // newChain clears the back stack to the root before opening the order screen.
            // nextScreen is then pushed on top, so back returns to order creation.
            router.newChain(OneScreenOrderCreation())
        } else {
            router.newChain(OrderCreationScreen())
        }
        nextScreen?.let { router.navigateTo(it) }
    }

    /**
     * Swaps only the current screen for order creation; nextScreen is not opened on this path.
     */
    fun replaceWithOrderCreation() {
        if (appSettingsUseCase.isDarkThemeEnabled) {
            router.replaceScreen(OneScreenOrderCreation())
        } else {
            router.replaceScreen(OrderCreationScreen())
        }
    }

    fun closeScreen() {
        viewState.hideKeyboard()
        router.exit()
    }

    fun applyPromoCode(promoCode: String) {
        execute(promoCodeUseCase.activatePromoCode(promoCode), { result ->
            if (orderFlow) {
                viewState.showOrderBonusSuccess(result.amount)
            } else {
                viewState.showRegistrationBonusSuccess(result.amount)
            }
        }, { e ->
            val hiveException = e.getHiveException()
            // A missing HiveException, or a code outside the ignored list, shows the generic
            // invalid-code dialog. Only listed codes show the server message.
            hiveException?.run {
                if (IgnoredErrorCodes.getIgnoredCodes().contains(hiveException.code)) {
                    viewState.showError(hiveException.message)
                } else {
                    viewState.showInvalidPromoError()
                }
            } ?: viewState.showInvalidPromoError()
        })
    }

}
