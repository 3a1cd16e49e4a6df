/*
 * Moxy view state for the referral QR screen: showReferralQr queues a ShowReferralCodeCommand and
 * then forwards the code to each attached view. Under AddToEndSingleStrategy only the latest
 * referral code stays queued, so a view created after the call still draws the QR for it through
 * apply.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ReferralQrCodeViewState extends MvpViewState<QrCodeGenerateView> implements QrCodeGenerateView {
    @Override
    public void showReferralQr(String referralCode) {
        com.gartebex.ui.main.bonuses.qrCodeGenerate.ReferralQrCodeViewState.ShowReferralCodeCommand showReferralCodeCommand = new com.gartebex.ui.main.bonuses.qrCodeGenerate.ReferralQrCodeViewState.ShowReferralCodeCommand(referralCode);
        this.viewCommands.beforeApply(showReferralCodeCommand);
        if (ReferralQrCodeViewState.this.hasNotView()) {
            return;
        }

        for (QrCodeGenerateView view : ReferralQrCodeViewState.this.views) {
            view.showReferralQr(referralCode);
        }

        ReferralQrCodeViewState.this.viewCommands.afterApply(showReferralCodeCommand);
    }

    public class ShowReferralCodeCommand extends ViewCommand<QrCodeGenerateView> {
        public final String referralCode;

        ShowReferralCodeCommand(String referralCode) {
            // The command tag is showReferralCode, while the view method it replays is
            // showReferralQr.
            super("showReferralCode", AddToEndSingleStrategy.class);
            this.referralCode = referralCode;
        }

        @Override
        public void apply(QrCodeGenerateView mvpView) {
            mvpView.showReferralQr(this.referralCode);
        }
    }
}
