/*
 * Opens ProcessingDestinationAddressFragment and always passes both a Long order id and the list
 * of ClientAddress values.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.ClientAddress
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ProcessingDestinationAddressesScreen(private val orderId:Long,private val addresses:List<ClientAddress>): SupportAppScreen() {
    override fun getFragment(): Fragment {
        return ProcessingDestinationAddressFragment().apply {
            arguments = Bundle().apply {
                // putParcelableArray needs an array, so the list is converted here and the
                // fragment must read it back as an array. An empty list becomes an empty array.
                putParcelableArray("addresses", addresses.toTypedArray())
                putLong("orderId", orderId)
            }
        }
    }
}
