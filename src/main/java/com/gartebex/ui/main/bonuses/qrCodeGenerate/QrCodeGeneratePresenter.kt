/*
 * Only exits the router on back; the QR content reaches the view through its view state, which the
 * fragment posts to.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class QrCodeGeneratePresenter(private val router: Router): BasePresenter<QrCodeGenerateView>() {

    fun navigateBack() {
        router.exit()
    }
}
