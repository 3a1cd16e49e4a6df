/*
 * Records and relays each call a presenter makes on the create-ticket screen, using Moxy's
 * view-state mechanism. Each interface method wraps its arguments in a matching inner ViewCommand
 * and hands it to the inherited command queue (viewCommands) before and after delivery. It then
 * forwards the call to each view in the inherited views collection. The strategy chosen per
 * command decides what survives when no view is attached: SkipStrategy commands are dropped, while
 * the four OneExecutionStateStrategy commands (day, time, origin and destination address) wait in
 * the queue and run once on the next attached view.
 */
package com.gartebex.ui.main.hitchhiking.createTicket;

import com.gartebex.model.NamedEntry;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Stands in for the real view: because it implements CreateTicketView, a presenter can call it
 * whether or not a screen currently exists, and every method below follows the same build,
 * beforeApply, deliver, afterApply order.
 */
public class CreateTicketViewState extends MvpViewState<CreateTicketView> implements CreateTicketView {
    @Override
    public void showCommentDialog(String comment) {
        // The command is created before checking for a view so that the queue, not this method,
        // decides its fate; under SkipStrategy a comment dialog requested while detached is simply
        // discarded.
        ShowCommentDialogCommand showCommentDialogCommand = new ShowCommentDialogCommand(comment);
        // beforeApply must come first so the strategy can place or skip the command in the queue
        // before any view reacts.
        viewCommands.beforeApply(showCommentDialogCommand);

        // Returning here also skips afterApply; for commands with a queuing strategy, that is what
        // leaves them pending for the next view to attach.
        if (hasNotView()) {
            return;
        }

        // More than one view may be attached; each gets the same argument, in the collection's
        // iteration order.
        for (CreateTicketView view : views) {
            view.showCommentDialog(comment);
        }

        // afterApply lets the strategy finish its bookkeeping once every attached view has been
        // called.
        viewCommands.afterApply(showCommentDialogCommand);
    }

    @Override
    public void setDestinationAddressForTicket(String address) {
        // Uses OneExecutionStateStrategy: if no view is attached, the early return below leaves
        // this command queued, and the first view to attach receives the destination address once.
        SetDestinationAddressForTicketCommand setDestinationAddressForTicketCommand = new SetDestinationAddressForTicketCommand(address);
        viewCommands.beforeApply(setDestinationAddressForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setDestinationAddressForTicket(address);
        }

        // For this strategy afterApply removes the command, so a view that detaches and reattaches
        // later is not handed the same address again.
        viewCommands.afterApply(setDestinationAddressForTicketCommand);
    }

    @Override
    public void setCommentForTicket(String comment) {
        SetCommentForTicketCommand setCommentForTicketCommand = new SetCommentForTicketCommand(comment);
        viewCommands.beforeApply(setCommentForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setCommentForTicket(comment);
        }

        viewCommands.afterApply(setCommentForTicketCommand);
    }

    @Override
    public void setDayForTicket(int month, int day) {
        // Month and day are forwarded unchanged with no range check; a call such as
        // setDayForTicket(3, 15) reaches each view as (3, 15), or waits queued as that pair until
        // a view attaches.
        SetDayForTicketCommand setDayForTicketCommand = new SetDayForTicketCommand(month, day);
        viewCommands.beforeApply(setDayForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setDayForTicket(month, day);
        }

        viewCommands.afterApply(setDayForTicketCommand);
    }

    @Override
    public void setPriceForTicket(String price) {
        // Price travels as a String here, while showPriceDialog takes a BigDecimal; this class
        // neither converts nor validates either one.
        SetPriceForTicketCommand setPriceForTicketCommand = new SetPriceForTicketCommand(price);
        viewCommands.beforeApply(setPriceForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setPriceForTicket(price);
        }

        viewCommands.afterApply(setPriceForTicketCommand);
    }

    @Override
    public void setOriginAddressForTicket(String address) {
        // Also OneExecutionStateStrategy, so this address is held for the next view if none is
        // attached.
        SetOriginAddressForTicketCommand setOriginAddressForTicketCommand = new SetOriginAddressForTicketCommand(address);
        viewCommands.beforeApply(setOriginAddressForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setOriginAddressForTicket(address);
        }

        viewCommands.afterApply(setOriginAddressForTicketCommand);
    }

    @Override
    public void clearOriginAddresses() {
        // Clearing uses SkipStrategy while setting an address does not, so order can change across
        // a detach: calling clearOriginAddresses then setOriginAddressForTicket("A") with no view
        // leaves only the set command, and the attaching view receives just that one call.
        ClearOriginAddressesCommand clearOriginAddressesCommand = new ClearOriginAddressesCommand();
        viewCommands.beforeApply(clearOriginAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.clearOriginAddresses();
        }

        viewCommands.afterApply(clearOriginAddressesCommand);
    }

    @Override
    public void showPriceDialog(BigDecimal price) {
        // The same BigDecimal reference goes to the command and to each view; a null price is
        // forwarded as null.
        ShowPriceDialogCommand showPriceDialogCommand = new ShowPriceDialogCommand(price);
        viewCommands.beforeApply(showPriceDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.showPriceDialog(price);
        }

        viewCommands.afterApply(showPriceDialogCommand);
    }

    @Override
    public void insertDestinationAddresses(List<NamedEntry> addresses) {
        // The same list object goes to the command and to every view, so an empty or null list is
        // forwarded as given; under SkipStrategy the command is not added to the queue.
        InsertDestinationAddressesCommand insertDestinationAddressesCommand = new InsertDestinationAddressesCommand(addresses);
        viewCommands.beforeApply(insertDestinationAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.insertDestinationAddresses(addresses);
        }

        viewCommands.afterApply(insertDestinationAddressesCommand);
    }

    @Override
    public void clearDestinationAddresses() {
        ClearDestinationAddressesCommand clearDestinationAddressesCommand = new ClearDestinationAddressesCommand();
        viewCommands.beforeApply(clearDestinationAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.clearDestinationAddresses();
        }

        viewCommands.afterApply(clearDestinationAddressesCommand);
    }

    @Override
    public void insertOriginAddresses(List<NamedEntry> addresses) {
        // Origin suggestions follow the same skip-only path as destination suggestions, so lists
        // sent while detached never reach a view.
        InsertOriginAddressesCommand insertOriginAddressesCommand = new InsertOriginAddressesCommand(addresses);
        viewCommands.beforeApply(insertOriginAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.insertOriginAddresses(addresses);
        }

        viewCommands.afterApply(insertOriginAddressesCommand);
    }

    @Override
    public void showTimePicker(int hour, int minute) {
        // Hour and minute seed the picker as given; any range convention belongs to the view.
        ShowTimePickerCommand showTimePickerCommand = new ShowTimePickerCommand(hour, minute);
        viewCommands.beforeApply(showTimePickerCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.showTimePicker(hour, minute);
        }

        viewCommands.afterApply(showTimePickerCommand);
    }

    @Override
    public void showDayPicker(int year, int month, int day) {
        // Year, month and day are passed through untouched, so whatever month numbering the caller
        // uses reaches the view as is.
        ShowDayPickerCommand showDayPickerCommand = new ShowDayPickerCommand(year, month, day);
        viewCommands.beforeApply(showDayPickerCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.showDayPicker(year, month, day);
        }

        viewCommands.afterApply(showDayPickerCommand);
    }

    @Override
    public void readyForCreateTicket() {
        // A readiness signal sent with no view attached is skipped, so an attaching view does not
        // learn of it unless the call is made again.
        ReadyForCreateTicketCommand readyForCreateTicketCommand = new ReadyForCreateTicketCommand();
        viewCommands.beforeApply(readyForCreateTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.readyForCreateTicket();
        }

        viewCommands.afterApply(readyForCreateTicketCommand);
    }

    @Override
    public void setTimeForTicket(String time) {
        // Time arrives already formatted as a String and is queued under
        // OneExecutionStateStrategy, like the day.
        SetTimeForTicketCommand setTimeForTicketCommand = new SetTimeForTicketCommand(time);
        viewCommands.beforeApply(setTimeForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (CreateTicketView view : views) {
            view.setTimeForTicket(time);
        }

        viewCommands.afterApply(setTimeForTicketCommand);
    }

    /**
     * Captures the picker's starting date in final fields so apply can repeat the exact
     * showDayPicker call on a view.
     */
    public class ShowDayPickerCommand extends ViewCommand<CreateTicketView> {
        public final int year;
        public final int month;
        public final int day;

        ShowDayPickerCommand(int year, int month, int day) {
            // The tag names the view method; SkipStrategy keeps this command out of the replay
            // queue.
            super("showDayPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.showDayPicker(this.year, this.month, this.day);
        }
    }

    public class ShowPriceDialogCommand extends ViewCommand<CreateTicketView> {
        public final BigDecimal price;

        ShowPriceDialogCommand(BigDecimal price) {
            super("showPriceDialog", SkipStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.showPriceDialog(this.price);
        }
    }

    public class ShowCommentDialogCommand extends ViewCommand<CreateTicketView> {
        public final String comment;

        ShowCommentDialogCommand(String comment) {
            super("showCommentDialog", SkipStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.showCommentDialog(this.comment);
        }
    }

    public class SetCommentForTicketCommand extends ViewCommand<CreateTicketView> {
        public final String comment;

        SetCommentForTicketCommand(String comment) {
            super("setCommentForTicket", SkipStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setCommentForTicket(this.comment);
        }
    }

    public class SetPriceForTicketCommand extends ViewCommand<CreateTicketView> {
        public final String price;

        SetPriceForTicketCommand(String price) {
            super("setPriceForTicket", SkipStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setPriceForTicket(this.price);
        }
    }

    public class ShowTimePickerCommand extends ViewCommand<CreateTicketView> {
        public final  int hour;
        public final  int minute;

        ShowTimePickerCommand(int hour, int minute) {
            super("showTimePicker", SkipStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.showTimePicker(this.hour, this.minute);
        }
    }

    /**
     * Holds the chosen month and day; its strategy keeps it in the queue until it has been applied
     * to one view.
     */
    public class SetDayForTicketCommand extends ViewCommand<CreateTicketView> {
        public final  int month;
        public final  int day;

        SetDayForTicketCommand(int month, int day) {
            super("setDayForTicket", OneExecutionStateStrategy.class);
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setDayForTicket(this.month, this.day);
        }
    }

    public class SetTimeForTicketCommand extends ViewCommand<CreateTicketView> {
        public final String time;

        SetTimeForTicketCommand(String time) {
            // OneExecutionStateStrategy: replayed to the next attached view, then removed after it
            // runs.
            super("setTimeForTicket", OneExecutionStateStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setTimeForTicket(this.time);
        }
    }

    /**
     * Carries no data, so every instance is interchangeable and apply only triggers the view
     * callback.
     */
    public class ReadyForCreateTicketCommand extends ViewCommand<CreateTicketView> {


        ReadyForCreateTicketCommand() {
            super("readyForCreateTicket", SkipStrategy.class);
        }

        @Override
        public void apply(CreateTicketView view) {
            view.readyForCreateTicket();
        }
    }

    public class SetDestinationAddressForTicketCommand extends ViewCommand<CreateTicketView> {
        public final String address;

        SetDestinationAddressForTicketCommand(String address) {
            // Together with the early return in setDestinationAddressForTicket, this strategy lets
            // an address set while detached survive until a view attaches.
            super("setDestinationAddressForTicket", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setDestinationAddressForTicket(this.address);
        }
    }

    /**
     * Removes destination suggestions on apply; skipped when detached, like the matching insert.
     */
    public class ClearDestinationAddressesCommand extends ViewCommand<CreateTicketView> {

        ClearDestinationAddressesCommand() {
            super("clearDestinationAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(CreateTicketView view) {
            view.clearDestinationAddresses();
        }
    }

    public class InsertDestinationAddressesCommand extends ViewCommand<CreateTicketView> {
        public final List<NamedEntry> addresses;

        InsertDestinationAddressesCommand(List<NamedEntry> addresses) {
            super("insertDestinationAddresses", SkipStrategy.class);
            // Holds the caller's list directly rather than a copy, so apply hands the view the
            // very list given to insertDestinationAddresses.
            this.addresses = addresses;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.insertDestinationAddresses(this.addresses);
        }
    }

    public class SetOriginAddressForTicketCommand extends ViewCommand<CreateTicketView> {
        public final String address;

        SetOriginAddressForTicketCommand(String address) {
            // Origin counterpart of the destination address command, with the same one-time
            // replay.
            super("setOriginAddressForTicket", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.setOriginAddressForTicket(this.address);
        }
    }

    public class ClearOriginAddressesCommand extends ViewCommand<CreateTicketView> {

        ClearOriginAddressesCommand() {
            super("clearOriginAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(CreateTicketView view) {
            view.clearOriginAddresses();
        }
    }

    public class InsertOriginAddressesCommand extends ViewCommand<CreateTicketView> {
        public final List<NamedEntry> addresses;

        InsertOriginAddressesCommand(List<NamedEntry> addresses) {
            // Origin suggestions use SkipStrategy too, so this command is not stored for a view
            // that attaches later.
            super("insertOriginAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(CreateTicketView view) {
            view.insertOriginAddresses(this.addresses);
        }
    }
}
