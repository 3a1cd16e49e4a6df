/*
 * Gives QrCodeGeneratePresenter a new ReferralQrCodeViewState each time Moxy asks for its view
 * state.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QrCodeGeneratePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ReferralQrCodeViewState()
    }
}
