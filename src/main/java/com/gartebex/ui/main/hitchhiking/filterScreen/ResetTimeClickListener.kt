/*
 * On a click, asks the fragment's presenter to reset the chosen time, whichever view was clicked.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.view.View

class ResetTimeClickListener(private val fragment: HitchhikingFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.resetTime()
    }
}
