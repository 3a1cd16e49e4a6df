/*
 * Stores an origin picked in the address picker dialog through the presenter, which fills the
 * ticket and view, then closes that dialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import com.gartebex.model.NamedEntry
import com.gartebex.ui.main.hitchhiking.dialogs.AddressPickerDialog

internal class OriginSelectionCallback(
    private val dialog: AddressPickerDialog,
    private val fragment: HitchhikingEditTicketFragment
) : (NamedEntry) -> Unit {
    override fun invoke(hitchhikeAddress: NamedEntry) {
        fragment.presenter.setOriginAddress(hitchhikeAddress)
        dialog.dismiss()
    }
}
