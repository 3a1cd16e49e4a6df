package com.gartebex.ui.main.slidingMenu

/**
 * Function0 that asks the owner's host presenter to open history.
 */
internal class OpenHistoryAction(private val owner: HistoryClickListener) : Function0<Unit> {
    override fun invoke() {
        owner.host.presenter.openHistory()
    }
}
