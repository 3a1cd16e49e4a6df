/*
 * Records calls on the payment-method selection view as Moxy commands and forwards each to every
 * attached view. Each method creates its command, runs beforeApply on the shared queue in
 * viewCommands, returns early if no view is attached, calls the same method on each view, then
 * runs afterApply. The dialogs, the network error and the refresh stop use SkipStrategy and reach
 * only views attached at call time; hiding the add option, the highlighted position and the method
 * list use AddToEndSingleStrategy and are replayed to views that attach later.
 */
package com.gartebex.ui.main.paymentMethods.selection;

import com.gartebex.geo.PaymentPreference;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PaymentSelectionViewState extends MvpViewState<PaymentSelectionView> implements PaymentSelectionView {

    @Override
    public void showOptionsPaymentDialog(PaymentPreference.PreferenceItem paymentMethod) {
        ShowOptionsPaymentDialogCommand command = new ShowOptionsPaymentDialogCommand(paymentMethod);
        // Under SkipStrategy beforeApply leaves the command out of the queue, so when no view is
        // attached the early return below drops the dialog request entirely.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.showOptionsPaymentDialog(paymentMethod);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowOptionsPaymentDialogCommand extends ViewCommand<PaymentSelectionView> {
        public final PaymentPreference.PreferenceItem paymentMethod;

        ShowOptionsPaymentDialogCommand(PaymentPreference.PreferenceItem paymentMethod) {
            // With SkipStrategy the options dialog is never replayed, so a view that reattaches
            // does not open it a second time.
            super("showOptionsPaymentDialog", SkipStrategy.class);
            this.paymentMethod = paymentMethod;
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.showOptionsPaymentDialog(paymentMethod);
        }

    }

    @Override
    public void showNetworkError() {
        ShowNetworkErrorCommand command = new ShowNetworkErrorCommand();
        // An error reported while no view is attached is neither stored nor shown later.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.showNetworkError();
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowNetworkErrorCommand extends ViewCommand<PaymentSelectionView> {
        ShowNetworkErrorCommand() {
            super("showNetworkError", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.showNetworkError();
        }
    }

    @Override
    public void stopRefreshing() {
        DismissRefreshAnimationCommand command = new DismissRefreshAnimationCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.stopRefreshing();
        }

        this.viewCommands.afterApply(command);
    }

    public class DismissRefreshAnimationCommand extends ViewCommand<PaymentSelectionView> {
        DismissRefreshAnimationCommand() {
            // Not queued, so a refresh stop issued with no view attached is lost and an attaching
            // view gets no replayed stop.
            super("dismissRefreshAnimation", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.stopRefreshing();
        }
    }

    @Override
    public void showPayForDebtDialog(PaymentPreference.PreferenceItem paymentMethod) {
        ShowPayForDebtDialogCommand command = new ShowPayForDebtDialogCommand(paymentMethod);
        // Like the options dialog, this request is delivered only to views attached now and is
        // dropped when there are none.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.showPayForDebtDialog(paymentMethod);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowPayForDebtDialogCommand extends ViewCommand<PaymentSelectionView> {
        public final PaymentPreference.PreferenceItem paymentMethod;

        ShowPayForDebtDialogCommand(PaymentPreference.PreferenceItem paymentMethod) {
            super("showPayForDebtDialog", SkipStrategy.class);
            this.paymentMethod = paymentMethod;
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.showPayForDebtDialog(paymentMethod);
        }

    }

    @Override
    public void hideAddPaymentMethod() {
        HideAddPaymentMethodCommand command = new HideAddPaymentMethodCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.hideAddPaymentMethod();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideAddPaymentMethodCommand extends ViewCommand<PaymentSelectionView> {
        HideAddPaymentMethodCommand() {
            // No matching show command exists in this class, so once queued under
            // AddToEndSingleStrategy this command stays and is replayed to every view that
            // attaches afterwards.
            super("hideAddPaymentMethod", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.hideAddPaymentMethod();
        }
    }

    @Override
    public void highlightPosition(int position) {
        // Each call replaces any earlier queued highlight: after highlightPosition(2) then
        // highlightPosition(5), a view attaching later is sent only 5.
        ShowSelectedPaymentMethodCommand command = new ShowSelectedPaymentMethodCommand(position);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            // The position is forwarded unchanged, with no bounds check against the methods list
            // here.
            view.highlightPosition(position);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowSelectedPaymentMethodCommand extends ViewCommand<PaymentSelectionView> {
        public final int position;

        ShowSelectedPaymentMethodCommand(int position) {
            super("showSelectedPaymentMethod", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.highlightPosition(position);
        }
    }

    @Override
    public void showPaymentMethods(List<? extends PaymentPreference.PreferenceItem> paymentMethods) {
        ShowPaymentSelectionCommand command = new ShowPaymentSelectionCommand(paymentMethods);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<PaymentSelectionView> iterator = this.views.iterator();

        while (iterator.hasNext()) {
            PaymentSelectionView view = iterator.next();
            view.showPaymentMethods(paymentMethods);
        }

        // Skipped on the early return above, leaving the queued command to be applied when a view
        // attaches.
        this.viewCommands.afterApply(command);
    }

    public class ShowPaymentSelectionCommand extends ViewCommand<PaymentSelectionView> {
        /**
         * Holds the caller's list reference itself, so later changes to that list show up when the
         * command is replayed.
         */
        public final List<? extends PaymentPreference.PreferenceItem> paymentMethods;

        ShowPaymentSelectionCommand(List<? extends PaymentPreference.PreferenceItem> paymentMethods) {
            super("showPaymentSelection", AddToEndSingleStrategy.class);
            this.paymentMethods = paymentMethods;
        }

        @Override
        public void apply(PaymentSelectionView mvpView) {
            mvpView.showPaymentMethods(paymentMethods);
        }
    }
}
