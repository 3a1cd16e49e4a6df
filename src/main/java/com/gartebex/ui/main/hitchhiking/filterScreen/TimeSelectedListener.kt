/*
 * Passes the hour and minute picked in the time picker to the presenter's setTime.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

class TimeSelectedListener(private val fragment: HitchhikingFilterFragment) : (Int, Int) -> Unit {
    override fun invoke(hourOfDay: Int, minute: Int) {
        fragment.presenter.setTime(hourOfDay, minute)
    }
}
