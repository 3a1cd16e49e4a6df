/*
 * Forwards the name-editing screen's two view calls to whichever views are attached at the moment
 * of the call. Both commands use SkipStrategy, so nothing is queued: a call made while no view is
 * attached is lost, and a re-attached view gets neither the name nor the keyboard hide again.
 */
package com.gartebex.ui.main.profileScreen.editProfileName;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfileNameViewState extends MvpViewState<EditProfileNameView> implements EditProfileNameView {

    @Override
    public void setName(String name) {
        ProfileNameShowClientNameCommand profileNameShowClientNameCommand = new ProfileNameShowClientNameCommand(name);
        viewCommands.beforeApply(profileNameShowClientNameCommand);

        // Returning here discards the name for good, because SkipStrategy did not store the
        // command in beforeApply.
        if(hasNotView()) return;

        for(EditProfileNameView view : views) {
            view.setName(name);
        }
        viewCommands.afterApply(profileNameShowClientNameCommand);
    }

    @Override
    public void hideKeyboard() {
        ProfileNameHideKeyboardCommand profileNameHideKeyboardCommand = new ProfileNameHideKeyboardCommand();
        viewCommands.beforeApply(profileNameHideKeyboardCommand);

        if(hasNotView()) return;

        for(EditProfileNameView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(profileNameHideKeyboardCommand);
    }

    public class ProfileNameHideKeyboardCommand extends ViewCommand {

        ProfileNameHideKeyboardCommand() {
            // Not replayed on re-attach, so a returning view does not hide its keyboard because of
            // an earlier call.
            super("hideKeyboard", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EditProfileNameView)mvpView).hideKeyboard();
        }

    }

    public class ProfileNameShowClientNameCommand extends ViewCommand {
        public final String name;

        ProfileNameShowClientNameCommand(String name) {
            // The tag reads showClientName while apply calls setName; since the command is never
            // queued, the name is not restored to a view that attaches later.
            super("showClientName", SkipStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((EditProfileNameView)mvpView).setName(name);
        }

    }

}
