/*
 * Sends the destination address list and two display flags to attached views through one command.
 * The command uses AddToEndSingleStrategy, so only the latest list is stored. It is replayed to a
 * view that attaches later.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses;

import com.gartebex.model.Address;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DestinationAddressesViewState
        extends MvpViewState<DestinationAddressesView>
        implements DestinationAddressesView {

    @Override
    public void showAddresses(List<Address> addresses,
                                   boolean isAutoHideEnabled,
                                   boolean isLoadDataFromBackground) {
        UpdateRecyclerViewCommand updateRecyclerViewCommand
                = new UpdateRecyclerViewCommand(addresses, isAutoHideEnabled, isLoadDataFromBackground);

        // Queued before the view check, so the latest list with its flags is stored even when no
        // view is attached.
        viewCommands.beforeApply(updateRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        for (DestinationAddressesView view : views) {
            view.showAddresses(addresses, isAutoHideEnabled, isLoadDataFromBackground);
        }

        viewCommands.afterApply(updateRecyclerViewCommand);
    }

    /**
     * Each later showAddresses call replaces the stored command under the tag "showAddresses". A
     * replay therefore uses the flags from the last call, not from the first one.
     */
    public class UpdateRecyclerViewCommand
            extends ViewCommand<DestinationAddressesView> {
        public final List<Address> addresses;
        public final boolean isAutoHideEnabled;
        public final boolean isLoadDataFromBackground;

        UpdateRecyclerViewCommand(List<Address> addresses,
                                  boolean isAutoHideEnabled,
                                  boolean isLoadDataFromBackground) {
            super("showAddresses", AddToEndSingleStrategy.class);

            this.addresses = addresses;
            this.isAutoHideEnabled = isAutoHideEnabled;
            this.isLoadDataFromBackground = isLoadDataFromBackground;
        }


        @Override
        public void apply(DestinationAddressesView mvpView) {
            // Replays the stored list together with both stored flags, exactly as they were passed
            // to the last call.
            mvpView.showAddresses(addresses, isAutoHideEnabled, isLoadDataFromBackground);
        }
    }
}
