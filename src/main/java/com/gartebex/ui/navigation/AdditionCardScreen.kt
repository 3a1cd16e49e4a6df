/*
 * Navigation target for AdditionCardFragment that passes an optional CardAdditionRef to it as a
 * Parcelable argument.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.model.CardAdditionRef
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class AdditionCardScreen(private val cardAdditionRef: CardAdditionRef? = null): SupportAppScreen() {
    override fun getFragment(): Fragment {
        return AdditionCardFragment().apply {
            // With no reference, arguments are left unset, so the fragment gets a null Bundle
            // rather than an empty one.
            cardAdditionRef?.let {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable("cardAdditionRef", it)
                }
            }
        }
    }
}
