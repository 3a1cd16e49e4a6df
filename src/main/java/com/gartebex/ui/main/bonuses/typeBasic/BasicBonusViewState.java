package com.gartebex.ui.main.bonuses.typeBasic;

import java.math.BigDecimal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for basic bonuses. The balance command is replayed on view attach, with the newest
 * kept; the share command is delivered once.
 */
public class BasicBonusViewState extends MvpViewState<BonusesTypeBasicView> implements BonusesTypeBasicView {
    @Override
    public void showBalance(BigDecimal balance) {
        BasicBonusViewState.ShowBonusBalanceCommand showBonusBalanceCommand = new BasicBonusViewState.ShowBonusBalanceCommand(balance);
        this.viewCommands.beforeApply(showBonusBalanceCommand);
        if (BasicBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeBasicView view : BasicBonusViewState.this.views) {
            view.showBalance(balance);
        }

        BasicBonusViewState.this.viewCommands.afterApply(showBonusBalanceCommand);
    }

    @Override
    public void shareMessage(String shareText) {
        // The share request is stored with OneExecutionStateStrategy, so it is delivered once and
        // a view attaching later, for example after rotation, does not receive it again.
        BasicBonusViewState.ShowShareDialogCommand showShareDialogCommand = new BasicBonusViewState.ShowShareDialogCommand(shareText);
        this.viewCommands.beforeApply(showShareDialogCommand);
        if (BasicBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeBasicView view : BasicBonusViewState.this.views) {
            view.shareMessage(shareText);
        }

        BasicBonusViewState.this.viewCommands.afterApply(showShareDialogCommand);
    }

    public class ShowShareDialogCommand extends ViewCommand<BonusesTypeBasicView> {
        public final String shareText;

        ShowShareDialogCommand(String shareText) {
            super("showShareDialog", OneExecutionStateStrategy.class);
            this.shareText = shareText;
        }

        @Override
        public void apply(BonusesTypeBasicView mvpView) {
            mvpView.shareMessage(this.shareText);
        }
    }

    public class ShowBonusBalanceCommand extends ViewCommand<BonusesTypeBasicView> {
        public final BigDecimal balance;

        ShowBonusBalanceCommand(BigDecimal balance) {
            // Only the latest balance survives in the queue, so two quick updates replay only the
            // second value.
            super("showBonusBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(BonusesTypeBasicView mvpView) {
            mvpView.showBalance(this.balance);
        }
    }
}
