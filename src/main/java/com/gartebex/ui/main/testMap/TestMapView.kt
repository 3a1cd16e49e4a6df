/*
 * View contract with one command, sent whenever the presenter's tracker cycle finishes.
 */
package com.gartebex.ui.main.testMap

import moxy.MvpView

interface TestMapView : MvpView {
    fun onTrackerCycleFinished()
}
