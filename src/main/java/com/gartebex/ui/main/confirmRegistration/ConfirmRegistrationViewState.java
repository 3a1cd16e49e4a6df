/*
 * Relays the confirm-registration screen calls (request buttons, wait counter and timer, keyboard,
 * phone number and dialogs) to every attached ConfirmRegistrationView while keeping a Moxy command
 * queue for replay. Each method wraps its arguments in a command and passes it to beforeApply. It
 * returns early when no view is attached; otherwise it calls every view and finishes with
 * afterApply. All commands use AddToEndSingleStrategy, so a view that attaches later is brought to
 * the last state sent instead of replaying every step.
 */
package com.gartebex.ui.main.confirmRegistration;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ConfirmRegistrationViewState extends MvpViewState<ConfirmRegistrationView> implements ConfirmRegistrationView {
    @Override
    public void hideCallOption() {
        HideRequestCallButtonCommand command = new HideRequestCallButtonCommand();
        // The command is queued first, so the hide is remembered even if no view is attached when
        // it is sent.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the queued command serves only views that attach
        // later.
        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.hideCallOption();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGenericError() {
        // The command built here is HideInvalidSmsCodeDialogCommand, whose apply calls
        // showGenericError when it is replayed.
        HideInvalidSmsCodeDialogCommand command = new HideInvalidSmsCodeDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showGenericError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        // The phone string is stored as given and shown again on replay; a null is passed to each
        // view unchanged.
        ShowTargetPhoneCommand command = new ShowTargetPhoneCommand(phoneNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showPhoneNumber(phoneNumber);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWaitCount() {
        ShowWaitCountCommand command = new ShowWaitCountCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showWaitCount();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSmsOption() {
        // The SMS and call buttons each have separate show and hide commands, so the last show or
        // hide of each button is what gets replayed.
        HideRequestSmsButtonCommand command = new HideRequestSmsButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.hideSmsOption();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCallOption() {
        ShowRequestCallButtonCommand command = new ShowRequestCallButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showCallOption();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideWaitCount() {
        // Example: showWaitCount, then hideWaitCount, then showWaitCount leaves the queue as hide
        // followed by show. The second show replaces the first and is appended at the end, so a
        // newly attached view ends with the counter shown.
        HideWaitCountCommand command = new HideWaitCountCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.hideWaitCount();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String code, boolean failure) {
        // code and failure are kept in one command, so a replayed dialog shows the same code and
        // failure flag as the last call.
        ShowInvalidSmsCodeDialogCommand command = new ShowInvalidSmsCodeDialogCommand(code, failure);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showErrorDialog(code, failure);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSmsOption() {
        ShowRequestSmsButtonCommand command = new ShowRequestSmsButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showSmsOption();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWaitTime(int seconds) {
        // Only the latest seconds value stays queued: if 60 and then 59 are sent while no view is
        // attached, a view that attaches later receives only 59.
        RefreshRequestTimeBlockingTimerCommand command = new RefreshRequestTimeBlockingTimerCommand(seconds);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ConfirmRegistrationView confirmRegistrationView : views) {
            confirmRegistrationView.showWaitTime(seconds);
        }

        viewCommands.afterApply(command);
    }

    public class ShowInvalidSmsCodeDialogCommand extends ViewCommand {
        public final String code;
        public final boolean failure;

        ShowInvalidSmsCodeDialogCommand(String code, boolean failure) {
            super("showInvalidSMSCodeDialog", AddToEndSingleStrategy.class);
            this.code = code;
            this.failure = failure;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showErrorDialog(code, failure);
        }
    }

    /**
     * On replay, apply calls showWaitTime once with the stored seconds and does nothing more.
     */
    public class RefreshRequestTimeBlockingTimerCommand extends ViewCommand {
        public final int seconds;

        RefreshRequestTimeBlockingTimerCommand(int seconds) {
            super("refreshRequestTimeBlockingTimer", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showWaitTime(seconds);
        }
    }

    public class HideWaitCountCommand extends ViewCommand {
        HideWaitCountCommand() {
            super("hideWaitCount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).hideWaitCount();
        }
    }

    public class ShowWaitCountCommand extends ViewCommand {
        ShowWaitCountCommand() {
            super("showWaitCount", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showWaitCount();
        }
    }

    /**
     * This command and ShowRequestCallButtonCommand form a pair; whichever was sent last comes
     * later in the queue and so wins on replay.
     */
    public class HideRequestCallButtonCommand extends ViewCommand {
        HideRequestCallButtonCommand() {
            super("hideRequestCallButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).hideCallOption();
        }
    }

    public class ShowRequestCallButtonCommand extends ViewCommand {
        ShowRequestCallButtonCommand() {
            super("showRequestCallButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showCallOption();
        }
    }

    public class HideRequestSmsButtonCommand extends ViewCommand {
        HideRequestSmsButtonCommand() {
            super("hideRequestSMSButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).hideSmsOption();
        }
    }

    public class ShowRequestSmsButtonCommand extends ViewCommand {
        ShowRequestSmsButtonCommand() {
            super("showRequestSMSButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showSmsOption();
        }
    }

    /**
     * Hiding the keyboard is also queued, so a view that attaches later still receives one
     * hideKeyboard call.
     */
    public class HideKeyboardCommand extends ViewCommand {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).hideKeyboard();
        }
    }

    /**
     * Takes no arguments; its apply forwards to showGenericError.
     */
    public class HideInvalidSmsCodeDialogCommand extends ViewCommand {
        HideInvalidSmsCodeDialogCommand() {
            super("showInvalidSMSCodeDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showGenericError();
        }
    }

    /**
     * The field is named phone, while the view method's parameter is phoneNumber; both carry the
     * same string.
     */
    public class ShowTargetPhoneCommand extends ViewCommand {
        public final String phone;

        ShowTargetPhoneCommand(String phone) {
            super("showTargetPhone", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ConfirmRegistrationView) mvpView).showPhoneNumber(phone);
        }
    }

}
