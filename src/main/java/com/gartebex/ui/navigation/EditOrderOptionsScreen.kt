/*
 * Navigation target for EditOrderOptionsFragment that passes optional OrderOptions as a Parcelable
 * under "dataToChangeOptions".
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.OrderOptions
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditOrderOptionsScreen(private val optionsWithOrderId: OrderOptions? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment {
        return EditOrderOptionsFragment().apply {
            // When the options are null, arguments stay unset instead of holding an empty Bundle.
            optionsWithOrderId?.let {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable("dataToChangeOptions", it)
                }
            }
        }
    }
}
