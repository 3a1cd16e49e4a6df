/*
 * A confirmation callback that ignores the dialog and asks the fragment's presenter to delete the
 * address.
 */
package com.gartebex.ui.main.myAddresses

import androidx.appcompat.app.AlertDialog

internal class MyAddressConfirmHandler(private val fragment: MyAddressFragment) :
    (AlertDialog) -> Unit {

    override operator fun invoke(alertDialog: AlertDialog) {
        fragment.presenter.deleteAddress()
    }

}
