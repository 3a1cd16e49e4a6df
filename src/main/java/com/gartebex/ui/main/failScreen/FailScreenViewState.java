/*
 * Records and forwards calls to the fail screen's views through Moxy's view state. Each method
 * wraps its call in a command and lets the command's strategy update the stored queue. It then
 * forwards the call to every attached view and lets the strategy act again. Moxy replays the
 * stored queue to a view that attaches later, so only commands whose strategy keeps them reach
 * such views.
 */
package com.gartebex.ui.main.failScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FailScreenViewState extends MvpViewState<FailScreenView> implements FailScreenView {
    @Override
    public void onRetryClicked() {
        // Skip strategy keeps nothing in the queue, so a retry issued while no view is attached is
        // dropped rather than replayed later.
        ViewCommand<FailScreenView> command = new CheckInternetConnectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FailScreenView view : views) {
            view.onRetryClicked();
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showErrorMessage(int message) {
        // AddToEndSingle replaces any earlier queued message command with this one, so a view
        // attaching later sees only the last message: after messages A then B it receives just B.
        ViewCommand<FailScreenView> command = new SetFailMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FailScreenView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void recreateScreen() {
        // Like the retry command, a recreate request is not stored, so only the views attached at
        // this moment recreate.
        ViewCommand<FailScreenView> command = new RestartActivityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FailScreenView view : views) {
            view.recreateScreen();
        }

        viewCommands.afterApply(command);

    }

    public class RestartActivityCommand extends ViewCommand<FailScreenView> {
        RestartActivityCommand() {
            super("recreateScreen", SkipStrategy.class);
        }

        @Override
        public void apply(FailScreenView view) {
            view.recreateScreen();
        }
    }

    public class SetFailMessageCommand extends ViewCommand<FailScreenView> {
        public final int message;

        SetFailMessageCommand(int message) {
            super("showErrorMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FailScreenView view) {
            view.showErrorMessage(message);
        }
    }

    public class CheckInternetConnectionCommand extends ViewCommand<FailScreenView> {
        CheckInternetConnectionCommand() {
            super("onRetryClicked", SkipStrategy.class);
        }

        @Override
        public void apply(FailScreenView view) {
            view.onRetryClicked();
        }
    }
}
