/*
 * Buffers calls on the order-processing view so a presenter can make them whether or not a view is
 * attached, following the Moxy view-state pattern. Every interface method here wraps its arguments
 * in a ViewCommand and hands it to the inherited viewCommands queue through beforeApply. It then
 * forwards the call to each attached view and finally calls afterApply. The strategy class passed
 * to each command's constructor decides what the queue keeps: SkipStrategy keeps nothing,
 * AddToEndSingleStrategy keeps only the newest command of that kind, and OneExecutionStateStrategy
 * keeps a command until it has been applied once. Queued commands are what a newly attached view
 * receives, so a command's strategy, not the method name, decides whether an effect outlives the
 * view that first showed it.
 */
package com.gartebex.ui.main.orderProcessing;

import android.location.Location;

import com.gartebex.OrderState;
import com.gartebex.model.CustomMarkerModel;
import com.gartebex.model.Cost;
import com.gartebex.model.Driver;
import com.gartebex.model.GeoPoint;
import com.gartebex.model.Marker;
import com.gartebex.model.PickupPointBubble;
import com.gartebex.model.PickupPointMarker;
import com.gartebex.model.RideOrder;
import com.gartebex.ui.common.map.MapMvpViewState;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements OrderProcessingView itself, so the presenter calls the interface on this object and
 * never has to check whether a real view exists. The inner command classes are non-static and have
 * package-private constructors, so they are only built by the methods of this class.
 */
public class OrderProcessingViewState extends MapMvpViewState<OrderProcessingView> implements OrderProcessingView{

  /**
   * Shows the shape every method below follows: build the command, let its strategy record it,
   * stop if no view is attached, call each attached view, then let the strategy finish.
   * HideCarMarkerCommand uses OneExecutionStateStrategy, so a hide issued while detached reaches
   * the next attaching view once.
   */
  @Override
  public void hideCarMarker(Marker car) {
    HideCarMarkerCommand command = new HideCarMarkerCommand(car);
    // beforeApply runs before the view check so the queue can record the command even when nothing
    // is attached. For a SkipStrategy command it records nothing, and with no view the call is
    // simply lost.
    viewCommands.beforeApply(command);
    // Returning here also skips afterApply. For a OneExecutionStateStrategy command this leaves it
    // in the queue, which is what lets it be applied once on a later attach. An
    // AddToEndSingleStrategy command stays queued on both paths.
    if (hasNotView()) return;
    // views can hold more than one view, and each of them receives the same call with the same
    // argument objects.
    for (OrderProcessingView view : views) {
      view.hideCarMarker(car);
    }
    // Runs only after every attached view has handled the call. For OneExecutionStateStrategy this
    // is where the command leaves the queue, so a view attaching afterwards does not get it a
    // second time.
    viewCommands.afterApply(command);
  }

  @Override
  public void showCancelOrderAlertDialog() {
    // The command class and its tag match the method name, and apply() calls
    // showCancelOrderAlertDialog(). SkipStrategy keeps no command, so the dialog is not shown
    // again when a view attaches.
    ShowCancelOrderAlertDialogCommand command = new ShowCancelOrderAlertDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCancelOrderAlertDialog();
    }
    viewCommands.afterApply(command);
  }

  /**
   * ShowNoServiceZoneCommand uses SkipStrategy, so the no-service notice appears only on views
   * attached at the moment of the call and is dropped when none is.
   */
  @Override
  public void showNoServiceZone() {
    ShowNoServiceZoneCommand command = new ShowNoServiceZoneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showNoServiceZone();
    }
    viewCommands.afterApply(command);
  }

  /**
   * The location goes into a OneExecutionStateStrategy command. With no view attached it waits in
   * the queue, and the next attaching view shows the marker once at that location. Several calls
   * made while detached each stay queued, because this strategy does not drop older entries.
   */
  @Override
  public void showCurrentLocationMarker(Location location) {
    ShowCurrentLocationMarkerCommand command = new ShowCurrentLocationMarkerCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCurrentLocationMarker(location);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Same OneExecutionStateStrategy behaviour as hideCarMarker. A removal requested while detached
   * is kept and applied once on attach, in queue order relative to the other queued commands.
   */
  @Override
  public void removeCarMarker(Marker car) {
    RemoveCarMarkerCommand command = new RemoveCarMarkerCommand(car);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removeCarMarker(car);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showFixPriceDialogScene() {
    // Queued under the tag "showFixPriceDialogScene" with SkipStrategy, so
    // showFixPriceDialogScene() is never replayed to a view that attaches later. It reaches only
    // views attached at the moment of the call.
    ShowFixPriceDialogSceneCommand command = new ShowFixPriceDialogSceneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showFixPriceDialogScene();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateCarAlias(String alias) {
    // AddToEndSingleStrategy with tag "updateCarAlias" keeps only the most recent car alias for
    // replay. For example, calls with "A" then "B" leave only "B" to be shown on re-attach.
    UpdateCarAliasCommand command = new UpdateCarAliasCommand(alias);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateCarAlias(alias);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setCarInfoVisible(boolean visible) {
    // Only the last visibility flag is kept for replay under the tag "showOrderStateItemCarCont". A
    // view that re-attaches gets the final value, not every toggle.
    ShowOrderStateItemCarContCommand command = new ShowOrderStateItemCarContCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCarInfoVisible(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCallDriverErrorMessage() {
    // SkipStrategy under the tag "showCallDriverErrorMessage" means showCallDriverErrorMessage() is
    // delivered only to views attached right now.
    ShowCallDriverErrorMessageCommand command = new ShowCallDriverErrorMessageCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallDriverErrorMessage();
    }
    viewCommands.afterApply(command);
  }

  /**
   * HideChatBadgeCommand is SkipStrategy, so nothing is queued. A view that attaches after this
   * call keeps whatever badge state it builds itself.
   */
  @Override
  public void hideChatBadge() {
    HideChatBadgeCommand command = new HideChatBadgeCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideChatBadge();
    }
    viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy means the removal reaches only views attached now. Every pickup-point marker
   * command here (add, show, hide, remove, smooth move) skips the queue, so a newly attached view
   * gets no pickup markers from this state.
   */
  @Override
  public void removePickupPointMarker(PickupPointMarker point) {
    RemovePickupPointMarkerCommand command = new RemovePickupPointMarkerCommand(point);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removePickupPointMarker(point);
    }
    viewCommands.afterApply(command);
  }

  /**
   * mapPosition, sccPosition and zoom travel together in one SkipStrategy command. With no view
   * attached, the restore is dropped rather than deferred.
   */
  @Override
  public void restoreMapLocationAndZoomLevel(final Location mapPosition,
                                             Location sccPosition, double zoom) {
    RestoreMapLocationAndZoomLevelCommand command =
        new RestoreMapLocationAndZoomLevelCommand(mapPosition, sccPosition, zoom);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.restoreMapLocationAndZoomLevel(mapPosition, sccPosition, zoom);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showFixedPrice(BigDecimal cost, String currency) {
    // Price updates use SkipStrategy under the tag "changeFixedPrice", so a re-attached view gets
    // no price from this path. setPriceFields uses a separate, also non-replayed, command.
    ChangeFixedPriceCommand command = new ChangeFixedPriceCommand(cost, currency);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showFixedPrice(cost, currency);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The bubble object is passed to the view as given. Like the other bubble commands it uses
   * SkipStrategy and is never replayed.
   */
  @Override
  public void hidePickupPointBubbleMarkerWithAnim(PickupPointBubble bubble) {
    HidePickupPointBubbleMarkerWithAnimCommand command =
        new HidePickupPointBubbleMarkerWithAnimCommand(bubble);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hidePickupPointBubbleMarkerWithAnim(bubble);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The flag model goes into a SkipStrategy command, so a flag added while no view is attached
   * never appears on a view that attaches later.
   */
  @Override
  public void addFlagMarker(CustomMarkerModel flag) {
    AddFlagMarkerCommand command = new AddFlagMarkerCommand(flag);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addFlagMarker(flag);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateCarColor(String color) {
    // The car colour is stored in a field named color. Only the latest value under the tag
    // "updateCarColor" is replayed.
    UpdateCarColorCommand command = new UpdateCarColorCommand(color);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateCarColor(color);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy, so removing a bubble marker has no effect on views that attach afterwards, and
   * none is needed because adding a bubble is not queued either.
   */
  @Override
  public void removePickupPointBubbleMarker(PickupPointBubble pointBubbleMarker) {
    RemovePickupPointBubbleMarkerCommand command =
        new RemovePickupPointBubbleMarkerCommand(pointBubbleMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removePickupPointBubbleMarker(pointBubbleMarker);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The bubble is stored in pointBubbleMarker and applied only to currently attached views.
   * Nothing is queued for later views.
   */
  @Override
  public void addPickupPointBubbleMarker(PickupPointBubble pointBubbleMarker) {
    AddPickupPointBubbleMarkerCommand command =
        new AddPickupPointBubbleMarkerCommand(pointBubbleMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addPickupPointBubbleMarker(pointBubbleMarker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setCostRemainder(String costRemainder) {
    // The car-colour, cost-remainder, currency-sign and whole-cost texts each have their own tag. A
    // call to one never evicts the replayed value of another.
    SetCostReminderCommand command = new SetCostReminderCommand(costRemainder);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCostRemainder(costRemainder);
    }
    viewCommands.afterApply(command);
  }

  /**
   * ReplaceMapCommand uses OneExecutionStateStrategy, so a map-type switch requested while
   * detached is applied once on the next attach. Two switches made while detached both stay queued
   * and run in call order.
   */
  @Override
  public void replaceMap(String selectedMapType) {
    ReplaceMapCommand command = new ReplaceMapCommand(selectedMapType);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.replaceMap(selectedMapType);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Shown only on attached views. As a SkipStrategy command it leaves no trace for replay.
   */
  @Override
  public void showPickupPointBubbleMarker(PickupPointBubble pointBubbleMarker) {
    ShowPickupPointBubbleMarkerCommand command =
        new ShowPickupPointBubbleMarkerCommand(pointBubbleMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPickupPointBubbleMarker(pointBubbleMarker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void attachMap() {
    // attachMap() is queued as "activateMap" with AddToEndSingleStrategy. A re-attached view
    // gets the map attached again until the queue entry is replaced by another call of this
    // same method.
    ActivateMapCommand command = new ActivateMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.attachMap();
    }
    viewCommands.afterApply(command);
  }

  /**
   * driver and isLocked are stored side by side in a SkipStrategy command, so a driver marker
   * added with no view attached is lost rather than deferred.
   */
  @Override
  public void addDriverMarker(Driver driver, boolean isLocked) {
    AddDriverMarkerCommand command = new AddDriverMarkerCommand(driver, isLocked);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addDriverMarker(driver, isLocked);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Uses AddToEndSingleStrategy, so only the newest location is kept. For example, updates to
   * points A, B and C leave only C in the queue for a view that attaches later. By contrast,
   * queued showCurrentLocationMarker commands are not collapsed.
   */
  @Override
  public void updatePositionOfCurrentLocationMarker(Location location) {
    UpdatePositionOfCurrentLocationMarkerCommand command =
        new UpdatePositionOfCurrentLocationMarkerCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updatePositionOfCurrentLocationMarker(location);
    }
    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy: a flag set while detached is applied once on attach. If true and
   * then false are set while detached, both run in order, leaving the menu at false.
   */
  @Override
  public void setOrderDelayMenuStatus(boolean isActive) {
    SetOrderDelayMenuStatusCommand command = new SetOrderDelayMenuStatusCommand(isActive);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setOrderDelayMenuStatus(isActive);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void hideFixPriceSceneRoot() {
    // hideFixPriceSceneRoot() travels under the tag "hideFixPriceDialogSceneRoot" with
    // SkipStrategy. A view that attaches after this call keeps whatever scene root state it builds
    // itself.
    HideFixPriceDialogSceneRootCommand command = new HideFixPriceDialogSceneRootCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideFixPriceSceneRoot();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setPaymentText(String text) {
    // The payment text is stored in a field named text under the tag "setPaymentText". Only the
    // last payment text is replayed.
    SetPaymentTextCommand command = new SetPaymentTextCommand(text);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setPaymentText(text);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SetSignCommand keeps the sign in its sign field, and only the newest sign stays queued for a
   * view that attaches later.
   */
  @Override
  public void setCurrencySign(String sign) {
    SetSignCommand command = new SetSignCommand(sign);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCurrencySign(sign);
    }
    viewCommands.afterApply(command);
  }

  /**
   * RestoreCopyrightCommand takes no arguments and uses OneExecutionStateStrategy. A restore
   * requested while detached runs once on the next attach and is then removed.
   */
  @Override
  public void restoreCopyright() {
    RestoreCopyrightCommand command = new RestoreCopyrightCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.restoreCopyright();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateCarRegNum(String regNum) {
    // The registration number is stored as regNum under the tag "updateCarRegNum". The newest value
    // replaces older ones for replay.
    UpdateCarRegNumCommand command = new UpdateCarRegNumCommand(regNum);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateCarRegNum(regNum);
    }
    viewCommands.afterApply(command);
  }

  /**
   * CameraZoomMinusCommand has no arguments and uses AddToEndSingleStrategy, so at most one
   * zoom-out step is kept however many calls were made. A view that attaches later is given that
   * single step.
   */
  @Override
  public void cameraZoomMinus() {
    CameraZoomMinusCommand command = new CameraZoomMinusCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.cameraZoomMinus();
    }
    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy keeps the target location only until one view has applied it. A move
   * asked for while detached happens once, on the next attach.
   */
  @Override
  public void moveMapToPoint(Location location) {
    MoveMapToPointCommand command = new MoveMapToPointCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.moveMapToPoint(location);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The pickup marker is passed straight to the attached views. SkipStrategy means a smooth move
   * requested while detached never happens.
   */
  @Override
  public void smoothMoveToPickupPoint(PickupPointMarker pointMarker) {
    SmoothMoveToPickupPointCommand command = new SmoothMoveToPickupPointCommand(pointMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.smoothMoveToPickupPoint(pointMarker);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Dialog-opening commands like this one use SkipStrategy, so a dialog is shown only on a view
   * attached at call time and is never reopened by replay.
   */
  @Override
  public void showCallDriverViaServerDialog() {
    ShowCallDriverViaServerDialogCommand command = new ShowCallDriverViaServerDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallDriverViaServerDialog();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Paired with hideEditOrderButton, and both use SkipStrategy, so the queue never holds the
   * button's visibility. A newly attached view starts from its own default.
   */
  @Override
  public void showEditOrderButton() {
    ShowEditOrderButtonCommand command = new ShowEditOrderButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showEditOrderButton();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Adds the marker only on attached views. No command is kept, so a later view gets no marker
   * from this call.
   */
  @Override
  public void addPickupPointMarker(PickupPointMarker pickupPointMarker) {
    AddPickupPointMarkerCommand command = new AddPickupPointMarkerCommand(pickupPointMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addPickupPointMarker(pickupPointMarker);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The command built here is ShowChatBadgeCommand, whose apply() calls showOrderControls(). It
   * uses SkipStrategy, so order controls shown while detached are not replayed.
   */
  @Override
  public void showOrderControls() {
    ShowChatBadgeCommand command = new ShowChatBadgeCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderControls();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showOrderChangeBottomSheet(OrderState orderState, boolean forceChangePayment) {
    // showOrderChangeBottomSheet uses SkipStrategy. A forceChangePayment value of true reaches only
    // views attached now, and a later attach never sees it replayed.
    ShowOrderChangeBottomSheetCommand command =
        new ShowOrderChangeBottomSheetCommand(orderState, forceChangePayment);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderChangeBottomSheet(orderState, forceChangePayment);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy, so the hide reaches current views only. It is not paired with any queued show
   * command.
   */
  @Override
  public void hidePickupPointMarker(PickupPointMarker pickupPointMarker) {
    HidePickupPointMarkerCommand command = new HidePickupPointMarkerCommand(pickupPointMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hidePickupPointMarker(pickupPointMarker);
    }
    viewCommands.afterApply(command);
  }

  /**
   * RemoveRouteCommand carries no data and uses SkipStrategy. Like showRoutePolyline, the route is
   * never rebuilt or removed by replay.
   */
  @Override
  public void removeRoute() {
    RemoveRouteCommand command = new RemoveRouteCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removeRoute();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Shows the scene root only on attached views. Neither this call nor hideFixPriceSceneRoot is
   * queued, so a later view keeps its own scene-root state.
   */
  @Override
  public void showFixPriceSceneRoot() {
    ShowFixPriceDialogSceneRootCommand command = new ShowFixPriceDialogSceneRootCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showFixPriceSceneRoot();
    }
    viewCommands.afterApply(command);
  }

  /**
   * index, degrees and geoPoint reach the view exactly as given. Nothing here checks index, and as
   * a SkipStrategy command nothing is kept, so points added while detached are lost.
   */
  @Override
  public void addPolylinePosition(int index, float degrees, GeoPoint geoPoint) {
    AddPolylinePositionCommand command = new AddPolylinePositionCommand(index, degrees, geoPoint);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addPolylinePosition(index, degrees, geoPoint);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Counterpart of showEditOrderButton. It uses SkipStrategy as well, so the pair only ever
   * affects views attached at the time.
   */
  @Override
  public void hideEditOrderButton() {
    HideEditOrderButtonCommand command = new HideEditOrderButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideEditOrderButton();
    }
    viewCommands.afterApply(command);
  }

  /**
   * ShowFixPriceButtonSceneCommand carries no data. SkipStrategy limits it to views attached now,
   * like the other fixed-price scene commands.
   */
  @Override
  public void showFixPriceButtonScene() {
    ShowFixPriceButtonSceneCommand command = new ShowFixPriceButtonSceneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showFixPriceButtonScene();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setCostPrefixTextSize(int unit, float size) {
    // The tag "costPrefixTextSize" keeps only the last unit and size pair for replay.
    CostPrefixTextSizeCommand command = new CostPrefixTextSizeCommand(unit, size);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCostPrefixTextSize(unit, size);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showResultCancelOrder(int messageId) {
    // The message id is stored as result under the tag "showResultCancelOrder". Only the latest
    // message id is replayed.
    ShowResultCancelOrderCommand command = new ShowResultCancelOrderCommand(messageId);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showResultCancelOrder(messageId);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The offset is forwarded unchanged. Because SetYCentrePaddingByDpCommand uses SkipStrategy, a
   * view that attaches later does not receive this padding from the queue.
   */
  @Override
  public void setYCentrePaddingByDp(float offset) {
    SetYCentrePaddingByDpCommand command = new SetYCentrePaddingByDpCommand(offset);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setYCentrePaddingByDp(offset);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setCostPrefixText(String prefix) {
    // The prefix text is stored as prefix. Only the last one is kept under the tag
    // "costPrefixText".
    CostPrefixTextCommand command = new CostPrefixTextCommand(prefix);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCostPrefixText(prefix);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setBottomSheetState(int state) {
    // The bottom sheet state is stored as state. AddToEndSingleStrategy keeps just the last value,
    // so replay shows the final state, not each change.
    SetStateBottomPanelCommand command = new SetStateBottomPanelCommand(state);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setBottomSheetState(state);
    }
    viewCommands.afterApply(command);
  }

  /**
   * AddCarMarkerCommand uses OneExecutionStateStrategy. A car added while detached is queued and
   * applied once when a view attaches, alongside any queued show, hide or remove car commands in
   * call order.
   */
  @Override
  public void addCarMarker(Marker car) {
    AddCarMarkerCommand command = new AddCarMarkerCommand(car);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addCarMarker(car);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The OrderState goes into UpdateUIScreenCommand, which uses AddToEndSingleStrategy. A view that
   * attaches later is given only the most recent state passed here.
   */
  @Override
  public void showOrderStateView(OrderState orderState) {
    UpdateUIScreenCommand command = new UpdateUIScreenCommand(orderState);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderStateView(orderState);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setPaymentIcon(int iconRes) {
    // The icon resource is stored as icon. Only the newest value is replayed.
    SetPaymentIconDrawableCommand command = new SetPaymentIconDrawableCommand(iconRes);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setPaymentIcon(iconRes);
    }
    viewCommands.afterApply(command);
  }

  /**
   * orderState and message are kept together in one AddToEndSingleStrategy command. Calling with
   * state S1 and message "a", then S2 and "b", leaves only S2 with "b" for a later view.
   */
  @Override
  public void updateOrderStateDescription(OrderState orderState, String message) {
    UpdateOrderStateDescriptionCommand command =
        new UpdateOrderStateDescriptionCommand(orderState, message);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateOrderStateDescription(orderState, message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showChooseCallTypeDialog(Locale locale) {
    // showChooseCallTypeDialog uses SkipStrategy. A view created after this call does not
    // receive the dialog from this state.
    ShowChooseCallTypeDialogCommand command = new ShowChooseCallTypeDialogCommand(locale);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showChooseCallTypeDialog(locale);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCallDriverDialer(String phone) {
    // The phone number travels in a field named phone under the tag "showCallDriverDialer". It
    // is not replayed.
    ShowCallDriverDialerCommand command = new ShowCallDriverDialerCommand(phone);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallDriverDialer(phone);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The text is forwarded as is and SetPaidByBonusesCommand uses SkipStrategy, so the bonus line
   * is not restored on a later attach.
   */
  @Override
  public void setPaidByBonuses(String paidByBonuses) {
    SetPaidByBonusesCommand command = new SetPaidByBonusesCommand(paidByBonuses);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setPaidByBonuses(paidByBonuses);
    }
    viewCommands.afterApply(command);
  }

  /**
   * geoPointList and padding are handed to attached views as given. The SkipStrategy command is
   * never kept, so no later view replays this zoom.
   */
  @Override
  public void setAutoZoom(List<GeoPoint> geoPointList, float padding) {
    SetAutoZoomCommand command = new SetAutoZoomCommand(geoPointList, padding);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setAutoZoom(geoPointList, padding);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Kept by AddToEndSingleStrategy. showCurrentLocationMarker and
   * updatePositionOfCurrentLocationMarker build commands of other kinds and do not remove it.
   * Replay runs queued commands in queue order.
   */
  @Override
  public void hideCurrentLocationMarker() {
    HideCurrentLocationMarkerCommand command = new HideCurrentLocationMarkerCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideCurrentLocationMarker();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void dismissDialogs() {
    // dismissDialogs() is queued as "dismissDialogs" with AddToEndSingleStrategy, so the dialogs
    // are dismissed again on every re-attach until replaced.
    DismissDialogsCommand command = new DismissDialogsCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.dismissDialogs();
    }
    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy: a bottom padding set while detached is applied once on the next
   * attach. Several values set while detached are all applied in order.
   */
  @Override
  public void setCopyrightOverlayPaddingBottom(float bottomPanelOffset) {
    SetCopyrightOverlayPaddingBottomCommand command =
        new SetCopyrightOverlayPaddingBottomCommand(bottomPanelOffset);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCopyrightOverlayPaddingBottom(bottomPanelOffset);
    }
    viewCommands.afterApply(command);
  }

  /**
   * roadOverlay and padding go into a SkipStrategy command. A route drawn while no view is
   * attached is not drawn later.
   */
  @Override
  public void showRoutePolyline(List<GeoPoint> roadOverlay, float padding) {
    ShowRoutePolylineCommand command = new ShowRoutePolylineCommand(roadOverlay, padding);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showRoutePolyline(roadOverlay, padding);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Tile source switches use SkipStrategy in both directions. A newly attached view therefore uses
   * whatever tile source it selects itself.
   */
  @Override
  public void setDefaultTileSource() {
    SetDefaultTileSourceCommand command = new SetDefaultTileSourceCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setDefaultTileSource();
    }
    viewCommands.afterApply(command);
  }

  /**
   * The command created here is ActivateLottieAnimationCommand, whose apply() calls closeScreen().
   * It uses AddToEndSingleStrategy, so the call stays queued and a view that attaches afterwards
   * receives closeScreen() as well.
   */
  @Override
  public void closeScreen() {
    ActivateLottieAnimationCommand command = new ActivateLottieAnimationCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.closeScreen();
    }
    viewCommands.afterApply(command);
  }

  /**
   * showContent() is delivered only to views attached now. SkipStrategy leaves nothing to replay.
   */
  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showContent();
    }
    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy: the location is kept until one view has applied it, then dropped.
   */
  @Override
  public void moveMapToPointInSearchOnMapScreen(Location location) {
    MoveMapToPointInSearchOnMapScreenCommand command =
        new MoveMapToPointInSearchOnMapScreenCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.moveMapToPointInSearchOnMapScreen(location);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The cost arrives as a String and is passed through unparsed. The newest SetCostIntCommand is
   * the only one kept for a view that attaches later.
   */
  @Override
  public void setCostInt(String cost) {
    SetCostIntCommand command = new SetCostIntCommand(cost);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setCostInt(cost);
    }
    viewCommands.afterApply(command);
  }

  /**
   * ClearMapCommand uses OneExecutionStateStrategy. A clear requested while detached runs once on
   * the next attach, before any commands queued after it, because replay follows queue order.
   */
  @Override
  public void clearMap() {
    ClearMapCommand command = new ClearMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.clearMap();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void hideCallButton() {
    // hideCallButton() and showMap() use different tags with SkipStrategy. Their order is preserved
    // only for currently attached views, never on replay.
    HideDispatcherCallButtonCommand command = new HideDispatcherCallButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideCallButton();
    }
    viewCommands.afterApply(command);
  }

  /**
   * colorFilterId and point are forwarded unchanged. The SkipStrategy command means circle markers
   * added while detached are lost.
   */
  @Override
  public void addMarkersCircleAddress(int colorFilterId, GeoPoint point) {
    AddMarkersCircleAddressCommand command =
        new AddMarkersCircleAddressCommand(colorFilterId, point);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addMarkersCircleAddress(colorFilterId, point);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy, like setDefaultTileSource. Only views attached now switch tile source.
   */
  @Override
  public void setYandexTileSource() {
    SetYandexTileSourceCommand command = new SetYandexTileSourceCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setYandexTileSource();
    }
    viewCommands.afterApply(command);
  }

  /**
   * The parameter is named db here and stored in the command's model field. SkipStrategy keeps no
   * copy for later views.
   */
  @Override
  public void addCustomMarker(CustomMarkerModel db) {
    AddCustomMarkerCommand command = new AddCustomMarkerCommand(db);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addCustomMarker(db);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The command built here is ShowDispatcherCallButtonCommand, whose apply() calls showMap(). It
   * uses SkipStrategy, so it is not replayed.
   */
  @Override
  public void showMap() {
    ShowDispatcherCallButtonCommand command = new ShowDispatcherCallButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showMap();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Shows the marker on current views only. No pickup-marker command is queued.
   */
  @Override
  public void showPickupPointMarker(PickupPointMarker pickupPointMarker) {
    ShowPickupPointMarkerCommand command = new ShowPickupPointMarkerCommand(pickupPointMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPickupPointMarker(pickupPointMarker);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The RideOrder is wrapped in ActivateWidgetCommand with AddToEndSingleStrategy. A view that
   * attaches later gets showOrderWidgets() with the newest order passed here.
   */
  @Override
  public void showOrderWidgets(RideOrder widget) {
    ActivateWidgetCommand command = new ActivateWidgetCommand(widget);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderWidgets(widget);
    }
    viewCommands.afterApply(command);
  }

  /**
   * cost is stored in the command's info field, next to orderCost and currency. The command uses
   * SkipStrategy, so price fields set while detached are lost.
   */
  @Override
  public void setPriceFields(Cost cost, BigDecimal orderCost, String currency) {
    SetPriceFieldsCommand command = new SetPriceFieldsCommand(cost, orderCost, currency);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setPriceFields(cost, orderCost, currency);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The message is stored in the command's text field. AddToEndSingleStrategy keeps only the
   * latest search info text for a view that attaches later.
   */
  @Override
  public void updateOrderStatusSearchInfoText(String message) {
    UpdateOrderStatusSearchInfoTextCommand command =
        new UpdateOrderStatusSearchInfoTextCommand(message);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateOrderStatusSearchInfoText(message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showComment(String comment) {
    // showComment() is sent under the tag "showComment" with SkipStrategy. Comments set while
    // detached are never shown.
    ShowCommentCommand command = new ShowCommentCommand(comment);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showComment(comment);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SetEnabledClickableCommand keeps only the newest flag. Calling with false and then true leaves
   * only true queued.
   */
  @Override
  public void isEnabledClickable(boolean enable) {
    SetEnabledClickableCommand command = new SetEnabledClickableCommand(enable);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.isEnabledClickable(enable);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Mirrors cameraZoomMinus with its own command kind, so one zoom-in and one zoom-out step can
   * sit in the queue at the same time, in the order of their latest calls.
   */
  @Override
  public void cameraZoomPlus() {
    CameraZoomPlusCommand command = new CameraZoomPlusCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.cameraZoomPlus();
    }
    viewCommands.afterApply(command);
  }

  /**
   * ShowCarMarkerCommand uses OneExecutionStateStrategy. A show requested while detached is
   * applied once on attach, in call order with any queued hide.
   */
  @Override
  public void showCarMarker(Marker car) {
    ShowCarMarkerCommand command = new ShowCarMarkerCommand(car);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCarMarker(car);
    }
    viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy, so hiding the fixed-price scene affects only views attached at call time.
   */
  @Override
  public void hideFixPriceScene() {
    HideFixPriceSceneCommand command = new HideFixPriceSceneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideFixPriceScene();
    }
    viewCommands.afterApply(command);
  }

  /**
   * ShowCallButtonCommand is a different kind from HideDispatcherCallButtonCommand, and both use
   * SkipStrategy. Neither can undo the other in the queue.
   */
  @Override
  public void showCallButton() {
    ShowCallButtonCommand command = new ShowCallButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallButton();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Chat controls are shown on current views only. SkipStrategy leaves nothing queued.
   */
  @Override
  public void showChatControls() {
    ShowChatControlsCommand command = new ShowChatControlsCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showChatControls();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Holds isActive until apply() runs. Under OneExecutionStateStrategy the queue drops this
   * command once afterApply runs, either right after a live call or after its one replay.
   */
  public class SetOrderDelayMenuStatusCommand
      extends ViewCommand<OrderProcessingView> {
    public final boolean isActive;

    SetOrderDelayMenuStatusCommand(boolean isActive) {
      // The first constructor argument is the command's tag, and the second picks the strategy
      // class that manages it in the queue.
      super("setOrderDelayMenuStatus", OneExecutionStateStrategy.class);
      this.isActive = isActive;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setOrderDelayMenuStatus(isActive);
    }
  }

  /**
   * Carries one polyline point with its index and degrees. The fields are public and final, so
   * they are fixed once the command is built.
   */
  public class AddPolylinePositionCommand extends ViewCommand<OrderProcessingView> {
    public final int index;
    public final float degrees;
    public final GeoPoint geoPoint;

    AddPolylinePositionCommand(int index, float degrees, GeoPoint geoPoint) {
      super("addPolylinePosition", SkipStrategy.class);
      this.index = index;
      this.degrees = degrees;
      this.geoPoint = geoPoint;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addPolylinePosition(index, degrees, geoPoint);
    }
  }

  /**
   * No arguments: apply() only calls removeRoute().
   */
  public class RemoveRouteCommand extends ViewCommand<OrderProcessingView> {
    RemoveRouteCommand() {
      super("removeRoute", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removeRoute();
    }
  }

  /**
   * Wraps the marker for smoothMoveToPickupPoint. Under SkipStrategy the object exists only for
   * the duration of the live call.
   */
  public class SmoothMoveToPickupPointCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pointMarker;

    SmoothMoveToPickupPointCommand(PickupPointMarker pointMarker) {
      super("smoothMoveToPickupPoint", SkipStrategy.class);
      this.pointMarker = pointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.smoothMoveToPickupPoint(pointMarker);
    }
  }

  /**
   * Stores the pickup marker for showPickupPointMarker. It is never kept in the queue.
   */
  public class ShowPickupPointMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pickupPointMarker;

    ShowPickupPointMarkerCommand(PickupPointMarker pickupPointMarker) {
      super("showPickupPointMarker", SkipStrategy.class);
      this.pickupPointMarker = pickupPointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPickupPointMarker(pickupPointMarker);
    }
  }

  /**
   * Stores the pickup marker for hidePickupPointMarker under SkipStrategy.
   */
  public class HidePickupPointMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pickupPointMarker;

    HidePickupPointMarkerCommand(PickupPointMarker pickupPointMarker) {
      super("hidePickupPointMarker", SkipStrategy.class);
      this.pickupPointMarker = pickupPointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hidePickupPointMarker(pickupPointMarker);
    }
  }

  /**
   * Stores the pickup marker for removePickupPointMarker under SkipStrategy.
   */
  public class RemovePickupPointMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pickupPointMarker;

    RemovePickupPointMarkerCommand(PickupPointMarker pickupPointMarker) {
      super("removePickupPointMarker", SkipStrategy.class);
      this.pickupPointMarker = pickupPointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removePickupPointMarker(pickupPointMarker);
    }
  }

  /**
   * Stores the pickup marker for addPickupPointMarker. SkipStrategy means the queue holds no
   * markers to rebuild.
   */
  public class AddPickupPointMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pickupPointMarker;

    AddPickupPointMarkerCommand(PickupPointMarker pickupPointMarker) {
      super("addPickupPointMarker", SkipStrategy.class);
      this.pickupPointMarker = pickupPointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addPickupPointMarker(pickupPointMarker);
    }
  }

  /**
   * apply() calls hidePickupPointBubbleMarkerWithAnim with the stored bubble. It is not kept in
   * the queue.
   */
  public class HidePickupPointBubbleMarkerWithAnimCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pointBubbleMarker;

    HidePickupPointBubbleMarkerWithAnimCommand(PickupPointBubble pointBubbleMarker) {
      super("hidePickupPointBubbleMarkerWithAnim", SkipStrategy.class);
      this.pointBubbleMarker = pointBubbleMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hidePickupPointBubbleMarkerWithAnim(pointBubbleMarker);
    }
  }

  /**
   * Bubble show command. It uses SkipStrategy like the other three bubble commands.
   */
  public class ShowPickupPointBubbleMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pointBubbleMarker;

    ShowPickupPointBubbleMarkerCommand(PickupPointBubble pointBubbleMarker) {
      super("showPickupPointBubbleMarker", SkipStrategy.class);
      this.pointBubbleMarker = pointBubbleMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPickupPointBubbleMarker(pointBubbleMarker);
    }
  }

  /**
   * Bubble remove command under SkipStrategy.
   */
  public class RemovePickupPointBubbleMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pointBubbleMarker;

    RemovePickupPointBubbleMarkerCommand(PickupPointBubble pointBubbleMarker) {
      super("removePickupPointBubbleMarker", SkipStrategy.class);
      this.pointBubbleMarker = pointBubbleMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removePickupPointBubbleMarker(pointBubbleMarker);
    }
  }

  /**
   * Bubble add command under SkipStrategy.
   */
  public class AddPickupPointBubbleMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pointBubbleMarker;

    AddPickupPointBubbleMarkerCommand(PickupPointBubble pointBubbleMarker) {
      super("addPickupPointBubbleMarker", SkipStrategy.class);
      this.pointBubbleMarker = pointBubbleMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addPickupPointBubbleMarker(pointBubbleMarker);
    }
  }

  /**
   * Its tag is "isEnabledClickable", the name of the view method that apply() calls.
   */
  public class SetEnabledClickableCommand extends ViewCommand<OrderProcessingView> {
    public final boolean enable;

    SetEnabledClickableCommand(boolean enable) {
      // AddToEndSingleStrategy replaces any earlier SetEnabledClickableCommand in the queue with
      // this one.
      super("isEnabledClickable", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.isEnabledClickable(enable);
    }
  }

  /**
   * Keeps driver and isLocked so apply() can pass both to addDriverMarker in the same order.
   */
  public class AddDriverMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Driver driver;
    public final boolean isLocked;

    AddDriverMarkerCommand(Driver driver, boolean isLocked) {
      super("addDriverMarker", SkipStrategy.class);
      this.driver = driver;
      this.isLocked = isLocked;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addDriverMarker(driver, isLocked);
    }
  }

  /**
   * Stores the custom marker model for addCustomMarker.
   */
  public class AddCustomMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final CustomMarkerModel model;

    AddCustomMarkerCommand(CustomMarkerModel model) {
      super("addCustomMarker", SkipStrategy.class);
      this.model = model;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addCustomMarker(model);
    }
  }

  /**
   * Stateless, so a replayed instance does exactly what the live call did: one zoom-out step.
   */
  public class CameraZoomMinusCommand extends ViewCommand<OrderProcessingView> {
    CameraZoomMinusCommand() {
      super("cameraZoomMinus", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.cameraZoomMinus();
    }
  }

  /**
   * Stateless zoom-in step, kept in the queue by AddToEndSingleStrategy.
   */
  public class CameraZoomPlusCommand extends ViewCommand<OrderProcessingView> {
    CameraZoomPlusCommand() {
      super("cameraZoomPlus", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.cameraZoomPlus();
    }
  }

  /**
   * Stores the flag model for addFlagMarker under SkipStrategy.
   */
  public class AddFlagMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final CustomMarkerModel flag;

    AddFlagMarkerCommand(CustomMarkerModel flag) {
      super("addFlagMarker", SkipStrategy.class);
      this.flag = flag;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addFlagMarker(flag);
    }
  }

  /**
   * Stateless, and kept by AddToEndSingleStrategy, so at most one hide of the current-location
   * marker is ever queued.
   */
  public class HideCurrentLocationMarkerCommand extends ViewCommand<OrderProcessingView> {
    HideCurrentLocationMarkerCommand() {
      super("hideCurrentLocationMarker", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideCurrentLocationMarker();
    }
  }

  /**
   * Keeps colorFilterId and point so apply() can pass them to addMarkersCircleAddress.
   */
  public class AddMarkersCircleAddressCommand extends ViewCommand<OrderProcessingView> {
    public final int colorFilterId;
    public final GeoPoint point;

    AddMarkersCircleAddressCommand(int colorFilterId, GeoPoint point) {
      super("addMarkersCircleAddress", SkipStrategy.class);
      this.colorFilterId = colorFilterId;
      this.point = point;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addMarkersCircleAddress(colorFilterId, point);
    }
  }

  /**
   * Holds the route points and padding for showRoutePolyline.
   */
  public class ShowRoutePolylineCommand extends ViewCommand<OrderProcessingView> {
    public final List<GeoPoint> roadOverlay;
    public final float padding;

    ShowRoutePolylineCommand(List<GeoPoint> roadOverlay, float padding) {
      super("showRoutePolyline", SkipStrategy.class);
      this.roadOverlay = roadOverlay;
      this.padding = padding;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showRoutePolyline(roadOverlay, padding);
    }
  }

  /**
   * Carries both Location objects and the zoom level, passed in the same order the view method
   * expects.
   */
  public class RestoreMapLocationAndZoomLevelCommand extends ViewCommand<OrderProcessingView> {
    public final Location mapPosition;
    public final Location sccPosition;
    public final double zoom;

    RestoreMapLocationAndZoomLevelCommand(Location mapPosition, Location sccPosition, double zoom) {
      super("restoreMapLocationAndZoomLevel", SkipStrategy.class);
      this.mapPosition = mapPosition;
      this.sccPosition = sccPosition;
      this.zoom = zoom;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.restoreMapLocationAndZoomLevel(mapPosition, sccPosition, zoom);
    }
  }

  /**
   * OneExecutionStateStrategy lets a clear wait while detached and run exactly once.
   */
  public class ClearMapCommand extends ViewCommand<OrderProcessingView> {
    ClearMapCommand() {
      super("clearMap", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.clearMap();
    }
  }

  /**
   * Holds the point list and padding for setAutoZoom under SkipStrategy.
   */
  public class SetAutoZoomCommand extends ViewCommand<OrderProcessingView> {
    public final List<GeoPoint> geoPointList;
    public final float padding;

    SetAutoZoomCommand(List<GeoPoint> geoPointList, float padding) {
      super("setAutoZoom", SkipStrategy.class);
      this.geoPointList = geoPointList;
      this.padding = padding;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setAutoZoom(geoPointList, padding);
    }
  }

  /**
   * Holds the vertical padding offset, passed on unchanged by apply().
   */
  public class SetYCentrePaddingByDpCommand extends ViewCommand<OrderProcessingView> {
    public final float offset;

    SetYCentrePaddingByDpCommand(float offset) {
      super("setYCentrePaddingByDp", SkipStrategy.class);
      this.offset = offset;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setYCentrePaddingByDp(offset);
    }
  }

  /**
   * OneExecutionStateStrategy: queued while detached and removed after it has been applied once.
   */
  public class SetCopyrightOverlayPaddingBottomCommand
      extends ViewCommand<OrderProcessingView> {
    public final float bottomPanelOffset;

    SetCopyrightOverlayPaddingBottomCommand(float bottomPanelOffset) {
      super("setCopyrightOverlayPaddingBottom", OneExecutionStateStrategy.class);
      this.bottomPanelOffset = bottomPanelOffset;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCopyrightOverlayPaddingBottom(bottomPanelOffset);
    }
  }

  /**
   * AddToEndSingleStrategy: each new instance pushes out the previous one, so the queue holds at
   * most one location update.
   */
  public class UpdatePositionOfCurrentLocationMarkerCommand
      extends ViewCommand<OrderProcessingView> {
    public final Location location;

    UpdatePositionOfCurrentLocationMarkerCommand(Location location) {
      super("updatePositionOfCurrentLocationMarker", AddToEndSingleStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updatePositionOfCurrentLocationMarker(location);
    }
  }

  /**
   * OneExecutionStateStrategy: each instance is applied once and then dropped. Instances are not
   * collapsed, so several can wait in the queue.
   */
  public class ShowCurrentLocationMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Location location;

    ShowCurrentLocationMarkerCommand(Location location) {
      super("showCurrentLocationMarker", OneExecutionStateStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCurrentLocationMarker(location);
    }
  }

  /**
   * Car-marker removal, kept in the queue only until one view has applied it.
   */
  public class RemoveCarMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Marker car;

    RemoveCarMarkerCommand(Marker car) {
      super("removeCarMarker", OneExecutionStateStrategy.class);
      this.car = car;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removeCarMarker(car);
    }
  }

  /**
   * Car-marker add command. Under OneExecutionStateStrategy it is applied once after being queued.
   */
  public class AddCarMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Marker car;

    AddCarMarkerCommand(Marker car) {
      super("addCarMarker", OneExecutionStateStrategy.class);
      this.car = car;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addCarMarker(car);
    }
  }

  /**
   * Car-marker show command under OneExecutionStateStrategy.
   */
  public class ShowCarMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Marker car;

    ShowCarMarkerCommand(Marker car) {
      super("showCarMarker", OneExecutionStateStrategy.class);
      this.car = car;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCarMarker(car);
    }
  }

  /**
   * Car-marker hide command under OneExecutionStateStrategy, the command used by hideCarMarker
   * above.
   */
  public class HideCarMarkerCommand extends ViewCommand<OrderProcessingView> {
    public final Marker car;

    HideCarMarkerCommand(Marker car) {
      super("hideCarMarker", OneExecutionStateStrategy.class);
      this.car = car;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideCarMarker(car);
    }
  }

  /**
   * Stores the location for moveMapToPointInSearchOnMapScreen and applies it once.
   */
  public class MoveMapToPointInSearchOnMapScreenCommand
      extends ViewCommand<OrderProcessingView> {
    public final Location location;

    MoveMapToPointInSearchOnMapScreenCommand(Location location) {
      super("moveMapToPointInSearchOnMapScreen", OneExecutionStateStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.moveMapToPointInSearchOnMapScreen(location);
    }
  }

  /**
   * Stores the location for moveMapToPoint and applies it once.
   */
  public class MoveMapToPointCommand extends ViewCommand<OrderProcessingView> {
    public final Location location;

    MoveMapToPointCommand(Location location) {
      super("moveMapToPoint", OneExecutionStateStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.moveMapToPoint(location);
    }
  }

  /**
   * Stateless. OneExecutionStateStrategy keeps it queued only until one view has applied it.
   */
  public class RestoreCopyrightCommand extends ViewCommand<OrderProcessingView> {
    RestoreCopyrightCommand() {
      super("restoreCopyright", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.restoreCopyright();
    }
  }

  /**
   * Stateless, under SkipStrategy.
   */
  public class ShowNoServiceZoneCommand extends ViewCommand<OrderProcessingView> {
    ShowNoServiceZoneCommand() {
      super("showNoServiceZone", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showNoServiceZone();
    }
  }

  /**
   * Stateless, under SkipStrategy.
   */
  public class ShowContentCommand extends ViewCommand<OrderProcessingView> {
    ShowContentCommand() {
      super("showContent", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showContent();
    }
  }

  /**
   * Stateless tile-source command under SkipStrategy.
   */
  public class SetDefaultTileSourceCommand extends ViewCommand<OrderProcessingView> {
    SetDefaultTileSourceCommand() {
      super("setDefaultTileSource", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setDefaultTileSource();
    }
  }

  /**
   * Stateless tile-source command under SkipStrategy, the counterpart of
   * SetDefaultTileSourceCommand.
   */
  public class SetYandexTileSourceCommand extends ViewCommand<OrderProcessingView> {
    SetYandexTileSourceCommand() {
      super("setYandexTileSource", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setYandexTileSource();
    }
  }

  /**
   * Holds the selected map type string for replaceMap, unchanged.
   */
  public class ReplaceMapCommand extends ViewCommand<OrderProcessingView> {
    public final String selectedMapType;

    ReplaceMapCommand(String selectedMapType) {
      super("replaceMap", OneExecutionStateStrategy.class);
      this.selectedMapType = selectedMapType;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.replaceMap(selectedMapType);
    }
  }

  /**
   * apply() calls hideChatBadge(). The tag and class name do not constrain which view method
   * runs.
   */
  public class HideChatBadgeCommand extends ViewCommand<OrderProcessingView> {
    HideChatBadgeCommand() {
      super("hideChatBadge", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideChatBadge();
    }
  }

  /**
   * Despite its class name and tag, apply() calls showOrderControls(). showOrderControls is the
   * only method that builds it.
   */
  public class ShowChatBadgeCommand extends ViewCommand<OrderProcessingView> {
    ShowChatBadgeCommand() {
      super("showChatBadge", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderControls();
    }
  }

  /**
   * Holds the comment text for showComment.
   */
  public class ShowCommentCommand extends ViewCommand<OrderProcessingView> {
    public final String comment;

    ShowCommentCommand(String comment) {
      super("showComment", SkipStrategy.class);
      this.comment = comment;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showComment(comment);
    }
  }

  /**
   * Holds the bonus text for setPaidByBonuses.
   */
  public class SetPaidByBonusesCommand extends ViewCommand<OrderProcessingView> {
    public final String paidByBonuses;

    SetPaidByBonusesCommand(String paidByBonuses) {
      super("setPaidByBonuses", SkipStrategy.class);
      this.paidByBonuses = paidByBonuses;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setPaidByBonuses(paidByBonuses);
    }
  }

  /**
   * Stateless fixed-price scene command under SkipStrategy.
   */
  public class ShowFixPriceButtonSceneCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceButtonSceneCommand() {
      super("showFixPriceButtonScene", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showFixPriceButtonScene();
    }
  }

  /**
   * Stateless. apply() calls showFixPriceDialogScene().
   */
  public class ShowFixPriceDialogSceneCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceDialogSceneCommand() {
      super("showFixPriceDialogScene", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showFixPriceDialogScene();
    }
  }

  /**
   * Tagged "changeFixedPrice", but apply() calls showFixedPrice with the stored cost and currency.
   */
  public class ChangeFixedPriceCommand extends ViewCommand<OrderProcessingView> {
    public final BigDecimal cost;
    public final String currency;

    ChangeFixedPriceCommand(BigDecimal cost, String currency) {
      super("changeFixedPrice", SkipStrategy.class);
      this.cost = cost;
      this.currency = currency;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showFixedPrice(cost, currency);
    }
  }

  /**
   * The Cost argument is kept in a field named info. apply() passes info, orderCost and currency
   * in that order.
   */
  public class SetPriceFieldsCommand extends ViewCommand<OrderProcessingView> {
    public final Cost info;
    public final BigDecimal orderCost;
    public final String currency;

    SetPriceFieldsCommand(Cost info, BigDecimal orderCost, String currency) {
      super("setPriceFields", SkipStrategy.class);
      this.info = info;
      this.orderCost = orderCost;
      this.currency = currency;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setPriceFields(info, orderCost, currency);
    }
  }

  /**
   * Tagged "showFixPriceDialogSceneRoot", but apply() calls showFixPriceSceneRoot().
   */
  public class ShowFixPriceDialogSceneRootCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceDialogSceneRootCommand() {
      super("showFixPriceDialogSceneRoot", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showFixPriceSceneRoot();
    }
  }

  /**
   * Tagged "hideFixPriceDialogSceneRoot", but apply() calls hideFixPriceSceneRoot().
   */
  public class HideFixPriceDialogSceneRootCommand extends ViewCommand<OrderProcessingView> {
    HideFixPriceDialogSceneRootCommand() {
      super("hideFixPriceDialogSceneRoot", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideFixPriceSceneRoot();
    }
  }

  /**
   * Stateless dialog command under SkipStrategy.
   */
  public class ShowCallDriverViaServerDialogCommand extends ViewCommand<OrderProcessingView> {
    ShowCallDriverViaServerDialogCommand() {
      super("showCallDriverViaServerDialog", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCallDriverViaServerDialog();
    }
  }

  /**
   * Stateless error-message command under SkipStrategy.
   */
  public class ShowCallDriverErrorMessageCommand extends ViewCommand<OrderProcessingView> {
    ShowCallDriverErrorMessageCommand() {
      super("showCallDriverErrorMessage", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCallDriverErrorMessage();
    }
  }

  /**
   * Holds the phone string passed to showCallDriverDialer.
   */
  public class ShowCallDriverDialerCommand extends ViewCommand<OrderProcessingView> {
    public final String phone;

    ShowCallDriverDialerCommand(String phone) {
      super("showCallDriverDialer", SkipStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCallDriverDialer(phone);
    }
  }

  /**
   * Holds the Locale for showChooseCallTypeDialog.
   */
  public class ShowChooseCallTypeDialogCommand
      extends ViewCommand<OrderProcessingView> {
    public final Locale locale;

    ShowChooseCallTypeDialogCommand(Locale locale) {
      super("showChooseCallTypeDialog", SkipStrategy.class);
      this.locale = locale;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showChooseCallTypeDialog(locale);
    }
  }

  /**
   * Stateless under SkipStrategy.
   */
  public class ShowEditOrderButtonCommand extends ViewCommand<OrderProcessingView> {
    ShowEditOrderButtonCommand() {
      super("showEditOrderButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showEditOrderButton();
    }
  }

  /**
   * Stateless under SkipStrategy.
   */
  public class HideEditOrderButtonCommand extends ViewCommand<OrderProcessingView> {
    HideEditOrderButtonCommand() {
      super("hideEditOrderButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideEditOrderButton();
    }
  }

  /**
   * apply() calls dismissDialogs(). Only one such entry is ever queued because of
   * AddToEndSingleStrategy.
   */
  public class DismissDialogsCommand extends ViewCommand<OrderProcessingView> {
    DismissDialogsCommand() {
      super("dismissDialogs", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.dismissDialogs();
    }
  }

  /**
   * The method's forceChangePayment argument is stored in the field isFirstLoad, and apply()
   * passes it back in the same position.
   */
  public class ShowOrderChangeBottomSheetCommand
      extends ViewCommand<OrderProcessingView> {
    public final OrderState order;
    public final boolean isFirstLoad;

    ShowOrderChangeBottomSheetCommand(OrderState order, boolean isFirstLoad) {
      super("showOrderChangeBottomSheet", SkipStrategy.class);
      this.order = order;
      this.isFirstLoad = isFirstLoad;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderChangeBottomSheet(order, isFirstLoad);
    }
  }

  /**
   * apply() calls hideCallButton(). hideCallButton is the only method that builds this command.
   */
  public class HideDispatcherCallButtonCommand
      extends ViewCommand<OrderProcessingView> {
    HideDispatcherCallButtonCommand() {
      super("hideDispatcherCallButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideCallButton();
    }
  }

  /**
   * apply() calls showMap(). showMap is the only method that builds this command.
   */
  public class ShowDispatcherCallButtonCommand
      extends ViewCommand<OrderProcessingView> {
    ShowDispatcherCallButtonCommand() {
      super("showDispatcherCallButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showMap();
    }
  }

  /**
   * Holds the icon resource id in icon. It is tagged "setPaymentIconDrawable", and apply() calls
   * setPaymentIcon.
   */
  public class SetPaymentIconDrawableCommand extends ViewCommand<OrderProcessingView> {
    public final int icon;

    SetPaymentIconDrawableCommand(int icon) {
      super("setPaymentIconDrawable", AddToEndSingleStrategy.class);
      this.icon = icon;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setPaymentIcon(icon);
    }
  }

  /**
   * Holds the payment text under AddToEndSingleStrategy.
   */
  public class SetPaymentTextCommand extends ViewCommand<OrderProcessingView> {
    public final String text;

    SetPaymentTextCommand(String text) {
      super("setPaymentText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setPaymentText(text);
    }
  }

  /**
   * Holds the currency sign, and apply() calls setCurrencySign.
   */
  public class SetSignCommand extends ViewCommand<OrderProcessingView> {
    public final String sign;

    SetSignCommand(String sign) {
      super("setSign", AddToEndSingleStrategy.class);
      this.sign = sign;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCurrencySign(sign);
    }
  }

  /**
   * The field is spelled costReminder, while apply() calls setCostRemainder with it.
   */
  public class SetCostReminderCommand extends ViewCommand<OrderProcessingView> {
    public final String costReminder;

    SetCostReminderCommand(String costReminder) {
      super("setCostReminder", AddToEndSingleStrategy.class);
      this.costReminder = costReminder;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCostRemainder(costReminder);
    }
  }

  /**
   * Holds the whole-cost text as a String for setCostInt.
   */
  public class SetCostIntCommand extends ViewCommand<OrderProcessingView> {
    public final String cost;

    SetCostIntCommand(String cost) {
      super("setCostInt", AddToEndSingleStrategy.class);
      this.cost = cost;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCostInt(cost);
    }
  }

  /**
   * Holds the cost prefix text for setCostPrefixText.
   */
  public class CostPrefixTextCommand extends ViewCommand<OrderProcessingView> {
    public final String prefix;

    CostPrefixTextCommand(String prefix) {
      super("costPrefixText", AddToEndSingleStrategy.class);
      this.prefix = prefix;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCostPrefixText(prefix);
    }
  }

  /**
   * The fields zoom and padding hold the unit and size passed to setCostPrefixTextSize, and
   * apply() passes them back in that order.
   */
  public class CostPrefixTextSizeCommand extends ViewCommand<OrderProcessingView> {
    public final int zoom;
    public final float padding;

    CostPrefixTextSizeCommand(int zoom, float padding) {
      super("costPrefixTextSize", AddToEndSingleStrategy.class);
      this.zoom = zoom;
      this.padding = padding;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCostPrefixTextSize(zoom, padding);
    }
  }

  /**
   * Tagged "activateWidget". apply() calls showOrderWidgets with the stored RideOrder.
   */
  public class ActivateWidgetCommand extends ViewCommand<OrderProcessingView> {
    public final RideOrder widget;

    ActivateWidgetCommand(RideOrder widget) {
      super("activateWidget", AddToEndSingleStrategy.class);
      this.widget = widget;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderWidgets(widget);
    }
  }

  /**
   * Tagged "activateMap". apply() calls attachMap().
   */
  public class ActivateMapCommand extends ViewCommand<OrderProcessingView> {
    ActivateMapCommand() {
      super("activateMap", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.attachMap();
    }
  }

  /**
   * Tagged "setStateBottomPanel". apply() calls setBottomSheetState with the stored int.
   */
  public class SetStateBottomPanelCommand extends ViewCommand<OrderProcessingView> {
    public final int state;

    SetStateBottomPanelCommand(int state) {
      super("setStateBottomPanel", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setBottomSheetState(state);
    }
  }

  /**
   * The message is kept in the field text and passed to updateOrderStatusSearchInfoText.
   */
  public class UpdateOrderStatusSearchInfoTextCommand
      extends ViewCommand<OrderProcessingView> {
    public final String text;

    UpdateOrderStatusSearchInfoTextCommand(String text) {
      super("updateOrderStatusSearchInfoText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateOrderStatusSearchInfoText(text);
    }
  }

  /**
   * Holds the car alias for updateCarAlias.
   */
  public class UpdateCarAliasCommand extends ViewCommand<OrderProcessingView> {
    public final String alias;

    UpdateCarAliasCommand(String alias) {
      super("updateCarAlias", AddToEndSingleStrategy.class);
      this.alias = alias;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateCarAlias(alias);
    }
  }

  /**
   * Holds the car colour text for updateCarColor.
   */
  public class UpdateCarColorCommand extends ViewCommand<OrderProcessingView> {
    public final String color;

    UpdateCarColorCommand(String color) {
      super("updateCarColor", AddToEndSingleStrategy.class);
      this.color = color;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateCarColor(color);
    }
  }

  /**
   * Holds the registration number for updateCarRegNum.
   */
  public class UpdateCarRegNumCommand extends ViewCommand<OrderProcessingView> {
    public final String regNum;

    UpdateCarRegNumCommand(String regNum) {
      super("updateCarRegNum", AddToEndSingleStrategy.class);
      this.regNum = regNum;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateCarRegNum(regNum);
    }
  }

  /**
   * Tagged "showOrderStateItemCarCont". apply() calls setCarInfoVisible with the stored flag.
   */
  public class ShowOrderStateItemCarContCommand
      extends ViewCommand<OrderProcessingView> {
    public final boolean visible;

    ShowOrderStateItemCarContCommand(boolean visible) {
      super("showOrderStateItemCarCont", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setCarInfoVisible(visible);
    }
  }

  /**
   * Holds the message id in result for showResultCancelOrder.
   */
  public class ShowResultCancelOrderCommand extends ViewCommand<OrderProcessingView> {
    public final int result;

    ShowResultCancelOrderCommand(int result) {
      super("showResultCancelOrder", AddToEndSingleStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showResultCancelOrder(result);
    }
  }

  /**
   * Stateless dialog command under SkipStrategy.
   */
  public class ShowCancelOrderAlertDialogCommand
      extends ViewCommand<OrderProcessingView> {
    ShowCancelOrderAlertDialogCommand() {
      super("showCancelOrderAlertDialog", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCancelOrderAlertDialog();
    }
  }

  /**
   * Keeps the order state and description together, so a replay always gives a matching pair.
   */
  public class UpdateOrderStateDescriptionCommand extends ViewCommand<OrderProcessingView> {
    public final OrderState order;
    public final String description;

    UpdateOrderStateDescriptionCommand(OrderState order, String description) {
      super("updateOrderStateDescription", AddToEndSingleStrategy.class);
      this.order = order;
      this.description = description;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateOrderStateDescription(order, description);
    }
  }

  /**
   * Tagged "activateLottieAnimation". apply() calls closeScreen(), and AddToEndSingleStrategy
   * keeps it queued.
   */
  public class ActivateLottieAnimationCommand
      extends ViewCommand<OrderProcessingView> {
    ActivateLottieAnimationCommand() {
      super("activateLottieAnimation", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * Tagged "updateUIScreen". apply() calls showOrderStateView with the stored OrderState.
   */
  public class UpdateUIScreenCommand extends ViewCommand<OrderProcessingView> {
    public final OrderState order;

    UpdateUIScreenCommand(OrderState order) {
      super("updateUIScreen", AddToEndSingleStrategy.class);
      this.order = order;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderStateView(order);
    }
  }

  /**
   * Stateless fixed-price scene command under SkipStrategy.
   */
  public class HideFixPriceSceneCommand extends ViewCommand<OrderProcessingView> {
    HideFixPriceSceneCommand() {
      super("hideFixPriceScene", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideFixPriceScene();
    }
  }

  /**
   * Stateless. apply() calls showCallButton().
   */
  public class ShowCallButtonCommand extends ViewCommand<OrderProcessingView> {
    ShowCallButtonCommand() {
      super("showCallButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCallButton();
    }
  }

  /**
   * Stateless. apply() calls showChatControls().
   */
  public class ShowChatControlsCommand extends ViewCommand<OrderProcessingView> {
    ShowChatControlsCommand() {
      super("showChatControls", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showChatControls();
    }
  }
}
