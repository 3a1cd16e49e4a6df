/*
 * Buffers and forwards the email-editing screen's view calls. Both methods wrap the call in a
 * command kept by AddToEndSingleStrategy, so the latest email value and a pending keyboard hide
 * are replayed to a view that attaches after the call.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class EditProfileEmailViewState extends MvpViewState<EditProfileEmailView> implements EditProfileEmailView {

    @Override
    public void hideKeyboard() {
        ProfileEmailHideKeyboardCommand profileEmailHideKeyboardCommand = new ProfileEmailHideKeyboardCommand();
        viewCommands.beforeApply(profileEmailHideKeyboardCommand);

        // With no view attached, the command still stays queued from beforeApply, so a later view
        // receives it.
        if(hasNotView()) return;

        for(EditProfileEmailView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(profileEmailHideKeyboardCommand);
    }

    @Override
    public void setEmail(String email) {
        ShowClientEmailCommand showClientEmailCommand = new ShowClientEmailCommand(email);
        viewCommands.beforeApply(showClientEmailCommand);

        if(hasNotView()) return;

        for(EditProfileEmailView view : views) {
            view.setEmail(email);
        }
        viewCommands.afterApply(showClientEmailCommand);
    }

    public class ProfileEmailHideKeyboardCommand extends ViewCommand {

        ProfileEmailHideKeyboardCommand() {
            // The keyboard hide is queued as well, so a view that attaches later also hides its
            // keyboard on replay.
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EditProfileEmailView)mvpView).hideKeyboard();
        }

    }

    public class ShowClientEmailCommand extends ViewCommand {
        public final String email;

        ShowClientEmailCommand(String email) {
            // The tag says showClientEmail, but apply calls setEmail with the stored address;
            // repeated calls keep only the newest address in the queue.
            super("showClientEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EditProfileEmailView)mvpView).setEmail(email);
        }

    }

}
