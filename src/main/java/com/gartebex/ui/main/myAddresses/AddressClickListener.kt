/*
 * Turns a view click into a callback carrying the address bound at construction.
 */
package com.gartebex.ui.main.myAddresses

import android.view.View
import com.gartebex.model.MyAddress

class AddressClickListener(
    private val address: MyAddress,
    private val callback: (MyAddress) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) = callback(address)
}
