/*
 * Buffers and forwards the promo-code screen's view calls, all under OneExecutionStateStrategy.
 * Each call is appended to the queue in beforeApply. If views are attached, they run it at once
 * and afterApply removes it. If none is attached, the early return leaves it queued, so a view
 * that attaches later runs it once. The same call is never shown twice, and none is lost.
 */
package com.gartebex.ui.main.promoCode;

import java.math.BigDecimal;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PromoCodeViewState extends MvpViewState<PromoCodeView> implements PromoCodeView {

    @Override
    public void showInvalidPromoError() {
        ShowInvalidPromoCodeDialogCommand showInvalidPromoCodeDialogCommand = new ShowInvalidPromoCodeDialogCommand();
        viewCommands.beforeApply(showInvalidPromoCodeDialogCommand);

        // Returning before afterApply keeps the command queued, so the error dialog appears once a
        // view attaches rather than disappearing.
        if(hasNotView()) return;

        for(PromoCodeView view : views) {
            view.showInvalidPromoError();
        }
        // afterApply removes the command that has just been delivered, so a view attaching later
        // does not show the dialog a second time.
        viewCommands.afterApply(showInvalidPromoCodeDialogCommand);
    }

    @Override
    public void showOrderBonusSuccess(final BigDecimal value) {
        // The amount is stored as given. Calls made before any view attaches are not merged: two
        // calls queue two commands, and each one is shown once, in call order.
        ShowPromoValueDialogToBonusesCommand showPromoValueDialogToBonusesCommand = new ShowPromoValueDialogToBonusesCommand(value);
        viewCommands.beforeApply(showPromoValueDialogToBonusesCommand);

        if(hasNotView()) return;

        for(PromoCodeView view : views) {
            view.showOrderBonusSuccess(value);
        }
        viewCommands.afterApply(showPromoValueDialogToBonusesCommand);
    }

    @Override
    public void showRegistrationBonusSuccess(final BigDecimal value) {
        // Same flow as the order bonus, but apply calls showRegistrationBonusSuccess, so the two
        // kinds of success reach different view methods even when they carry equal amounts.
        ShowPromoValueDialogToRegistrationCommand showPromoValueDialogToRegistrationCommand = new ShowPromoValueDialogToRegistrationCommand(value);
        viewCommands.beforeApply(showPromoValueDialogToRegistrationCommand);

        if(hasNotView()) return;

        for(PromoCodeView view : views) {
            view.showRegistrationBonusSuccess(value);
        }
        viewCommands.afterApply(showPromoValueDialogToRegistrationCommand);
    }

    @Override
    public void hideKeyboard() {
        PromoCodeHideKeyboardCommand promoCodeHideKeyboardCommand = new PromoCodeHideKeyboardCommand();
        // A keyboard hide requested while no view is attached waits in the queue and runs once on
        // the next attach.
        viewCommands.beforeApply(promoCodeHideKeyboardCommand);

        if(hasNotView()) return;

        for(PromoCodeView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(promoCodeHideKeyboardCommand);
    }

    @Override
    public void showError(String message) {
        // The message is stored in the command's code field, and apply passes it back to
        // showError, so a delayed view receives the same text.
        ShowPromoCodeActivatedDialogCommand showPromoCodeActivatedDialogCommand = new ShowPromoCodeActivatedDialogCommand(message);
        viewCommands.beforeApply(showPromoCodeActivatedDialogCommand);

        if(hasNotView()) return;

        for(PromoCodeView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(showPromoCodeActivatedDialogCommand);
    }

    public class ShowInvalidPromoCodeDialogCommand extends ViewCommand {

        ShowInvalidPromoCodeDialogCommand() {
            super("showInvalidPromoCodeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PromoCodeView)mvpView).showInvalidPromoError();
        }

    }

    public class ShowPromoValueDialogToRegistrationCommand extends ViewCommand {
        /**
         * Final amount read by apply when the command runs, whether that happens at call time or
         * on a later attach.
         */
        public final BigDecimal value;

        ShowPromoValueDialogToRegistrationCommand(BigDecimal value) {
            super("showPromoValueDialogToRegistration", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PromoCodeView)mvpView).showRegistrationBonusSuccess(value);
        }

    }

    public class ShowPromoValueDialogToBonusesCommand extends ViewCommand {
        public final BigDecimal value;

        ShowPromoValueDialogToBonusesCommand(BigDecimal value) {
            super("showPromoValueDialogToBonuses", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PromoCodeView)mvpView).showOrderBonusSuccess(value);
        }

    }

    public class ShowPromoCodeActivatedDialogCommand extends ViewCommand {
        /**
         * Holds the showError message despite its name and is passed unchanged to showError.
         */
        public final String code;

        ShowPromoCodeActivatedDialogCommand(String code) {
            super("showPromoCodeActivatedDialog", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PromoCodeView)mvpView).showError(code);
        }

    }

    public class PromoCodeHideKeyboardCommand extends ViewCommand {

        PromoCodeHideKeyboardCommand() {
            // Unlike the profile-name screen's keyboard command, this one is kept until some view
            // has run it once.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((PromoCodeView)mvpView).hideKeyboard();
        }

    }
}
