package com.gartebex.ui.main.bonuses.qrCodeGenerate

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import n.a.a.f_2

/**
 * This presenter holds no state beyond the router. The QR code lives only in the view state.
 */
@InjectViewState
class QrCodeGeneratePresenter(private val router: f_2): BasePresenter<QrCodeGenerateView>() {

    fun navigateBack() {
        router.d()
    }
}
