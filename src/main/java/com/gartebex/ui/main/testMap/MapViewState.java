/*
 * Moxy view-state proxy for the map screen, with a single call that is offered to the command
 * queue, sent to each attached view, and then cleared from the queue.
 */
package com.gartebex.ui.main.testMap;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records onTrackerCycleFinished under the one-execution strategy, so a call made while no view
 * is attached still reaches the next view to attach.
 */
public class MapViewState extends MvpViewState<TestMapView> implements TestMapView {

    @Override
    public void onTrackerCycleFinished() {
        ReplaceMapCommand showProgressCommand = new ReplaceMapCommand();
        // Queued before the view check, so the early return below leaves it pending for the next
        // view.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        Iterator<TestMapView> iterator = views.iterator();
        while (iterator.hasNext()) {
            TestMapView mvpView = iterator.next();
            mvpView.onTrackerCycleFinished();
        }

        // Removed only after the live views ran it; skipping this would make a later view repeat
        // the call.
        viewCommands.afterApply(showProgressCommand);
    }

    public class ReplaceMapCommand extends ViewCommand<TestMapView> {

        ReplaceMapCommand() {
            super("onMapReady2", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TestMapView mvpView) {
            mvpView.onTrackerCycleFinished();
        }
    }
}
