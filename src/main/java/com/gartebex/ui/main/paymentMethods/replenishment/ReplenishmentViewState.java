/*
 * Records the payment method name given to the replenishment view as a Moxy command and passes it
 * to each attached view. A view that attaches later receives the name by replay from the queue in
 * viewCommands.
 */
package com.gartebex.ui.main.paymentMethods.replenishment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ReplenishmentViewState extends MvpViewState<ReplenishmentView> implements ReplenishmentView {

    @Override
    public void showPaymentMethodName(String name) {
        ShowNamePaymentMethodCommand command = new ShowNamePaymentMethodCommand(name);
        // beforeApply runs first so the name is queued even when the early return below skips
        // delivery.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<ReplenishmentView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ReplenishmentView view = iterator.next();
            view.showPaymentMethodName(name);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowNamePaymentMethodCommand extends ViewCommand<ReplenishmentView> {
        public final String name;

        ShowNamePaymentMethodCommand(String name) {
            // AddToEndSingleStrategy keeps only the latest name queued, so a second call replaces
            // the first on replay.
            super("showNamePaymentMethod", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(ReplenishmentView mvpView) {
            mvpView.showPaymentMethodName(name);
        }
    }
}
