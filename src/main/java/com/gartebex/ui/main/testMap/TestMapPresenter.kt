package com.gartebex.ui.main.testMap

import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class TestMapPresenter : BasePresenter<TestMapView>() {



    /**
     * Starts the repeating tracker once per presenter, not per view attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTestMarkers()
    }

    override fun onDestroy() {
        // Builders of one slot share its timer, so this stops the running cycle.
        MessageDialog.ProgressTrackerBuilder(1).cancel()
        super.onDestroy()
    }

    // Each callback notifies the view and starts the cycle again.
    private fun loadTestMarkers(){
        // Builders of one slot share its timer, so this stops an earlier cycle still running.
        MessageDialog.ProgressTrackerBuilder(1).cancel()
        MessageDialog.ProgressTrackerBuilder(1).apply {
            // Restarts itself on finish, so the cycle never ends while the presenter lives.
            setFinishAction { viewState.onTrackerCycleFinished()
                loadTestMarkers()
            }
            start()
        }

    }


}
