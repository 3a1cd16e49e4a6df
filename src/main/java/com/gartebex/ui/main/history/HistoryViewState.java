package com.gartebex.ui.main.history;

import com.gartebex.model.ShortOrderInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * List updates are stored in order, so a view that attaches later receives every page loaded so far.
 */
public class HistoryViewState extends MvpViewState<HistoryView> implements HistoryView {


    @Override
    public void showHistory(List<ShortOrderInfo> historyRequests) {
        UpdateHistoryListCommand updateHistoryListCommand = new UpdateHistoryListCommand(historyRequests);
        // With AddToEndStrategy every page stays queued, so a view that attaches later gets them all.
        viewCommands.beforeApply(updateHistoryListCommand);

        if (hasNotView()) {
            return;
        }

        for (HistoryView view : views) {
            view.showHistory(historyRequests);
        }

        viewCommands.afterApply(updateHistoryListCommand);

    }

    /**
     * Holds the same list reference that was passed in; nothing is copied.
     */
    public class UpdateHistoryListCommand extends ViewCommand<HistoryView> {
        public final List<ShortOrderInfo> orders;

        UpdateHistoryListCommand(List<ShortOrderInfo> orders) {
            super("updateHistoryList", AddToEndStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(HistoryView mvpView) {
            mvpView.showHistory(this.orders);
        }
    }
}
