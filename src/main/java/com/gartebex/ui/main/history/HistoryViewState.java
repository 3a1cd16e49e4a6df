package com.gartebex.ui.main.history;

import com.gartebex.model.ShortOrderInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * List updates are sent to attached views only and are never stored for replay.
 */
public class HistoryViewState extends MvpViewState<HistoryView> implements HistoryView {


    @Override
    public void showHistory(List<ShortOrderInfo> historyRequests) {
        UpdateHistoryListCommand updateHistoryListCommand = new UpdateHistoryListCommand(historyRequests);
        // With SkipStrategy this queued command is dropped again, so a view that attaches later
        // gets no list until the next update.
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
            super("updateHistoryList", SkipStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(HistoryView mvpView) {
            mvpView.showHistory(this.orders);
        }
    }
}
