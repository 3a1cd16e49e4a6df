/*
 * Turns each address-details presenter call into a Moxy command, updates the shared viewCommands
 * queue through that command's strategy, and then forwards the call to every attached view. All
 * five commands use AddToEndSingleStrategy, so the queue holds at most the newest entry of each,
 * and it replays them through apply when a view attaches. Several tags and command class names
 * differ from the view methods they replay; for example, SetAddressDetailsCommand replays
 * showAddress, so the apply bodies decide which method runs.
 */
package com.gartebex.ui.main.addressDetails;

import com.gartebex.model.ClientAddress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AddressDetailsViewState extends MvpViewState<AddressDetailsView> implements AddressDetailsView {
    @Override
    public void hideAddToMyAddressButton() {
        // The command class and its tag say "hideAddToMyAddressButton", and replaying it calls
        // hideAddToMyAddressButton. Keep the tag stable, or queued entries stop replacing each
        // other.
        AddressDetailsViewState.HideAddToMyAddressButtonCommand hideAddToMyAddressButtonCommand = new AddressDetailsViewState.HideAddToMyAddressButtonCommand();
        // The command is queued before the view check. With AddToEndSingleStrategy an earlier
        // entry of this command is dropped and this one is appended, so a detached screen still
        // has the button hidden when it reattaches.
        this.viewCommands.beforeApply(hideAddToMyAddressButtonCommand);
        if (AddressDetailsViewState.this.hasNotView()) {
            return;
        }

        for (AddressDetailsView view : AddressDetailsViewState.this.views) {
            view.hideAddToMyAddressButton();
        }

        // afterApply runs only when at least one view received the call, because the early return
        // above skips it.
        AddressDetailsViewState.this.viewCommands.afterApply(hideAddToMyAddressButtonCommand);
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is recorded under the tag "hideKeyboard". Another command given that tag
        // would replace this one in the queue.
        AddressDetailsViewState.HideKeyboardCommand hideKeyboardCommand = new AddressDetailsViewState.HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        // The early return loses nothing, since the entry is already queued; moving beforeApply
        // below this check would drop calls made while no view is attached.
        if (AddressDetailsViewState.this.hasNotView()) {
            return;
        }

        for (AddressDetailsView view : AddressDetailsViewState.this.views) {
            view.hideKeyboard();
        }

        AddressDetailsViewState.this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void onAddressSaved() {
        // The command is tagged showSuccessSaveMyAddress but replays onAddressSaved, so a view
        // that reattaches is told again that the address was saved.
        AddressDetailsViewState.ShowSuccessSaveMyAddressCommand showSuccessSaveMyAddressCommand = new AddressDetailsViewState.ShowSuccessSaveMyAddressCommand();
        this.viewCommands.beforeApply(showSuccessSaveMyAddressCommand);
        if (AddressDetailsViewState.this.hasNotView()) {
            return;
        }

        for (AddressDetailsView view : AddressDetailsViewState.this.views) {
            view.onAddressSaved();
        }

        AddressDetailsViewState.this.viewCommands.afterApply(showSuccessSaveMyAddressCommand);
    }

    @Override
    public void showAddress(ClientAddress.Details addressDetails) {
        // The command is stored under the tag setAddressDetails and keeps the given details
        // reference, so a replayed view receives that same instance.
        AddressDetailsViewState.SetAddressDetailsCommand setAddressDetailsCommand = new AddressDetailsViewState.SetAddressDetailsCommand(addressDetails);
        this.viewCommands.beforeApply(setAddressDetailsCommand);
        if (AddressDetailsViewState.this.hasNotView()) {
            return;
        }

        for (AddressDetailsView view : AddressDetailsViewState.this.views) {
            view.showAddress(addressDetails);
        }

        AddressDetailsViewState.this.viewCommands.afterApply(setAddressDetailsCommand);
    }

    @Override
    public void showAddressName(String addressName) {
        // Only the newest name stays queued, so after several calls a reattaching view sees just
        // the last one.
        AddressDetailsViewState.ShowAddressNameCommand showAddressNameCommand = new AddressDetailsViewState.ShowAddressNameCommand(addressName);
        this.viewCommands.beforeApply(showAddressNameCommand);
        if (AddressDetailsViewState.this.hasNotView()) {
            return;
        }

        for (AddressDetailsView view : AddressDetailsViewState.this.views) {
            view.showAddressName(addressName);
        }

        AddressDetailsViewState.this.viewCommands.afterApply(showAddressNameCommand);
    }

    /**
     * This command takes no arguments; apply only re-invokes hideAddToMyAddressButton on the view
     * it is given.
     */
    public class HideAddToMyAddressButtonCommand extends ViewCommand<AddressDetailsView> {
        HideAddToMyAddressButtonCommand() {
            super("hideAddToMyAddressButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressDetailsView mvpView) {
            mvpView.hideAddToMyAddressButton();
        }
    }

    public class SetAddressDetailsCommand extends ViewCommand<AddressDetailsView> {
        /**
         * apply passes this value back to showAddress when the queue is replayed.
         */
        public final ClientAddress.Details addressDetails;

        SetAddressDetailsCommand(ClientAddress.Details addressDetails) {
            super("setAddressDetails", AddToEndSingleStrategy.class);
            this.addressDetails = addressDetails;
        }

        @Override
        public void apply(AddressDetailsView mvpView) {
            mvpView.showAddress(this.addressDetails);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<AddressDetailsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressDetailsView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowAddressNameCommand extends ViewCommand<AddressDetailsView> {
        public final String addressName;

        ShowAddressNameCommand(String addressName) {
            super("showAddressName", AddToEndSingleStrategy.class);
            this.addressName = addressName;
        }

        @Override
        public void apply(AddressDetailsView mvpView) {
            mvpView.showAddressName(this.addressName);
        }
    }

    public class ShowSuccessSaveMyAddressCommand extends ViewCommand<AddressDetailsView> {
        ShowSuccessSaveMyAddressCommand() {
            super("showSuccessSaveMyAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressDetailsView mvpView) {
            mvpView.onAddressSaved();
        }
    }
}
