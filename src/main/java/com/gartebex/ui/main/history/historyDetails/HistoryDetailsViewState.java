/*
 * Carries the order-details screen's view calls to attached views through Moxy's view state and
 * keeps a queue for replay to views that attach later. Each method wraps its arguments in a
 * command and lets the command's strategy update the queue in beforeApply. It then forwards the
 * call to every attached view and calls afterApply; with no view attached it stops after
 * beforeApply. Eight commands use AddToEndSingleStrategy and are replayed, at most one of each
 * class. The map-state and error commands use SkipStrategy and are never queued.
 */
package com.gartebex.ui.main.history.historyDetails;

import com.gartebex.model.ClientAddress;
import com.gartebex.model.CompletedOrder;
import com.gartebex.model.TitledCost;
import com.gartebex.tracking.RideRequest;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class HistoryDetailsViewState extends MvpViewState<HistoryDetailsView> implements HistoryDetailsView {
    @Override
    public void showAddresses(ArrayList<ClientAddress> addresses) {
        // The list reference goes into the command, so a replay to a later view passes that same
        // list object.
        ViewCommand<HistoryDetailsView> command = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showAddresses(addresses);
        }

        // afterApply lets the strategy act once the attached views have received the call.
        viewCommands.afterApply(command);

    }

    @Override
    public void showPayInfo(String usedBonuses, String total, String toPay) {
        // A newer call replaces the queued pay info, so a view attaching later sees only the last
        // three values.
        ViewCommand<HistoryDetailsView> command = new ShowPayInfoCommand(usedBonuses, total, toPay);
        viewCommands.beforeApply(command);

        // With no view attached the method returns after queueing, and afterApply is not called.
        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showPayInfo(usedBonuses, total, toPay);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showCheck(ArrayList<TitledCost> costs, CompletedOrder orderRequest) {
        // The costs and the order are replayed together as one command, so a later view never sees
        // costs from one call paired with the order from another.
        ViewCommand<HistoryDetailsView> command = new ShowCheckCommand(costs, orderRequest);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showCheck(costs, orderRequest);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void initMapWidget() {
        // Queued, so a view that attaches later still initialises its map widget, even though
        // showMapState is not replayed.
        ViewCommand<HistoryDetailsView> command = new InitMapWidgetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.initMapWidget();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void hideMapWidget() {
        // Hide and show are separate command classes, so both stay queued, and each call moves its
        // own command to the end so the later one wins on replay. For example, show, hide, show
        // leaves hide then show in the queue, so a new view ends with the widget shown.
        ViewCommand<HistoryDetailsView> command = new HideMapWidgetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.hideMapWidget();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showMapState(RideRequest rideRequest) {
        // Skip strategy: the map state reaches only views attached now, and a view attaching later
        // gets initMapWidget and the widget visibility but not this ride request.
        ViewCommand<HistoryDetailsView> command = new CustomizeMapCommand(rideRequest);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showMapState(rideRequest);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showError(String error) {
        // Errors are not queued, so an error raised with no view attached is never shown.
        ViewCommand<HistoryDetailsView> command = new ShowToastMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showMapWidget() {
        // From the other side, hide, show, hide leaves show then hide queued, so a new view ends
        // with the widget hidden.
        ViewCommand<HistoryDetailsView> command = new ShowMapWidgetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showMapWidget();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showDate(String dateTime) {
        // Only the latest date string is kept for replay.
        ViewCommand<HistoryDetailsView> command = new ShowDateAndTimeCommand(dateTime);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showDate(dateTime);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showComment(String comment) {
        // Only the latest comment is kept for replay.
        ViewCommand<HistoryDetailsView> command = new ShowCommentCommand(comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HistoryDetailsView view : views) {
            view.showComment(comment);
        }

        viewCommands.afterApply(command);

    }


    public class ShowToastMessageCommand extends ViewCommand<HistoryDetailsView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showError(message);
        }
    }


    public class CustomizeMapCommand extends ViewCommand<HistoryDetailsView> {
        /**
         * rideRequest holds the showMapState argument.
         */
        public final RideRequest rideRequest;

        CustomizeMapCommand(RideRequest rideRequest) {
            super("customizeMap", SkipStrategy.class);
            this.rideRequest = rideRequest;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showMapState(rideRequest);
        }
    }

    /**
     * The fields carry the used bonuses, the total and the amount to pay, in the order of
     * showPayInfo.
     */
    public class ShowPayInfoCommand extends ViewCommand<HistoryDetailsView> {
        public final String usedBonuses;
        public final String total;
        public final String toPay;

        ShowPayInfoCommand(String usedBonuses, String total, String toPay) {
            super("showPayInfo", AddToEndSingleStrategy.class);
            this.usedBonuses = usedBonuses;
            this.total = total;
            this.toPay = toPay;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showPayInfo(usedBonuses, total, toPay);
        }
    }

    public class ShowCheckCommand extends ViewCommand<HistoryDetailsView> {
        public final ArrayList<TitledCost> costs;
        /**
         * order holds the orderRequest argument of showCheck.
         */
        public final CompletedOrder order;

        ShowCheckCommand(ArrayList<TitledCost> costs, CompletedOrder order) {
            super("showCheck", AddToEndSingleStrategy.class);
            this.costs = costs;
            this.order = order;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showCheck(costs, order);
        }
    }

    public class ShowCommentCommand extends ViewCommand<HistoryDetailsView> {
        /**
         * title holds the comment text passed to showComment.
         */
        public final String title;

        ShowCommentCommand(String title) {
            super("showComment", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showComment(title);
        }
    }

    public class ShowDateAndTimeCommand extends ViewCommand<HistoryDetailsView> {
        /**
         * date holds the dateTime string passed to showDate.
         */
        public final String date;

        ShowDateAndTimeCommand(String date) {
            super("showDateAndTime", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showDate(date);
        }
    }

    public class HideMapWidgetCommand extends ViewCommand<HistoryDetailsView> {
        /**
         * A command with no fields; its class alone marks it for AddToEndSingle replacement.
         */
        HideMapWidgetCommand() {
            super("hideMapWidget", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.hideMapWidget();
        }
    }

    public class ShowMapWidgetCommand extends ViewCommand<HistoryDetailsView> {
        ShowMapWidgetCommand() {
            super("showMapWidget", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showMapWidget();
        }
    }

    public class ShowAddressesCommand extends ViewCommand<HistoryDetailsView> {
        /**
         * Holds the address list passed to showAddresses, and apply hands the same reference back.
         */
        public final ArrayList<ClientAddress> addresses;

        ShowAddressesCommand(ArrayList<ClientAddress> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(HistoryDetailsView view) {
            view.showAddresses(addresses);
        }
    }

    public class InitMapWidgetCommand extends ViewCommand<HistoryDetailsView> {
        InitMapWidgetCommand() {
            super("initMapWidget", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HistoryDetailsView view) {
            // Moxy calls apply when it replays queued commands to a newly attached view.
            view.initMapWidget();
        }
    }
}
