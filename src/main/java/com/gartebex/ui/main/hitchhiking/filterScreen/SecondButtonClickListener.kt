/*
 * On a click, asks the fragment's presenter to clear the destination, whichever view was clicked.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.view.View

class SecondButtonClickListener(private val fragment: HitchhikingFilterFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.clearDestination()
    }

}
