/*
 * Records and forwards calls on MyOrdersView: each method wraps its arguments in a ViewCommand,
 * hands it to viewCommands.beforeApply, calls the same method on every attached view and then
 * calls afterApply. Every command here is built with SkipStrategy, so nothing is kept in the
 * queue. A call made while no view is attached is lost, and a view that attaches later is replayed
 * none of these calls.
 */
package com.gartebex.ui.main.hitchhiking.myOrders;

import com.gartebex.model.TripRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * views and viewCommands are inherited from MvpViewState; since no command here stays queued,
 * views alone decides who receives each call.
 */
public class MyOrdersViewState extends MvpViewState<MyOrdersView> implements MyOrdersView {

    /**
     * The tag and class name below ("setPagingListener") match this method. Replay matching
     * works on the tag, so keep the tag as it is unless every command that shares it is changed
     * together.
     */
    @Override
    public void setPagingListener() {
        SetPagingListenerCommand command = new SetPagingListenerCommand();
        this.viewCommands.beforeApply(command);

        // Returning before afterApply is harmless here, because SkipStrategy left nothing in the
        // queue to remove.
        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.setPagingListener();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showHistoryTicket(int position, TripRequest ticket, String itemToRemoveId) {
        // position, ticket and itemToRemoveId reach each view unchanged; the command stores all
        // three only so apply can repeat the call.
        ShowHistoryTicketCommand command = new ShowHistoryTicketCommand(position, ticket, itemToRemoveId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.showHistoryTicket(position, ticket, itemToRemoveId);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSectionTitles(HashMap<Integer, String> decoratorMap) {
        // The method and command names differ: showSectionTitles is sent as SetDecoratorCommand
        // with tag "setDecorator", whose apply calls showSectionTitles again.
        SetDecoratorCommand command = new SetDecoratorCommand(decoratorMap);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.showSectionTitles(decoratorMap);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removeTicket(int position) {
        // The command's tag is "removeTicketFromList" while apply calls removeTicket, so searching
        // by tag will not find this method name.
        RemoveTicketFromListCommand command = new RemoveTicketFromListCommand(position);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.removeTicket(position);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTickets(List<TripRequest> tickets) {
        // showTickets and showNewTickets go through separate commands, "onTicketsLoaded" and
        // "onActiveTicketsLoaded", so each list reaches only its own view method.
        OnTicketsLoadedCommand command = new OnTicketsLoadedCommand(tickets);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.showTickets(tickets);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showActiveTicket(int position, TripRequest ticket, String itemToRemoveId) {
        ShowActiveTicketCommand command = new ShowActiveTicketCommand(position, ticket, itemToRemoveId);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.showActiveTicket(position, ticket, itemToRemoveId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The currency sign goes through a command tagged "setCurrencySign". That tag is only matched
     * against other MyOrders commands, not the filter screen's command of the same name.
     */
    @Override
    public void setCurrencySign(String currencySign) {
        SetCurrencySignCommand command = new SetCurrencySignCommand(currencySign);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.setCurrencySign(currencySign);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNewTickets(List<TripRequest> activeTickets) {
        // The same list object is passed to each attached view in turn.
        OnActiveTicketsLoadedCommand command = new OnActiveTicketsLoadedCommand(activeTickets);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) return;

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MyOrdersView view = (MyOrdersView)iterator.next();
            view.showNewTickets(activeTickets);
        }

        this.viewCommands.afterApply(command);
    }

    public class RemoveTicketFromListCommand extends ViewCommand<MyOrdersView> {
        public final int position;

        RemoveTicketFromListCommand(int position) {
            // Example: removeTicket(3) with no view attached is discarded by SkipStrategy and
            // never reaches a view that attaches afterwards.
            super("removeTicketFromList", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.removeTicket(this.position);
        }
    }
    public class ShowActiveTicketCommand extends ViewCommand<MyOrdersView> {
        public final int position;
        public final TripRequest ticket;
        public final String itemToRemoveId;

        ShowActiveTicketCommand(int position, TripRequest ticket, String itemToRemoveId) {
            // Built like the history command; only the tag string and the view method called in
            // apply differ.
            super("showActiveTicket", SkipStrategy.class);
            this.position = position;
            this.ticket = ticket;
            this.itemToRemoveId = itemToRemoveId;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.showActiveTicket(this.position, this.ticket, this.itemToRemoveId);
        }
    }
    public class ShowHistoryTicketCommand extends ViewCommand<MyOrdersView> {
        public final int position;
        public final TripRequest ticket;
        public final String itemToRemoveId;

        ShowHistoryTicketCommand(int position, TripRequest ticket, String itemToRemoveId) {
            super("showHistoryTicket", SkipStrategy.class);
            this.position = position;
            this.ticket = ticket;
            this.itemToRemoveId = itemToRemoveId;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.showHistoryTicket(this.position, this.ticket, this.itemToRemoveId);
        }
    }
    public class SetPagingListenerCommand extends ViewCommand<MyOrdersView> {
        SetPagingListenerCommand() {
            super("setPagingListener", SkipStrategy.class);
        }

        @Override
        public void apply(MyOrdersView view) {
            view.setPagingListener();
        }
    }
    public class SetDecoratorCommand extends ViewCommand<MyOrdersView> {
        public final HashMap<Integer, String> decoratorMap;

        SetDecoratorCommand(HashMap<Integer, String> decoratorMap) {
            // Holds the caller's HashMap itself, not a copy, for use in apply.
            super("setDecorator", SkipStrategy.class);
            this.decoratorMap = decoratorMap;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.showSectionTitles(this.decoratorMap);
        }
    }
    /**
     * The field holds the currency sign that setCurrencySign passes in.
     */
    public class SetCurrencySignCommand extends ViewCommand<MyOrdersView> {
        public final String currencySign;

        SetCurrencySignCommand(String currencySign) {
            super("setCurrencySign", SkipStrategy.class);
            this.currencySign = currencySign;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.setCurrencySign(this.currencySign);
        }
    }
    public class OnTicketsLoadedCommand extends ViewCommand<MyOrdersView> {
        public final List<TripRequest> tickets;

        OnTicketsLoadedCommand(List<TripRequest> tickets) {
            // The tag names a loading event, while apply calls showTickets with the stored list.
            super("onTicketsLoaded", SkipStrategy.class);
            this.tickets = tickets;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.showTickets(this.tickets);
        }
    }
    public class OnActiveTicketsLoadedCommand extends ViewCommand<MyOrdersView> {
        public final List<TripRequest> activeTickets;

        OnActiveTicketsLoadedCommand(List<TripRequest> activeTickets) {
            // The stored list is handed to showNewTickets in apply, not to showTickets.
            super("onActiveTicketsLoaded", SkipStrategy.class);
            this.activeTickets = activeTickets;
        }

        @Override
        public void apply(MyOrdersView view) {
            view.showNewTickets(this.activeTickets);
        }
    }
}
