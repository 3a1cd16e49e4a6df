/*
 * Feeds the about screen once, when a view first attaches: a string from the settings store goes
 * to showAppVersion, and two fixed URLs go to showLinks. Back navigation exits through the
 * Cicerone router.
 */
package com.gartebex.ui.main.aboutApp

import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class AboutAppPresenter(
        private val appSettingsUseCase: SettingsStore,
        private val router: Router
) : BasePresenter<AboutAppView>() {

    /**
     * Runs once per presenter; views that attach later get the stored commands replayed rather
     * than this code running again.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showAppVersion(appSettingsUseCase.getAuthToken())
        viewState.showLinks("https://company.example/terms-conditions-en.html", "https://company.example/privacy-policy-en.html")
    }

    fun goBack() = router.exit()
}
