/*
 * Commands the about screen accepts; AddToEndSingleStrategy keeps the latest call of each, so a
 * recreated view gets both replayed.
 */
package com.gartebex.ui.main.aboutApp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AboutAppView : MvpView {
    fun showAppVersion(appVersion: String)
    fun showLinks(userAgreementUrl: String?, privacyPolicyUrl: String?)
}
