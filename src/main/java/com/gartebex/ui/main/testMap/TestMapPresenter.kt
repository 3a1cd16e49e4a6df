package com.gartebex.ui.main.testMap

import com.gartebex.mapicons.MessageDialog
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class TestMapPresenter : BasePresenter<TestMapView>() {

    private var tracker: MessageDialog.ProgressTrackerBuilder? = null



    /**
     * Starts the repeating tracker once per presenter, not per view attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTestMarkers()
    }

    override fun onDestroy() {
        tracker?.cancel()
        tracker = null
        super.onDestroy()
    }

    // Each callback notifies the view and starts the cycle again.
    private fun loadTestMarkers(){
        // Cancels a fresh builder, not the running one, so this does not stop an earlier cycle.
        MessageDialog.ProgressTrackerBuilder(1).cancel()
        tracker = MessageDialog.ProgressTrackerBuilder(1).apply {
            // Restarts itself on finish, so the cycle never ends while the presenter lives.
            setFinishAction { viewState.onTrackerCycleFinished()
                loadTestMarkers()
            }
            start()
        }

    }


}
