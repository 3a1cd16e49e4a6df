/*
 * Records each call on the orders-list view as a Moxy command and forwards it to every attached
 * view. Each method builds its command, passes it to beforeApply so its strategy can update the
 * shared queue in viewCommands, returns if no view is attached, calls the same method on each
 * view, then calls afterApply.
 */
package com.gartebex.ui.main.ordersList;

import com.gartebex.model.ShortOrderInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrdersListViewState extends MvpViewState<OrdersListView> implements OrdersListView {

    @Override
    public void showOrders(List<ShortOrderInfo> orders, Function1<? super ShortOrderInfo, Unit> onOrderClick) {
        ShowOrdersCommand command = new ShowOrdersCommand(orders, onOrderClick);
        // beforeApply runs before the view check, so an orders update made while no view is
        // attached still reaches the queue and is replayed when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrdersListView view : views) {
            view.showOrders(orders, onOrderClick);
        }

        viewCommands.afterApply(command);
    }

    public class ShowOrdersCommand extends ViewCommand<OrdersListView> {
        public final List<ShortOrderInfo> orders;
        public final Function1<? super ShortOrderInfo, Unit> onOrderClick;

        ShowOrdersCommand(List<ShortOrderInfo> orders, Function1<? super ShortOrderInfo, Unit> onOrderClick) {
            // AddToEndSingleStrategy keeps only the newest command of this kind queued, so a
            // reattached view gets the last orders and click handler, not every earlier update.
            super("showOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
            this.onOrderClick = onOrderClick;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showOrders(orders, onOrderClick);
        }
    }

    @Override
    public void hideRefreshing() {
        DismissLoadingAnimationCommand command = new DismissLoadingAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrdersListView view : views) {
            view.hideRefreshing();
        }

        viewCommands.afterApply(command);
    }

    public class DismissLoadingAnimationCommand extends ViewCommand<OrdersListView> {
        DismissLoadingAnimationCommand() {
            // Under SkipStrategy the command is not queued, so hiding the refresh indicator
            // reaches only views attached at call time and is never replayed.
            super("dismissLoadingAnimation", SkipStrategy.class);
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.hideRefreshing();
        }
    }
}
