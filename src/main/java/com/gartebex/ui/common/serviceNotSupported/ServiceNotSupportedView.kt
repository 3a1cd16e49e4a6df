/*
 * View contract for the overlay, whose one-execution strategy keeps a delivered location from
 * being replayed when the view is attached again.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.location.Location

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ServiceNotSupportedView: MvpView {
    fun onLocationReceived(location: Location)
}
