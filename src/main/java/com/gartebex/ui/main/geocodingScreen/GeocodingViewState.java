/*
 * Keeps the geocoding screen's view calls in Moxy's command queue and forwards them to attached
 * views. Every method builds a command carrying its arguments and passes it to
 * viewCommands.beforeApply so the command's strategy can update the queue. It then calls the same
 * method on every attached view and calls afterApply. When no view is attached the method returns
 * after beforeApply, leaving the queue as the strategy left it for replay on attach. Three
 * commands use SkipStrategy and are never queued, and the other seven use AddToEndSingleStrategy.
 */
package com.gartebex.ui.main.geocodingScreen;

import com.gartebex.model.ClientAddress;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GeocodingViewState extends MvpViewState<GeocodingView> implements GeocodingView {
    @Override
    public void showChooseButton() {
        // Skip strategy: the choose button is shown only on views attached now and is not replayed
        // to a view that attaches later.
        ViewCommand<GeocodingView> command = new SetChooseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showChooseButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressName(String addressName, boolean showTwoValue) {
        // Both arguments travel in the command, so a replay to a later view passes the same name
        // and flag; a newer call replaces this one in the queue, so names A then B replay only B.
        ViewCommand<GeocodingView> command = new SetAddressNameCommand(addressName, showTwoValue);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showAddressName(addressName, showTwoValue);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProfileAddresses() {
        // Queued, so the profile addresses are shown again on any view that attaches later.
        ViewCommand<GeocodingView> command = new ShowProfileAddressesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showProfileAddresses();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void switchLayoutState(boolean visible) {
        // The visibility flag is stored in the command, so a view attaching after
        // switchLayoutState(false) is replayed false until a later call replaces it.
        ViewCommand<GeocodingView> command = new SwitchLayoutStateCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.switchLayoutState(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSkipButton() {
        // Queued with AddToEndSingle, so a view attached later still gets the skip button.
        ViewCommand<GeocodingView> command = new SetSkipButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showSkipButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNetworkError() {
        // The network error stays queued, so a view attaching later is still shown it, whereas
        // showError is lost when no view is attached.
        ViewCommand<GeocodingView> command = new ShowNetworkErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showNetworkError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        // Queued with AddToEndSingle, so a view attaching later is told to hide the keyboard once,
        // however many times this was called meanwhile.
        ViewCommand<GeocodingView> command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddresses(List<ClientAddress> addresses) {
        // The list reference is kept in the command, so changes made to that same list after this
        // call are what a replayed view receives.
        ViewCommand<GeocodingView> command = new ShowAddressesCommand(addresses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showAddresses(addresses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        // Errors use Skip strategy, so an error raised with no view attached is lost instead of
        // shown on a later attach.
        ViewCommand<GeocodingView> command = new ShowToastMessageCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteButton() {
        // Also Skip: only the views attached now show the delete button.
        ViewCommand<GeocodingView> command = new ShowDeleteButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GeocodingView view : views) {
            view.showDeleteButton();
        }

        viewCommands.afterApply(command);
    }


    public class ShowToastMessageCommand extends ViewCommand<GeocodingView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GeocodingView view) {
            view.showError(message);
        }
    }


    /**
     * name and flag carry showAddressName's addressName and showTwoValue.
     */
    public class SetAddressNameCommand extends ViewCommand<GeocodingView> {
        public final String name;
        public final boolean flag;

        SetAddressNameCommand(String name, boolean flag) {
            super("showAddressName", AddToEndSingleStrategy.class);
            this.name = name;
            this.flag = flag;
        }

        @Override
        public void apply(GeocodingView view) {
            view.showAddressName(name, flag);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<GeocodingView> {
        HideKeyboardCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            // Moxy calls apply when it replays the queue, re-issuing hideKeyboard to the newly
            // attached view.
            view.hideKeyboard();
        }
    }

    public class ShowAddressesCommand extends ViewCommand<GeocodingView> {
        public final List<ClientAddress> addresses;

        ShowAddressesCommand(List<ClientAddress> addresses) {
            super("showAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(GeocodingView view) {
            // On replay the stored list reference is handed to the newly attached view.
            view.showAddresses(addresses);
        }
    }

    public class ShowNetworkErrorCommand extends ViewCommand<GeocodingView> {
        ShowNetworkErrorCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            view.showNetworkError();
        }
    }

    public class ShowProfileAddressesCommand extends ViewCommand<GeocodingView> {
        ShowProfileAddressesCommand() {
            super("showEmptyAddresses", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            view.showProfileAddresses();
        }
    }

    public class SetSkipButtonCommand extends ViewCommand<GeocodingView> {
        SetSkipButtonCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            view.showSkipButton();
        }
    }

    public class SwitchLayoutStateCommand extends ViewCommand<GeocodingView> {
        /**
         * enabled holds the visible argument of switchLayoutState.
         */
        public final boolean enabled;

        SwitchLayoutStateCommand(boolean enabled) {
            super("setSearchOnMapVisible", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GeocodingView view) {
            view.switchLayoutState(enabled);
        }
    }

    public class ShowDeleteButtonCommand extends ViewCommand<GeocodingView> {
        ShowDeleteButtonCommand() {
            super("showMapError", SkipStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            view.showDeleteButton();
        }
    }

    public class SetChooseButtonCommand extends ViewCommand<GeocodingView> {
        SetChooseButtonCommand() {
            super("showToast", SkipStrategy.class);
        }

        @Override
        public void apply(GeocodingView view) {
            view.showChooseButton();
        }
    }
}
