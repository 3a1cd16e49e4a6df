/*
 * Navigation target for FailScreenFragment that passes optional FailScreenData under
 * "failScreenData".
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.failScreen.FailScreenFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class FailScreen(
    private val previousScreenData: FailScreenData? = null
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return FailScreenFragment().apply {
            // With no data, the fragment gets no arguments Bundle, so it has no previous screen
            // key to work with.
            previousScreenData?.let {
                arguments = Bundle().also {
                    it.putParcelable("failScreenData", previousScreenData)
                }
            }
        }
    }
}
