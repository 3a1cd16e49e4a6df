/*
 * Delivers route addresses to DestinationAddressesView through a Moxy view state. showRoute queues
 * a command, passes the list to every attached view, and then lets the strategy drop the command.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses;

import com.gartebex.model.Address;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DestinationAddressesViewState extends MvpViewState<DestinationAddressesView> implements DestinationAddressesView {

    @Override
    public void showRoute(List<Address> routePoints) {
        DestinationAddressesViewState.UpdateRecyclerViewCommand viewCommand = new DestinationAddressesViewState.UpdateRecyclerViewCommand(routePoints);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            // Returning before afterApply keeps the command queued until a view attaches.
            return;
        }

        for (DestinationAddressesView view : views) { view.showRoute(routePoints); }

        viewCommands.afterApply(viewCommand);
    }

    public class UpdateRecyclerViewCommand extends ViewCommand<DestinationAddressesView> {
        public final List<Address> addresses;

        UpdateRecyclerViewCommand(List<Address> addresses) {
            // OneExecutionStateStrategy removes the command in afterApply, so a route already
            // shown is not replayed on a later attach; a call made with no view waits in the queue
            // and is delivered once.
            super("updateRecyclerView", OneExecutionStateStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(DestinationAddressesView mvpView) {
            mvpView.showRoute(this.addresses);
        }
    }
}
