package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.failScreen.FailScreenFragment

import n.a.a.h.a.b

class FailScreen(
    private val previousScreenData: FailScreenData? = null
) : b() {
    override fun getFragment(): Fragment {
        return FailScreenFragment().apply {
            // Without data the fragment gets no arguments bundle.
            previousScreenData?.let {
                arguments = Bundle().also {
                    // Key "failScreenData" must match what FailScreenFragment reads.
                    it.putParcelable("failScreenData", previousScreenData)
                }
            }
        }
    }
}
