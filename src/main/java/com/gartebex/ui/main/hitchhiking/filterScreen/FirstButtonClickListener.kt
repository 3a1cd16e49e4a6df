/*
 * On a click, asks the fragment's presenter to reset the filters, ignoring which view was clicked.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import android.view.View

class FirstButtonClickListener(private val fragment: HitchhikingFilterFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.resetFilters()
    }

}
