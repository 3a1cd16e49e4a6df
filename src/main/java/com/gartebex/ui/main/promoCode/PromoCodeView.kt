/*
 * Callbacks the presenter uses to show promo errors and bonus success dialogs, and to hide the
 * keyboard.
 */
package com.gartebex.ui.main.promoCode

import java.math.BigDecimal
import moxy.MvpView

interface PromoCodeView : MvpView {
    fun showError(message: String)
    fun showInvalidPromoError()
    fun hideKeyboard()
    fun showOrderBonusSuccess(value: BigDecimal)
    fun showRegistrationBonusSuccess(value: BigDecimal)
}
