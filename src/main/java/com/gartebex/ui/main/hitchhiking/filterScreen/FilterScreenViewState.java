/*
 * Records and forwards calls on HitchhikingFilterView so one presenter-facing object can serve
 * zero, one or several attached views. Each interface method wraps its arguments in a ViewCommand
 * and hands it to viewCommands.beforeApply, so the command's strategy can update the saved queue.
 * It then calls the same method on every attached view and finishes with afterApply. The strategy
 * picked in each command's constructor decides what a view that attaches later is replayed: the
 * four set...InFilter calls keep only their latest value, insertDriversTickets is replayed once,
 * and every other call is dropped. Commands keep the argument references they were given, so a
 * list replayed later is the very object the caller passed in.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen;

import com.gartebex.model.NamedEntry;
import com.gartebex.model.RideOffer;
import com.gartebex.model.RideSummary;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * views and viewCommands are inherited from MvpViewState and shared by every method here: views
 * holds the currently attached views, viewCommands the queue Moxy replays to a view when it
 * attaches.
 */
public class FilterScreenViewState extends MvpViewState<HitchhikingFilterView> implements HitchhikingFilterView {
    /**
     * Every method below keeps the same order, and it matters: beforeApply runs before the
     * hasNotView check so the call is recorded even with no view, and afterApply runs only after
     * each attached view has been called.
     */
    @Override
    public void setTimeInFilter(String time) {
        SetTimeInFilterCommand command = new SetTimeInFilterCommand(time);
        // With AddToEndSingleStrategy this drops any earlier queued time command and appends this
        // one at the end.
        this.viewCommands.beforeApply(command);

        // With no view the method returns before afterApply; a queued command then waits for the
        // next view to attach.
        if (this.hasNotView()) return;

        // The iterator is raw, so each element is cast back to the view interface before the call.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.setTimeInFilter(time);
        }

        // AddToEndSingleStrategy leaves the command in the queue here, so a view that attaches
        // later still gets the latest time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setOriginAddressInFilter(String address) {
        SetOriginAddressInFilterCommand command = new SetOriginAddressInFilterCommand(address);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.setOriginAddressInFilter(address);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void callToDriver(String phone) {
        // SkipStrategy stores nothing, so a call made while no view is attached is lost rather
        // than delivered later.
        CallToDriverCommand command = new CallToDriverCommand(phone);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.callToDriver(phone);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearDriversTickets() {
        // The clear is not queued either; a view attaching after this call is never sent it.
        ClearDriversTicketsCommand command = new ClearDriversTicketsCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.clearDriversTickets();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCurrencySign(String currencySign) {
        SetCurrencySignCommand command = new SetCurrencySignCommand(currencySign);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.setCurrencySign(currencySign);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void insertDriversTickets(List<RideSummary> driverTickets) {
        InsertDriversTicketsCommand command = new InsertDriversTicketsCommand(driverTickets);
        // OneExecutionStateStrategy appends on every call without removing earlier inserts; two
        // calls while detached leave two queued commands, replayed in call order.
        this.viewCommands.beforeApply(command);

        // Returning here leaves the insert queued, so the ticket list still reaches the next view
        // to attach.
        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.insertDriversTickets(driverTickets);
        }

        // afterApply removes this command once the attached views have it, so re-attaching a view
        // does not insert the same tickets a second time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDriverTicket(RideOffer driver, String ticketText) {
        // A Skip command: the ticket is shown only on views attached at the moment of the call.
        ShowDriverTicketCommand command = new ShowDriverTicketCommand(driver, ticketText);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.showDriverTicket(driver, ticketText);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearOriginAddresses() {
        ClearOriginAddressesCommand command = new ClearOriginAddressesCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.clearOriginAddresses();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void insertDestinationAddresses(List<NamedEntry> destinationAddresses) {
        InsertDestinationAddressesCommand command = new InsertDestinationAddressesCommand(destinationAddresses);
        // Unlike insertDriversTickets, address lists use SkipStrategy and are never replayed to a
        // view that attaches later.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.insertDestinationAddresses(destinationAddresses);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void clearDestinationAddresses() {
        ClearDestinationAddressesCommand command = new ClearDestinationAddressesCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.clearDestinationAddresses();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void insertOriginAddresses(List<NamedEntry> originAddresses) {
        InsertOriginAddressesCommand command = new InsertOriginAddressesCommand(originAddresses);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.insertOriginAddresses(originAddresses);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTimePicker(int hour, int minute) {
        // Example: showTimePicker(9, 45) with no view attached is discarded by SkipStrategy, so no
        // picker opens when a view arrives afterwards.
        ShowTimePickerCommand command = new ShowTimePickerCommand(hour, minute);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.showTimePicker(hour, minute);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDestinationAddressInFilter(String address) {
        SetDestinationAddressInFilterCommand command = new SetDestinationAddressInFilterCommand(address);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.setDestinationAddressInFilter(address);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setDayInFilter(int day, int dayOfWeek) {
        // Example: setDayInFilter(12, 3) then setDayInFilter(14, 5) while detached leave only the
        // (14, 5) command queued for the next view.
        SetDayInFilterCommand command = new SetDayInFilterCommand(day, dayOfWeek);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.setDayInFilter(day, dayOfWeek);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDayPicker(int year, int month, int dayOfMonth) {
        ShowDayPickerCommand command = new ShowDayPickerCommand(year, month, dayOfMonth);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            HitchhikingFilterView view = (HitchhikingFilterView)iterator.next();
            view.showDayPicker(year, month, dayOfMonth);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each nested command keeps one call's arguments in public final fields and, in apply, repeats
     * that call on a single view; Moxy calls apply when it replays the queue.
     */
    public class ShowDayPickerCommand extends ViewCommand<HitchhikingFilterView> {
        public final int year;
        public final int month;
        public final int dayOfMonth;

        ShowDayPickerCommand(int year, int month, int dayOfMonth) {
            // The first argument is the command's tag and the second the strategy class applied to
            // it; SkipStrategy means this request never enters the queue.
            super("showDayPicker", SkipStrategy.class);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.showDayPicker(this.year, this.month, this.dayOfMonth);
        }
    }

    public class ShowTimePickerCommand extends ViewCommand<HitchhikingFilterView> {
        public final int hour;
        public final int minute;

        ShowTimePickerCommand(int hour, int minute) {
            super("showTimePicker", SkipStrategy.class);
            this.hour = hour;
            this.minute = minute;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.showTimePicker(this.hour, this.minute);
        }
    }

    public class CallToDriverCommand extends ViewCommand<HitchhikingFilterView> {
        public final String phone;

        CallToDriverCommand(String phone) {
            super("callToDriver", SkipStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.callToDriver(this.phone);
        }
    }
    public class ShowDriverTicketCommand extends ViewCommand<HitchhikingFilterView> {
        public final RideOffer driver;
        public final String ticketText;

        ShowDriverTicketCommand(RideOffer driver, String ticketText) {
            super("showDriverTicket", SkipStrategy.class);
            this.driver = driver;
            this.ticketText = ticketText;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.showDriverTicket(this.driver, this.ticketText);
        }
    }
    public class ClearDriversTicketsCommand extends ViewCommand<HitchhikingFilterView> {
        ClearDriversTicketsCommand() {
            super("clearDriversTickets", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.clearDriversTickets();
        }
    }
    public class SetCurrencySignCommand extends ViewCommand<HitchhikingFilterView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("setCurrencySign", SkipStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.setCurrencySign(this.currencySign);
        }
    }
    public class InsertDriversTicketsCommand extends ViewCommand<HitchhikingFilterView> {
        public final List<RideSummary> driverTickets;

        InsertDriversTicketsCommand(List<RideSummary> driverTickets) {
            // The only command in this class built with OneExecutionStateStrategy.
            super("insertDriversTickets", OneExecutionStateStrategy.class);
            // The list reference is stored as given, so changes the caller makes to it before a
            // queued replay are what the view receives.
            this.driverTickets = driverTickets;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.insertDriversTickets(this.driverTickets);
        }
    }
    public class SetDayInFilterCommand extends ViewCommand<HitchhikingFilterView> {
        public final int day;
        public final int dayOfWeek;

        SetDayInFilterCommand(int day, int dayOfWeek) {
            // With AddToEndSingleStrategy only the newest day command survives in the queue.
            super("setDayInFilter", AddToEndSingleStrategy.class);
            this.day = day;
            this.dayOfWeek = dayOfWeek;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.setDayInFilter(this.day, this.dayOfWeek);
        }
    }
    public class SetTimeInFilterCommand extends ViewCommand<HitchhikingFilterView> {
        public final String time;

        SetTimeInFilterCommand(String time) {
            // Example: "10:00" then "11:30" sent before any view attaches leave one queued
            // command, and the attaching view receives only "11:30".
            super("setTimeInFilter", AddToEndSingleStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.setTimeInFilter(this.time);
        }
    }
    public class SetDestinationAddressInFilterCommand extends ViewCommand<HitchhikingFilterView> {
        public final String address;

        SetDestinationAddressInFilterCommand(String address) {
            // This is a separate command class with its own tag, so origin and destination values
            // are replaced independently and both survive in the queue.
            super("setDestinationAddressInFilter", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.setDestinationAddressInFilter(this.address);
        }
    }
    public class ClearDestinationAddressesCommand extends ViewCommand<HitchhikingFilterView> {
        ClearDestinationAddressesCommand() {
            super("clearDestinationAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.clearDestinationAddresses();
        }
    }
    public class InsertDestinationAddressesCommand extends ViewCommand<HitchhikingFilterView> {
        public final List<NamedEntry> destinationAddresses;

        InsertDestinationAddressesCommand(List<NamedEntry> destinationAddresses) {
            // Kept only for apply on currently attached views, since SkipStrategy never stores it.
            super("insertDestinationAddresses", SkipStrategy.class);
            this.destinationAddresses = destinationAddresses;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.insertDestinationAddresses(this.destinationAddresses);
        }
    }
    public class SetOriginAddressInFilterCommand extends ViewCommand<HitchhikingFilterView> {
        public final String address;

        SetOriginAddressInFilterCommand(String address) {
            super("setOriginAddressInFilter", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.setOriginAddressInFilter(this.address);
        }
    }
    public class ClearOriginAddressesCommand extends ViewCommand<HitchhikingFilterView> {
        ClearOriginAddressesCommand() {
            // Clear and insert for origin addresses are both Skip commands, so a view attaching
            // later receives neither of them.
            super("clearOriginAddresses", SkipStrategy.class);
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.clearOriginAddresses();
        }
    }
    public class InsertOriginAddressesCommand extends ViewCommand<HitchhikingFilterView> {
        public final List<NamedEntry> originAddresses;

        InsertOriginAddressesCommand(List<NamedEntry> originAddresses) {
            super("insertOriginAddresses", SkipStrategy.class);
            this.originAddresses = originAddresses;
        }

        @Override
        public void apply(HitchhikingFilterView view) {
            view.insertOriginAddresses(this.originAddresses);
        }
    }
}
