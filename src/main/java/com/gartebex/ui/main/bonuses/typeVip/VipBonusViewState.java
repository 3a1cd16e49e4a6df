/*
 * Forwards the VIP bonus screen's four view calls (friend count, referral code, bonus balance and
 * share text) to attached views, wrapping each call in a Moxy command first. Every command uses
 * SkipStrategy, so beforeApply and afterApply leave the viewCommands queue unchanged and nothing
 * is stored for replay. A call made while no view is attached is dropped. A view that attaches
 * later starts without the friend count, code or balance until the presenter calls again.
 */
package com.gartebex.ui.main.bonuses.typeVip;

import java.math.BigDecimal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class VipBonusViewState extends MvpViewState<BonusesTypeVipView> implements BonusesTypeVipView {
    @Override
    public void showFriendsCount(int friendCount) {
        ShowFriendsCommand showFriendsCommand = new ShowFriendsCommand(friendCount);
        // beforeApply leaves the queue unchanged here, so the command object is not kept once this
        // method returns.
        this.viewCommands.beforeApply(showFriendsCommand);
        // Returning here drops the friend count for good, since nothing was queued to replay
        // later.
        if (VipBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeVipView view : VipBonusViewState.this.views) {
            view.showFriendsCount(friendCount);
        }

        VipBonusViewState.this.viewCommands.afterApply(showFriendsCommand);
    }

    @Override
    public void showReferralCode(String referralCode) {
        // The referral code goes to the views exactly as given, null included; no check is made
        // here.
        ShowReferralCodeCommand showReferralCodeCommand = new ShowReferralCodeCommand(referralCode);
        this.viewCommands.beforeApply(showReferralCodeCommand);
        if (VipBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeVipView view : VipBonusViewState.this.views) {
            view.showReferralCode(referralCode);
        }

        VipBonusViewState.this.viewCommands.afterApply(showReferralCodeCommand);
    }

    @Override
    public void showBonusBalance(BigDecimal balance) {
        ShowBonusBalanceCommand showBonusBalanceCommand = new ShowBonusBalanceCommand(balance);
        this.viewCommands.beforeApply(showBonusBalanceCommand);
        if (VipBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeVipView view : VipBonusViewState.this.views) {
            view.showBonusBalance(balance);
        }

        VipBonusViewState.this.viewCommands.afterApply(showBonusBalanceCommand);
    }

    @Override
    public void shareText(String shareText) {
        // A share request made while no view is attached is lost rather than delivered when a view
        // attaches.
        ShowShareDialogCommand showShareDialogCommand = new ShowShareDialogCommand(shareText);
        this.viewCommands.beforeApply(showShareDialogCommand);
        if (VipBonusViewState.this.hasNotView()) {
            return;
        }

        for (BonusesTypeVipView view : VipBonusViewState.this.views) {
            view.shareText(shareText);
        }

        VipBonusViewState.this.viewCommands.afterApply(showShareDialogCommand);
    }

    public class ShowShareDialogCommand extends ViewCommand<BonusesTypeVipView> {
        public final String shareText;

        ShowShareDialogCommand(String shareText) {
            super("showShareDialog", SkipStrategy.class);
            this.shareText = shareText;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.shareText(this.shareText);
        }
    }

    public class ShowFriendsCommand extends ViewCommand<BonusesTypeVipView> {
        /**
         * friendCount is a plain int, so a zero or negative count is passed through unchanged.
         */
        public final int friendCount;

        ShowFriendsCommand(int friendCount) {
            super("showFriends", SkipStrategy.class);
            this.friendCount = friendCount;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showFriendsCount(this.friendCount);
        }
    }

    public class ShowReferralCodeCommand extends ViewCommand<BonusesTypeVipView> {
        public final String referralCode;

        ShowReferralCodeCommand(String referralCode) {
            super("showReferralCode", SkipStrategy.class);
            this.referralCode = referralCode;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showReferralCode(this.referralCode);
        }
    }

    public class ShowBonusBalanceCommand extends ViewCommand<BonusesTypeVipView> {
        public final BigDecimal balance;

        ShowBonusBalanceCommand(BigDecimal balance) {
            // The BigDecimal is stored by reference, so its scale and sign reach showBonusBalance
            // exactly as given.
            super("showBonusBalance", SkipStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(BonusesTypeVipView mvpView) {
            mvpView.showBonusBalance(this.balance);
        }
    }
}
