/*
 * Handles a destination chosen in the address picker sheet by handing it to the presenter and then
 * closing the sheet.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import com.gartebex.model.NamedEntry
import com.gartebex.ui.main.hitchhiking.dialogs.AddressPickerDialog

internal class DestinationSheetListener(
    private val sheet: AddressPickerDialog,
    private val fragment: HitchhikingCreateTicketFragment
) : Function1<NamedEntry, Unit> {

    override fun invoke(hitchhikeAddress: NamedEntry) {
        fragment.presenter.onDestinationPicked(hitchhikeAddress)
        sheet.dismiss()
    }
}
