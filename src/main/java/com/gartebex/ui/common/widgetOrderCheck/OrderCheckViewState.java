/*
 * Moxy view state that sends the order check lists and history text to each attached
 * WidgetOrderCheckView and keeps the latest call as a command for replay.
 */
package com.gartebex.ui.common.widgetOrderCheck;

import com.gartebex.model.TitledCost;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderCheckViewState extends MvpViewState<WidgetOrderCheckView>
    implements WidgetOrderCheckView {

  @Override
  public void showCheckItems(ArrayList<TitledCost> checkList, ArrayList<TitledCost> checkListInfo,
      String parseHistory) {
    InitDetailsOrderCommand command =
        new InitDetailsOrderCommand(checkList, checkListInfo, parseHistory);
    viewCommands.beforeApply(command);

    // Returning early still leaves the command recorded by beforeApply for the next view that
    // attaches.
    if (hasNotView()) return;

    for (WidgetOrderCheckView view : views) {
      view.showCheckItems(checkList, checkListInfo, parseHistory);
    }

    viewCommands.afterApply(command);
  }

  public class InitDetailsOrderCommand extends ViewCommand<WidgetOrderCheckView> {
    public final ArrayList<TitledCost> orders;
    public final ArrayList<TitledCost> otherOrders;
    public final String message;

    InitDetailsOrderCommand(ArrayList<TitledCost> orders, ArrayList<TitledCost> otherOrders,
        String message) {
      // AddToEndSingleStrategy keeps the last command, so a view that attaches later receives
      // these order details.
      super("initDetailsOrder", AddToEndSingleStrategy.class);
      // The lists are stored as passed, without copying, so later changes the caller makes to them
      // show up when the command is replayed.
      this.orders = orders;
      this.otherOrders = otherOrders;
      this.message = message;
    }

    @Override public void apply(WidgetOrderCheckView mvpView) {
      // Fields map back in order: orders to checkList, otherOrders to checkListInfo, message to
      // parseHistory.
      mvpView.showCheckItems(orders, otherOrders, message);
    }
  }
}
