package com.gartebex.ui.main.hitchhiking.editTicket

/**
 * Passes the chosen hour and minute to the presenter, then closes timeDialog.
 */
internal class TimeSelectionCallback(private val fragment: HitchhikingEditTicketFragment) :
    (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        fragment.presenter.setTime(hour, minute)
        fragment.timeDialog.dismiss()
    }
}
