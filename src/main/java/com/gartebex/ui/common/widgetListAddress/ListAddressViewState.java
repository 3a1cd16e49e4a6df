/*
 * Moxy view state that passes an address list to each attached WidgetListAddressView; the command
 * uses SkipStrategy, so nothing is kept for views that attach later.
 */
package com.gartebex.ui.common.widgetListAddress;

import com.gartebex.model.ClientAddress;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ListAddressViewState extends MvpViewState<WidgetListAddressView>
    implements WidgetListAddressView {

  @Override public void showAddresses(List<ClientAddress> addressList, boolean isCityDrive) {
    ShowListAddressCommand command = new ShowListAddressCommand(addressList, isCityDrive);
    viewCommands.beforeApply(command);

    // SkipStrategy never stores the command, so addresses sent while no view is attached are lost
    // rather than replayed.
    if (hasNotView()) return;

    for (WidgetListAddressView view : views) {
      view.showAddresses(addressList, isCityDrive);
    }

    viewCommands.afterApply(command);
  }

  public class ShowListAddressCommand extends ViewCommand<WidgetListAddressView> {
    public final List<ClientAddress> addresses;
    public final boolean visible;

    ShowListAddressCommand(List<ClientAddress> addresses, boolean visible) {
      super("showListAddress", SkipStrategy.class);
      this.addresses = addresses;
      // The isCityDrive flag is stored in the field named visible and handed back unchanged as
      // isCityDrive in apply.
      this.visible = visible;
    }

    @Override public void apply(WidgetListAddressView mvpView) {
      mvpView.showAddresses(addresses, visible);
    }
  }
}
