package com.gartebex.ui.main.orderWaitingScreen;

import com.gartebex.model.WaitingCarInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Car info under SkipStrategy is never stored. If no view is attached when it is called, that
 * update is lost.
 */
public class OrderWaitingScreenViewState extends MvpViewState<OrderWaitingView> implements OrderWaitingView {

    @Override
    public void showCarInfo(WaitingCarInfo taxiInfo) {
        OrderWaitingScreenViewState.SetTaxiInfoCommand viewCommand = new OrderWaitingScreenViewState.SetTaxiInfoCommand(taxiInfo);
        // Because of SkipStrategy, nothing is queued for later replay here.
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderWaitingView view : views) { view.showCarInfo(taxiInfo); }

        viewCommands.afterApply(viewCommand);
    }

    public class SetTaxiInfoCommand extends ViewCommand<OrderWaitingView> {
        public final WaitingCarInfo taxiInfo;

        SetTaxiInfoCommand(WaitingCarInfo taxiInfo) {
            // The next showCarInfo must happen after attach for the screen to show car details.
            super("setTaxiInfo", SkipStrategy.class);
            this.taxiInfo = taxiInfo;
        }

        @Override
        public void apply(OrderWaitingView mvpView) {
            mvpView.showCarInfo(this.taxiInfo);
        }
    }
}
