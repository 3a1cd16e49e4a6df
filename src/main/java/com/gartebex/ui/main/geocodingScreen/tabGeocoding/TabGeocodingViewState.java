/*
 * Queues and forwards the tab geocoding view's single call, showAddresses, through Moxy's view
 * state. The call is wrapped in a command with AddToEndSingleStrategy, so the queue keeps only the
 * latest one for views that attach later, and any attached views receive it at once.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding;

import com.gartebex.model.ClientAddress;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TabGeocodingViewState extends MvpViewState<TabGeocodingView> implements TabGeocodingView {
    @Override
    public void showAddresses(String address, Integer color, List<ClientAddress> addresses) {
        ViewCommand<TabGeocodingView> command = new ShowTabAddressesCommand(address, color, addresses);
        viewCommands.beforeApply(command);

        // With no view attached the command is only queued, to be replayed on attach.
        if (hasNotView()) {
            return;
        }

        for (TabGeocodingView view : views) {
            view.showAddresses(address, color, addresses);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTabAddressesCommand extends ViewCommand<TabGeocodingView> {
        /**
         * The fields follow showAddresses' argument order: tag holds address and position holds
         * color.
         */
        public final String tag;
        public final Integer position;
        public final List<ClientAddress> addresses;

        ShowTabAddressesCommand(String tag, Integer position, List<ClientAddress> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.tag = tag;
            this.position = position;
            this.addresses = addresses;
        }

        @Override
        public void apply(TabGeocodingView view) {
            view.showAddresses(tag, position, addresses);
        }
    }
}
