/*
 * Relays the address-list screen's view calls: list display, the actions dialog, single-item
 * removal and error text. Each method queues a command, stops if no view is attached, and
 * otherwise forwards the call to every attached view before calling afterApply. All five commands
 * use SkipStrategy, so nothing is stored for replay. A view attached after a call never sees that
 * list, dialog, removal or message.
 */
package com.gartebex.ui.main.myAddresses;

import com.gartebex.model.MyAddress;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class MyAddressesViewState extends MvpViewState<MyAddressView> implements MyAddressView {

    @Override
    public void showAddresses(List<MyAddress> addresses) {
        ShowMyAddressesCommand showMyAddressesCommand = new ShowMyAddressesCommand(addresses);

        // The command is created and queued even though SkipStrategy keeps nothing, so the queue
        // is always told about the call whether or not a view exists.
        viewCommands.beforeApply(showMyAddressesCommand);

        // With no view attached the list is dropped entirely. A later view gets it only if
        // showAddresses is called again.
        if (hasNotView()) {
            return;
        }

        for (MyAddressView view : views) {
            view.showAddresses(addresses);
        }

        viewCommands.afterApply(showMyAddressesCommand);
    }

    @Override
    public void hideActionsDialog() {
        HideMyAddressActionsDialogCommand hideMyAddressActionsDialogCommand
                = new HideMyAddressActionsDialogCommand();
        viewCommands.beforeApply(hideMyAddressActionsDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressView view : views) {
            view.hideActionsDialog();
        }

        viewCommands.afterApply(hideMyAddressActionsDialogCommand);
    }

    /**
     * The position is passed through unchanged as a long; any bounds checking happens in the view.
     */
    @Override
    public void removeAddress(long position) {
        RemoveMyAddressesPositionCommand removeMyAddressesPositionCommand
                = new RemoveMyAddressesPositionCommand(position);
        viewCommands.beforeApply(removeMyAddressesPositionCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressView view : views) {
            view.removeAddress(position);
        }

        viewCommands.afterApply(removeMyAddressesPositionCommand);
    }

    @Override
    public void showError(String message) {
        // The error text travels in a command tagged "showToastMessage"; the tag need not match
        // the method name.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showActionsDialog(String actionName, String actionHint) {
        ShowMyAddressActionsDialogCommand showMyAddressActionsDialogCommand
                = new ShowMyAddressActionsDialogCommand(actionName, actionHint);
        viewCommands.beforeApply(showMyAddressActionsDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressView view : views) {
            view.showActionsDialog(actionName, actionHint);
        }

        viewCommands.afterApply(showMyAddressActionsDialogCommand);
    }

    public class ShowMyAddressesCommand extends ViewCommand<MyAddressView> {
        public final List<MyAddress> addresses;

        ShowMyAddressesCommand(List<MyAddress> addresses) {
            super("showMyAddresses", SkipStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(MyAddressView mvpView) {
            mvpView.showAddresses(addresses);
        }
    }

    /**
     * The constructor stores actionName in address and actionHint in subtitle. apply passes them
     * back in that same order, so the view receives the arguments exactly as given.
     */
    public class ShowMyAddressActionsDialogCommand extends ViewCommand<MyAddressView> {
        public final String address;
        public final String subtitle;

        ShowMyAddressActionsDialogCommand(String actionName, String actionHint) {
            super("showMyAddressActionsDialog", SkipStrategy.class);
            this.address = actionName;
            this.subtitle = actionHint;
        }

        @Override
        public void apply(MyAddressView mvpView) {
            mvpView.showActionsDialog(address, subtitle);
        }
    }

    public class HideMyAddressActionsDialogCommand extends ViewCommand<MyAddressView> {

        HideMyAddressActionsDialogCommand() {
            super("hideMyAddressActionsDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MyAddressView mvpView) {
            mvpView.hideActionsDialog();
        }
    }

    /**
     * Because the removal is skipped when no view exists, a view attached later keeps whatever
     * list it had and does not see this removal.
     */
    public class RemoveMyAddressesPositionCommand extends ViewCommand<MyAddressView> {
        public final long position;

        RemoveMyAddressesPositionCommand(long position) {
            super("removeMyAddressesPosition", SkipStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MyAddressView mvpView) {
            mvpView.removeAddress(position);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<MyAddressView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyAddressView mvpView) {
            mvpView.showError(message);
        }
    }
}
