/*
 * Drives the agreement screen's navigation. On first attach it sends both fixed document links to
 * the view once. Accept opens LoginScreen carrying the stored screen name, and back exits the
 * router.
 */
package com.gartebex.ui.main.agreement

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.LoginScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class AgreementPresenter(private val router: Router) : BasePresenter<AgreementView>() {

    /**
     * Null until setBackToScreen runs; if it stays null, LoginScreen receives null.
     */
    private var backToScreen: String? = null

    /**
     * Runs once per presenter, so a recreated fragment gets the links from the view state rather
     * than from this method.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val userAgreementLink = "https://company.example/terms-conditions-en.html"

        val privacyPolicyLink = "https://company.example/privacy-policy-en.html"

        viewState.showAgreementLinks(userAgreementLink, privacyPolicyLink)
    }

    fun navigateToLogin() {
        router.navigateTo(LoginScreen(backToScreen))
    }

    fun navigateBack() {
        router.exit()
    }

    fun setBackToScreen(screenName: String?) {
        backToScreen = screenName
    }
}
