/*
 * Records and relays each call a presenter makes on the ticket-editing screen through Moxy's
 * view-state mechanism. Each HitchhikingEditTicketView method builds a matching inner ViewCommand
 * holding its arguments and passes it to the inherited viewCommands queue before and after
 * delivery. It then forwards the call to each attached view. Every command here is registered with
 * SkipStrategy, so nothing is stored for replay: a call made while no view is attached reaches no
 * view, either then or later.
 */
package com.gartebex.ui.main.hitchhiking.editTicket;

import com.gartebex.model.NamedEntry;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Acts as the view for the presenter, so calls can be made at any time; each method below repeats
 * the same build, beforeApply, deliver, afterApply sequence.
 */
public class EditTicketViewState extends MvpViewState<HitchhikingEditTicketView> implements HitchhikingEditTicketView {
    @Override
    public void showCommentDialog(String comment) {
        // Built even when detached because beforeApply needs the command; SkipStrategy then leaves
        // the queue unchanged.
        ShowCommentDialogCommand showCommentDialogCommand = new ShowCommentDialogCommand(comment);
        // Runs before delivery so the strategy acts on the command before any view does.
        viewCommands.beforeApply(showCommentDialogCommand);

        // With no view, the method returns without delivery or afterApply; since the command was
        // never queued, the comment dialog request is gone for good.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same comment string, null included.
        for (HitchhikingEditTicketView view : views) {
            view.showCommentDialog(comment);
        }

        // Completes the strategy's handling after all views have been called.
        viewCommands.afterApply(showCommentDialogCommand);
    }

    @Override
    public void setDestinationAddressForTicket(String address) {
        // A destination address set here while no view exists is lost; the value has to be sent
        // again after a view attaches for the field to show it.
        SetDestinationAddressForTicketCommand setDestinationAddressForTicketCommand = new SetDestinationAddressForTicketCommand(address);
        viewCommands.beforeApply(setDestinationAddressForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setDestinationAddressForTicket(address);
        }

        viewCommands.afterApply(setDestinationAddressForTicketCommand);
    }

    @Override
    public void setCommentForTicket(String comment) {
        SetCommentForTicketCommand setCommentForTicketCommand = new SetCommentForTicketCommand(comment);
        viewCommands.beforeApply(setCommentForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setCommentForTicket(comment);
        }

        viewCommands.afterApply(setCommentForTicketCommand);
    }

    @Override
    public void setDayForTicket(int month, int day) {
        // Month and day go through unchecked; setDayForTicket(12, 31) reaches each view as (12,
        // 31), and with no view attached the pair is dropped.
        SetDayForTicketCommand setDayForTicketCommand = new SetDayForTicketCommand(month, day);
        viewCommands.beforeApply(setDayForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setDayForTicket(month, day);
        }

        viewCommands.afterApply(setDayForTicketCommand);
    }

    @Override
    public void setPriceForTicket(String price) {
        // Price is a String for the field but a BigDecimal for showPriceDialog; this class
        // converts neither.
        SetPriceForTicketCommand setPriceForTicketCommand = new SetPriceForTicketCommand(price);
        viewCommands.beforeApply(setPriceForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setPriceForTicket(price);
        }

        viewCommands.afterApply(setPriceForTicketCommand);
    }

    @Override
    public void setOriginAddressForTicket(String address) {
        // The origin address follows the same skip-only path as the destination address.
        SetOriginAddressForTicketCommand setOriginAddressForTicketCommand = new SetOriginAddressForTicketCommand(address);
        viewCommands.beforeApply(setOriginAddressForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setOriginAddressForTicket(address);
        }

        viewCommands.afterApply(setOriginAddressForTicketCommand);
    }

    @Override
    public void clearOriginAddresses() {
        // With no view attached, a clear is dropped just like an insert; while a view is attached,
        // a clear followed by an insert reaches each view in that order.
        ClearOriginAddressesCommand clearOriginAddressesCommand = new ClearOriginAddressesCommand();
        viewCommands.beforeApply(clearOriginAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.clearOriginAddresses();
        }

        viewCommands.afterApply(clearOriginAddressesCommand);
    }

    @Override
    public void showPriceDialog(BigDecimal price) {
        // A null price, or a BigDecimal of any scale, is forwarded untouched to the dialog.
        ShowPriceDialogCommand showPriceDialogCommand = new ShowPriceDialogCommand(price);
        viewCommands.beforeApply(showPriceDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.showPriceDialog(price);
        }

        viewCommands.afterApply(showPriceDialogCommand);
    }

    @Override
    public void insertDestinationAddresses(List<NamedEntry> addresses) {
        // The list object itself goes to the command and to every view, so all views share one
        // instance; an empty list is forwarded as is.
        InsertDestinationAddressesCommand insertDestinationAddressesCommand = new InsertDestinationAddressesCommand(addresses);
        viewCommands.beforeApply(insertDestinationAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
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

        for (HitchhikingEditTicketView view : views) {
            view.clearDestinationAddresses();
        }

        viewCommands.afterApply(clearDestinationAddressesCommand);
    }

    @Override
    public void insertOriginAddresses(List<NamedEntry> addresses) {
        // Same sharing as destination suggestions: one list instance per call, reaching every
        // attached view.
        InsertOriginAddressesCommand insertOriginAddressesCommand = new InsertOriginAddressesCommand(addresses);
        viewCommands.beforeApply(insertOriginAddressesCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.insertOriginAddresses(addresses);
        }

        viewCommands.afterApply(insertOriginAddressesCommand);
    }

    @Override
    public void showTimePicker(int hour, int minute) {
        // Picker start values are forwarded without validation.
        ShowTimePickerCommand showTimePickerCommand = new ShowTimePickerCommand(hour, minute);
        viewCommands.beforeApply(showTimePickerCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.showTimePicker(hour, minute);
        }

        viewCommands.afterApply(showTimePickerCommand);
    }

    @Override
    public void showDayPicker(int year, int month, int day) {
        // Year, month and day keep whatever numbering the caller uses.
        ShowDayPickerCommand showDayPickerCommand = new ShowDayPickerCommand(year, month, day);
        viewCommands.beforeApply(showDayPickerCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.showDayPicker(year, month, day);
        }

        viewCommands.afterApply(showDayPickerCommand);
    }

    @Override
    public void setTimeForTicket(String time) {
        // The time arrives preformatted as a String; nothing is parsed here.
        SetTimeForTicketCommand setTimeForTicketCommand = new SetTimeForTicketCommand(time);
        viewCommands.beforeApply(setTimeForTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.setTimeForTicket(time);
        }

        viewCommands.afterApply(setTimeForTicketCommand);
    }

    @Override
    public void readyForSaveTicket() {
        // The save-readiness signal reaches only views attached at this moment; a view attaching
        // later does not receive it.
        ReadyForSaveTicketCommand readyForSaveTicketCommand = new ReadyForSaveTicketCommand();
        viewCommands.beforeApply(readyForSaveTicketCommand);

        if (hasNotView()) {
            return;
        }

        for (HitchhikingEditTicketView view : views) {
            view.readyForSaveTicket();
        }

        viewCommands.afterApply(readyForSaveTicketCommand);
    }

    /**
     * Snapshot of the price in a final field so apply can repeat the exact call; it shares the
     * BigDecimal reference with the caller.
     */
    public class ShowPriceDialogCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final BigDecimal price;

        ShowPriceDialogCommand(BigDecimal price) {
            // The tag matches the interface method name; SkipStrategy means this command is not
            // kept in the queue.
            super("showPriceDialog", SkipStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showPriceDialog(this.price);
        }
    }

    public class ShowCommentDialogCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String comment;

        ShowCommentDialogCommand(String comment) {
            super("showCommentDialog", SkipStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showCommentDialog(this.comment);
        }
    }

    /**
     * Final fields hold the picker's start date so apply reproduces showDayPicker with identical
     * arguments.
     */
    public class ShowDayPickerCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final int year;
        public final int month;
        public final int day;

        ShowDayPickerCommand(int year, int month, int day) {
            super("showDayPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showDayPicker(this.year, this.month, this.day);
        }
    }

    /**
     * Hour and minute are fixed at construction; apply calls showTimePicker with them.
     */
    public class ShowTimePickerCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final  int hour;
        public final  int minute;

        ShowTimePickerCommand(int hour, int minute) {
            super("showTimePicker", SkipStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.showTimePicker(this.hour, this.minute);
        }
    }

    /**
     * No fields: clearing needs no data, so apply just invokes the view's clear.
     */
    public class ClearDestinationAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        ClearDestinationAddressesCommand() {
            super("clearDestinationAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.clearDestinationAddresses();
        }
    }

    public class InsertDestinationAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final List<NamedEntry> addresses;

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list
         * would show through apply.
         */
        InsertDestinationAddressesCommand(List<NamedEntry> addresses) {
            super("insertDestinationAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.insertDestinationAddresses(this.addresses);
        }
    }
    /**
     * Origin counterpart of the destination clear command.
     */
    public class ClearOriginAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {

        ClearOriginAddressesCommand() {
            super("clearOriginAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.clearOriginAddresses();
        }
    }

    public class InsertOriginAddressesCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final List<NamedEntry> addresses;

        InsertOriginAddressesCommand(List<NamedEntry> addresses) {
            super("insertOriginAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.insertOriginAddresses(this.addresses);
        }
    }

    /**
     * Carries no state; every instance triggers the same readyForSaveTicket callback.
     */
    public class ReadyForSaveTicketCommand extends ViewCommand<HitchhikingEditTicketView> {


        ReadyForSaveTicketCommand() {
            super("readyForSaveTicket", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.readyForSaveTicket();
        }
    }

    public class SetDayForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final  int month;
        public final  int day;

        SetDayForTicketCommand(int month, int day) {
            // SkipStrategy here means a day chosen while detached is not restored to a view that
            // attaches later.
            super("setDayForTicket", SkipStrategy.class);
            this.month = month;
            this.day = day;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setDayForTicket(this.month, this.day);
        }
    }

    public class SetTimeForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String time;

        SetTimeForTicketCommand(String time) {
            // Time, too, is skip-only and so is not replayed on attach.
            super("setTimeForTicket", SkipStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setTimeForTicket(this.time);
        }
    }


    public class SetCommentForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String comment;

        SetCommentForTicketCommand(String comment) {
            // The comment text is not queued under SkipStrategy, so it reaches only views attached
            // when setCommentForTicket runs.
            super("setCommentForTicket", SkipStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setCommentForTicket(this.comment);
        }
    }

    public class SetPriceForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String price;

        SetPriceForTicketCommand(String price) {
            // Price string, skip-only like the other field setters.
            super("setPriceForTicket", SkipStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setPriceForTicket(this.price);
        }
    }

    public class SetDestinationAddressForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String address;

        SetDestinationAddressForTicketCommand(String address) {
            // The destination address is skip-only as well, so every field setter in this class
            // shares the same no-replay behaviour.
            super("setDestinationAddressForTicket", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setDestinationAddressForTicket(this.address);
        }
    }

    public class SetOriginAddressForTicketCommand extends ViewCommand<HitchhikingEditTicketView> {
        public final String address;

        SetOriginAddressForTicketCommand(String address) {
            // Same strategy for the origin address; none of the commands in this class is restored
            // on attach.
            super("setOriginAddressForTicket", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(HitchhikingEditTicketView view) {
            view.setOriginAddressForTicket(this.address);
        }
    }

}
