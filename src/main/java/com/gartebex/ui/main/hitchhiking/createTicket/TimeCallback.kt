/*
 * Sends a picked hour and minute to the presenter, then closes the fragment's time sheet.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class TimeCallback(private val fragment: HitchhikingCreateTicketFragment) : Function2<Int, Int, Unit> {

    override fun invoke(hour: Int, minute: Int) {
        fragment.presenter.onTimePicked(hour, minute)
        fragment.timeSheet.dismiss()
    }
}
