/*
 * Stores calls on the replenishment payment-method selection view as Moxy commands and passes each
 * on to every attached view. Every method follows one order: build the command, let beforeApply
 * update the shared queue in viewCommands by the command's strategy, return if no view is
 * attached, call the same method on each view, then call afterApply. All six commands use
 * AddToEndSingleStrategy, so the queue holds at most the newest command of each kind, and a view
 * that attaches later gets them replayed in queue order.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection;

import com.gartebex.geo.PaymentPreference;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ReplenishmentSelectionViewState extends MvpViewState<PaymentMethodSelectionView> implements PaymentMethodSelectionView {


    @Override
    public void selectPaymentMethod(int position) {
        ShowSelectedReplenishmentMethodCommand command = new ShowSelectedReplenishmentMethodCommand(position);
        // Queuing comes before the view check, so a selection made while no view is attached is
        // not lost but applied when a view attaches.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // Each attached view gets the same position unchanged; nothing here checks it against the
        // number of methods shown.
        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.selectPaymentMethod(position);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowSelectedReplenishmentMethodCommand extends ViewCommand<PaymentMethodSelectionView> {
        public final int position;

        ShowSelectedReplenishmentMethodCommand(int position) {
            super("showSelectedReplenishmentMethod", AddToEndSingleStrategy.class);
            this.position = position;
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.selectPaymentMethod(position);
        }
    }

    @Override
    public void showPaymentMethods(List<? extends PaymentPreference.PreferenceItem> methods) {
        ShowReplenishmentSelectionCommand command = new ShowReplenishmentSelectionCommand(methods);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.showPaymentMethods(methods);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowReplenishmentSelectionCommand extends ViewCommand<PaymentMethodSelectionView> {
        /**
         * Keeps the caller's list reference, so replay shows that list as it is at replay time,
         * including any changes made to it after the call.
         */
        public final List<? extends PaymentPreference.PreferenceItem> methods;

        ShowReplenishmentSelectionCommand(List<? extends PaymentPreference.PreferenceItem> methods) {
            super("showReplenishmentSelection", AddToEndSingleStrategy.class);
            this.methods = methods;
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.showPaymentMethods(methods);
        }
    }

    @Override
    public void showSuccessfulDebtPayDialog() {
        ShowSuccessfulDebtPayDialogCommand command = new ShowSuccessfulDebtPayDialogCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.showSuccessfulDebtPayDialog();
        }

        // Reached only when views got the call directly; on the early return above afterApply is
        // skipped and the queued command waits for replay.
        this.viewCommands.afterApply(command);
    }

    public class ShowSuccessfulDebtPayDialogCommand extends ViewCommand<PaymentMethodSelectionView> {
        ShowSuccessfulDebtPayDialogCommand() {
            // Under AddToEndSingleStrategy this dialog command stays queued, so each view that
            // attaches afterwards is shown the dialog again on replay.
            super("showSuccessfulDebtPayDialog", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.showSuccessfulDebtPayDialog();
        }
    }

    @Override
    public void hideGoToPayButton() {
        HideReplenishmentSelectionGoToPayTextViewCommand command = new HideReplenishmentSelectionGoToPayTextViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.hideGoToPayButton();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideReplenishmentSelectionGoToPayTextViewCommand extends ViewCommand<PaymentMethodSelectionView> {
        HideReplenishmentSelectionGoToPayTextViewCommand() {
            // Show and hide use separate command classes, so both can sit in the queue and only
            // their order decides the replayed result. For example, with queue [Show, Hide],
            // calling showGoToPayButton removes the old Show and appends a new one, giving [Hide,
            // Show], so a reattached view ends with the button shown.
            super("hideReplenishmentSelectionGoToPayTextView", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.hideGoToPayButton();
        }
    }

    @Override
    public void showBalance(float balance) {
        ShowBalanceCommand command = new ShowBalanceCommand(balance);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.showBalance(balance);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowBalanceCommand extends ViewCommand<PaymentMethodSelectionView> {
        /**
         * The float is stored and replayed as given, with no rounding or formatting; only the last
         * balance stays queued.
         */
        public final float balance;

        ShowBalanceCommand(float balance) {
            super("showBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.showBalance(balance);
        }

    }

    @Override
    public void showGoToPayButton() {
        ShowReplenishmentSelectionGoToPayTextViewCommand command = new ShowReplenishmentSelectionGoToPayTextViewCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentMethodSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentMethodSelectionView view = iterator.next();
            view.showGoToPayButton();
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowReplenishmentSelectionGoToPayTextViewCommand extends ViewCommand<PaymentMethodSelectionView> {
        ShowReplenishmentSelectionGoToPayTextViewCommand() {
            // Replacing an earlier Show moves the new one to the end, after any queued Hide, so
            // the latest of the two calls wins on replay.
            super("showReplenishmentSelectionGoToPayTextView", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(PaymentMethodSelectionView mvpView) {
            mvpView.showGoToPayButton();
        }
    }
}
