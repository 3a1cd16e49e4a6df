/*
 * Navigation target for AddressDetailsEditFragment that chooses one of three ways to build it from
 * two optional inputs.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.ClientAddress
import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddressDetailsEditScreen(
    private val createdOrderId: Long? = null,
    private val clientAddressForEdit: ClientAddress? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        // An order id takes priority: if both values are given, only the id reaches the fragment.
        // An address alone goes in under "clientAddress", and with neither, newInstance(null) is
        // used.
        return when {
            createdOrderId != null -> AddressDetailsEditFragment.newInstance(createdOrderId)
            clientAddressForEdit != null -> AddressDetailsEditFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("clientAddress", clientAddressForEdit)
                }
            }
            else -> AddressDetailsEditFragment.newInstance(null)
        }
    }
}
