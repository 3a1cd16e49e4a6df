/*
 * Records each bonus-history view call as a Moxy command and forwards it to every attached
 * BonusHistoryView. Each method builds a command holding its arguments and hands it to
 * viewCommands.beforeApply, so the queue is updated even when nothing is attached. It then returns
 * early if no view is present; otherwise it calls the same method on each view and finishes with
 * afterApply. The queued commands replay the chart, the button state and the transaction lists to
 * a view that attaches later, each through its apply method.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory;

import com.gartebex.model.ResultDayStat;
import com.gartebex.model.Transaction;

import java.util.ArrayList;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

public class BonusHistoryViewState extends MvpViewState<BonusHistoryView> implements BonusHistoryView {
    @Override
    public void showHistory(ArrayList<ResultDayStat> items) {
        ShowHistoryChartCommand command = new ShowHistoryChartCommand(items);
        // The command is queued before the view check, so a chart sent while no view is attached
        // is still kept for replay.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the command lives only in the queue.
        if (hasNotView()) {
            return;
        }

        for (BonusHistoryView bonusHistoryView : views) {
            bonusHistoryView.showHistory(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonImages(boolean isPreviousDisabled, boolean isNextDisabled) {
        // The tag string, not the method name, decides what replaces what.
        SetButtonImagesCommand command = new SetButtonImagesCommand(isPreviousDisabled, isNextDisabled);
        // Both flags travel in one command, so a replay restores the pair exactly as it was last
        // sent.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusHistoryView bonusHistoryView : views) {
            bonusHistoryView.setButtonImages(isPreviousDisabled, isNextDisabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSummaries(ArrayList<Transaction> transactions) {
        ShowHistoryTransactionsCommand command = new ShowHistoryTransactionsCommand(transactions);
        // Unlike the chart, each call adds another queued command: two calls carrying 20 and then
        // 10 transactions replay as two showSummaries calls in that same order.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusHistoryView bonusHistoryView : views) {
            bonusHistoryView.showSummaries(transactions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds one batch of transactions so apply can hand that same list back to a view during
     * replay.
     */
    public class ShowHistoryTransactionsCommand extends ViewCommand {
        public final ArrayList<Transaction> transactions;

        ShowHistoryTransactionsCommand(ArrayList<Transaction> transactions) {
            // With AddToEndStrategy every page stays queued, so all transactions loaded so far are
            // replayed.
            super("showHistoryTransactions", AddToEndStrategy.class);
            this.transactions = transactions;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BonusHistoryView) mvpView).showSummaries(transactions);
        }
    }

    /**
     * Carries the day stats for the chart; with AddToEndSingleStrategy a newer chart command
     * replaces the queued one, so a replay draws only the latest items.
     */
    public class ShowHistoryChartCommand extends ViewCommand {
        public final ArrayList<ResultDayStat> items;

        ShowHistoryChartCommand(ArrayList<ResultDayStat> items) {
            super("showHistoryChart", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BonusHistoryView) mvpView).showHistory(items);
        }
    }

    /**
     * Stores both button flags so apply passes them back in the same order, previous first and
     * then next.
     */
    public class SetButtonImagesCommand extends ViewCommand {
        public final boolean isPreviousDisabled;
        public final boolean isNextDisabled;

        SetButtonImagesCommand(boolean isPreviousDisabled, boolean isNextDisabled) {
            super("setButtonImages", AddToEndSingleStrategy.class);
            this.isPreviousDisabled = isPreviousDisabled;
            this.isNextDisabled = isNextDisabled;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BonusHistoryView) mvpView).setButtonImages(isPreviousDisabled, isNextDisabled);
        }
    }
}
