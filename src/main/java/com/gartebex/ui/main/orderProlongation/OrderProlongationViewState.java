/*
 * Passes an address list to OrderProlongationView through a Moxy view state. showOptions queues a
 * command, calls every attached view, and the stored command replays the list to views that attach
 * later.
 */
package com.gartebex.ui.main.orderProlongation;

import com.gartebex.model.Address;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderProlongationViewState extends MvpViewState<OrderProlongationView> implements OrderProlongationView {

    @Override
    public void showOptions(List<Address> rdp) {
        OrderProlongationViewState.InitViewCommand viewCommand = new OrderProlongationViewState.InitViewCommand(rdp);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderProlongationView view : views) { view.showOptions(rdp); }

        viewCommands.afterApply(viewCommand);
    }

    public class InitViewCommand extends ViewCommand<OrderProlongationView> {
        /**
         * Holds the rdp argument by reference for replay.
         */
        public final List<Address> addresses;

        InitViewCommand(List<Address> rdp) {
            // AddToEndSingleStrategy keeps only the newest showOptions command, so a view that
            // attaches again gets the last list passed.
            super("initView", AddToEndSingleStrategy.class);
            this.addresses = rdp;
        }

        @Override
        public void apply(OrderProlongationView mvpView) {
            mvpView.showOptions(this.addresses);
        }
    }
}
