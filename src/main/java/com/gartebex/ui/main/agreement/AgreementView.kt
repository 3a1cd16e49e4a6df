package com.gartebex.ui.main.agreement

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Declares the one command the agreement presenter sends. AddToEndSingleStrategy keeps only its
 * latest call and replays it to each reattached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AgreementView: MvpView {
    fun showAgreementLinks(userAgreementLink: String?, privacyPolicyLink: String?)
}
