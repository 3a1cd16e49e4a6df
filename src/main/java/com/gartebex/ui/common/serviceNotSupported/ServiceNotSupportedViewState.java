/*
 * Moxy view state that forwards location delivery to every attached ServiceNotSupportedView and,
 * through a one-execution command, keeps it for a view that attaches later.
 */
package com.gartebex.ui.common.serviceNotSupported;

import android.location.Location;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ServiceNotSupportedViewState extends MvpViewState<ServiceNotSupportedView> implements ServiceNotSupportedView {

    public class MoveToMapCommand extends ViewCommand<ServiceNotSupportedView> {

        public final Location location;

        MoveToMapCommand(Location location) {
            // OneExecutionStateStrategy queues the command in beforeApply and drops it in
            // afterApply, so it is applied to a view once and then discarded.
            super("onLocationReceived", OneExecutionStateStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(ServiceNotSupportedView mvpView) {
            mvpView.onLocationReceived(location);
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        MoveToMapCommand command = new MoveToMapCommand(location);
        viewCommands.beforeApply(command);


        // With no view attached, returning before afterApply leaves the command queued for the
        // next view that attaches.
        if (hasNotView())
            return;

        for (ServiceNotSupportedView view : views) {
            view.onLocationReceived(location);
        }

        viewCommands.afterApply(command);
    }
}
