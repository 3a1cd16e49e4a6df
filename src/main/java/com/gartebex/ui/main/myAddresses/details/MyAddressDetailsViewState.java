/*
 * Relays the address-details view calls, showing one address and hiding the keyboard, to every
 * attached view through queued commands. Both commands use AddToEndSingleStrategy, so each tag
 * keeps only its most recent call. That call is replayed to a view that attaches later.
 */
package com.gartebex.ui.main.myAddresses.details;

import com.gartebex.model.MyAddress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MyAddressDetailsViewState extends MvpViewState<MyAddressDetailsView>
        implements MyAddressDetailsView {

    @Override
    public void showAddress(MyAddress address) {
        ShowMyAddressCommand showMyAddressCommand = new ShowMyAddressCommand(address);
        // Queued before the view check, so the newest address is shown on attach even if no view
        // existed when it was set.
        viewCommands.beforeApply(showMyAddressCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressDetailsView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(showMyAddressCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (MyAddressDetailsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class ShowMyAddressCommand extends ViewCommand<MyAddressDetailsView> {
        public final MyAddress address;

        ShowMyAddressCommand(MyAddress address) {
            super("showMyAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(MyAddressDetailsView mvpView) {
            mvpView.showAddress(address);
        }
    }

    /**
     * Unlike the login screen's skip version, this command is stored, so a reattached view also
     * hides its keyboard again.
     */
    public class HideKeyboardCommand extends ViewCommand<MyAddressDetailsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MyAddressDetailsView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
