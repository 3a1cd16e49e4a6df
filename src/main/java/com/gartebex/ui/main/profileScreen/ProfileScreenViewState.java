/*
 * Buffers and forwards the profile screen's view calls so that a presenter can call them whether
 * or not a view is attached. Each interface method wraps its arguments in a ViewCommand, lets the
 * command store apply that command's strategy in beforeApply, calls the same method on every
 * attached view, then calls afterApply. The name, phone number, photo and the two add prompts use
 * AddToEndSingleStrategy, so they stay queued and are replayed when a view attaches. The three
 * alert dialogs use SkipStrategy and reach only the views attached at the moment of the call.
 */
package com.gartebex.ui.main.profileScreen;

import android.net.Uri;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfileScreenViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void showChangePhoneAlertDialog() {
        ShowChangePhoneAlertDialogCommand showChangePhoneAlertDialogCommand = new ShowChangePhoneAlertDialogCommand();
        // beforeApply runs ahead of the no-view check so that the strategy sees every call;
        // SkipStrategy stores nothing, so a dialog request made while no view is attached is
        // simply dropped.
        viewCommands.beforeApply(showChangePhoneAlertDialogCommand);

        // hasNotView is true when no view is attached; returning here skips both delivery and
        // afterApply and leaves the queue as beforeApply left it.
        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showChangePhoneAlertDialog();
        }
        // afterApply runs only once every attached view has handled the call; neither SkipStrategy
        // nor AddToEndSingleStrategy changes the queue at this step.
        viewCommands.afterApply(showChangePhoneAlertDialogCommand);
    }

    @Override
    public void showExitAlertDialog() {
        ShowExitAlertDialogCommand showExitAlertDialogCommand = new ShowExitAlertDialogCommand();
        viewCommands.beforeApply(showExitAlertDialogCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showExitAlertDialog();
        }
        viewCommands.afterApply(showExitAlertDialogCommand);
    }

    @Override
    public void showHaveOrdersAlertDialog() {
        ShowHaveOrdersAlertDialogCommand showHaveOrdersAlertDialogCommand = new ShowHaveOrdersAlertDialogCommand();
        viewCommands.beforeApply(showHaveOrdersAlertDialogCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showHaveOrdersAlertDialog();
        }
        viewCommands.afterApply(showHaveOrdersAlertDialogCommand);
    }

    @Override
    public void showClientName(String name) {
        // The name is captured in the command so that a view attaching later receives this value,
        // and a newer call replaces the queued one: showClientName("A") followed by
        // showClientName("B") leaves only the "B" command to replay.
        ShowClientNameCommand showClientNameCommand = new ShowClientNameCommand(name);
        viewCommands.beforeApply(showClientNameCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showClientName(name);
        }
        viewCommands.afterApply(showClientNameCommand);
    }

    @Override
    public void showAddPhoto() {
        ShowAddPhotoCommand showAddPhotoCommand = new ShowAddPhotoCommand();
        viewCommands.beforeApply(showAddPhotoCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showAddPhoto();
        }
        viewCommands.afterApply(showAddPhotoCommand);
    }

    @Override
    public void showAddName() {
        ShowAddNameCommand showAddNameCommand = new ShowAddNameCommand();
        viewCommands.beforeApply(showAddNameCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showAddName();
        }
        viewCommands.afterApply(showAddNameCommand);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        ShowPhoneNumberCommand showPhoneNumberCommand = new ShowPhoneNumberCommand(phoneNumber);
        viewCommands.beforeApply(showPhoneNumberCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showPhoneNumber(phoneNumber);
        }
        viewCommands.afterApply(showPhoneNumberCommand);
    }

    @Override
    public void showClientPhoto(Uri photoUri) {
        // The Uri is stored and forwarded exactly as given, with no null check, both here and when
        // the command is replayed.
        ShowClientPhotoCommand showClientPhotoCommand = new ShowClientPhotoCommand(photoUri);
        viewCommands.beforeApply(showClientPhotoCommand);

        if(hasNotView()) return;

        for(ProfileView view : views) {
            view.showClientPhoto(photoUri);
        }
        viewCommands.afterApply(showClientPhotoCommand);
    }

    /**
     * SkipStrategy keeps nothing in the queue, so the dialog is never shown again when a view
     * re-attaches.
     */
    public class ShowChangePhoneAlertDialogCommand extends ViewCommand {

        ShowChangePhoneAlertDialogCommand() {
            super("showChangePhoneAlertDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showChangePhoneAlertDialog();
        }

    }

    public class ShowHaveOrdersAlertDialogCommand extends ViewCommand {

        ShowHaveOrdersAlertDialogCommand() {
            super("showHaveOrdersAlertDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showHaveOrdersAlertDialog();
        }

    }

    public class ShowExitAlertDialogCommand extends ViewCommand {

        ShowExitAlertDialogCommand() {
            super("showExitAlertDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showExitAlertDialog();
        }

    }

    /**
     * Only one queued instance of this command is kept, so a re-attached view shows the add-photo
     * prompt once, however many times it was requested. This command and ShowClientPhotoCommand
     * are different classes, so both can be queued at once and are replayed in the order they were
     * last called.
     */
    public class ShowAddPhotoCommand extends ViewCommand {

        ShowAddPhotoCommand() {
            super("showAddPhoto", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showAddPhoto();
        }

    }

    public class ShowAddNameCommand extends ViewCommand {

        ShowAddNameCommand() {
            super("showAddName", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showAddName();
        }

    }

    public class ShowClientPhotoCommand extends ViewCommand {
        /**
         * Final, so the replayed value is always the one from the call that created this command.
         */
        public final Uri photoUri;

        ShowClientPhotoCommand(Uri photoUri) {
            super("showClientPhoto", AddToEndSingleStrategy.class);
            this.photoUri = photoUri;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showClientPhoto(photoUri);
        }

    }

    public class ShowClientNameCommand extends ViewCommand {
        public final String name;

        ShowClientNameCommand(String name) {
            super("showClientName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showClientName(name);
        }

    }

    public class ShowPhoneNumberCommand extends ViewCommand {
        /**
         * Holds the number from the latest showPhoneNumber call; any earlier queued number command
         * is replaced, so replay shows only the newest number.
         */
        public final String phoneNumber;

        ShowPhoneNumberCommand(String phoneNumber) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ProfileView)mvpView).showPhoneNumber(phoneNumber);
        }

    }
}
