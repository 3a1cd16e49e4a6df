/*
 * Queues hideKeyboard for the bonus registration screen as a Moxy command and forwards it to each
 * attached view. Because the queue is updated before the view check, a hide request made while no
 * view is attached is kept and carried out when a view attaches.
 */
package com.gartebex.ui.main.bonuses.registration;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationViewState extends MvpViewState<BonusesRegistrationView> implements BonusesRegistrationView {
    @Override
    public void hideKeyboard() {
        RegistrationViewState.HideKeyboardCommand hideKeyboardCommand = new RegistrationViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (RegistrationViewState.this.hasNotView()) {
            return;
        }

        for (BonusesRegistrationView view : RegistrationViewState.this.views) {
            view.hideKeyboard();
        }

        RegistrationViewState.this.viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<BonusesRegistrationView> {
        HideKeyboardCommand() {
            // AddToEndSingleStrategy keeps at most one entry of this command in the queue, however
            // often hideKeyboard is called.
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BonusesRegistrationView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
