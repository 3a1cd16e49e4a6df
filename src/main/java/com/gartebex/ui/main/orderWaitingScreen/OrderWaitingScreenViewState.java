/*
 * Pushes waiting-car details to OrderWaitingView: showCarInfo wraps the info in a command, queues
 * it, and calls every attached view when one exists.
 */
package com.gartebex.ui.main.orderWaitingScreen;

import com.gartebex.model.WaitingCarInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Car info under AddToEndSingleStrategy is stored, so a view that attaches later receives the
 * last update.
 */
public class OrderWaitingScreenViewState extends MvpViewState<OrderWaitingView> implements OrderWaitingView {

    @Override
    public void showCarInfo(WaitingCarInfo taxiInfo) {
        OrderWaitingScreenViewState.SetTaxiInfoCommand viewCommand = new OrderWaitingScreenViewState.SetTaxiInfoCommand(taxiInfo);
        // Queued ahead of the view check, so an update sent while no view is attached is still
        // delivered on attach.
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderWaitingView view : views) { view.showCarInfo(taxiInfo); }

        viewCommands.afterApply(viewCommand);
    }

    public class SetTaxiInfoCommand extends ViewCommand<OrderWaitingView> {
        /**
         * Reference to the info object as passed, so later changes to that object appear on
         * replay.
         */
        public final WaitingCarInfo taxiInfo;

        SetTaxiInfoCommand(WaitingCarInfo taxiInfo) {
            super("setTaxiInfo", AddToEndSingleStrategy.class);
            this.taxiInfo = taxiInfo;
        }

        @Override
        public void apply(OrderWaitingView mvpView) {
            mvpView.showCarInfo(this.taxiInfo);
        }
    }
}
