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
 * Moxy view state that stands between the presenter and every attached OrderProcessingView. Each
 * interface call is wrapped in a ViewCommand whose strategy decides whether it is kept in the
 * command queue and replayed to a view that attaches or re-attaches later.
 */
public class OrderProcessingViewState extends MvpViewState<OrderProcessingView> implements OrderProcessingView{


  @Override
  public void showDriverSearch() {
    // The command class and its tag differ from the method name, but apply() still calls
    // showDriverSearch(). AddToEndSingleStrategy replaces earlier queued commands that share the
    // tag "showCancelOrderAlertDialog", so the latest call wins on replay.
    ShowCancelOrderAlertDialogCommand command = new ShowCancelOrderAlertDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showDriverSearch();
    }
    viewCommands.afterApply(command);
  }




  @Override
  public void showOrderCancelled() {
    // Queued under the tag "showFixPriceDialogScene" with SkipStrategy, so showOrderCancelled() is
    // never replayed to a view that attaches later. It reaches only views attached at the moment
    // of the call.
    ShowFixPriceDialogSceneCommand command = new ShowFixPriceDialogSceneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderCancelled();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showStatusText(String alias) {
    // AddToEndSingleStrategy with tag "updateCarAlias" keeps only the most recent status text for
    // replay. For example, calls with "A" then "B" leave only "B" to be shown on re-attach.
    UpdateCarAliasCommand command = new UpdateCarAliasCommand(alias);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showStatusText(alias);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setButtonEnabled(boolean visible) {
    // Only the last enabled flag is kept for replay under the tag "showOrderStateItemCarCont". A
    // view that re-attaches gets the final value, not every toggle.
    ShowOrderStateItemCarContCommand command = new ShowOrderStateItemCarContCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setButtonEnabled(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCallDriver() {
    // SkipStrategy under the tag "showCallDriverErrorMessage" means showCallDriver() is delivered
    // only to views attached right now.
    ShowCallDriverErrorMessageCommand command = new ShowCallDriverErrorMessageCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallDriver();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void hideCallDriver() {
    // The tag "hideChatBadge" is independent of the "showChatBadge" tag used by
    // showOrderControls(). Both use SkipStrategy, so neither is replayed and no pairing between
    // them is tracked.
    HideChatBadgeCommand command = new HideChatBadgeCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideCallDriver();
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showPrice(BigDecimal cost, String currency) {
    // Price updates use SkipStrategy under the tag "changeFixedPrice", so a re-attached view gets
    // no price from this path. showOrderSummary uses a separate, also non-replayed, command.
    ChangeFixedPriceCommand command = new ChangeFixedPriceCommand(cost, currency);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPrice(cost, currency);
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showPickupAddress(String name) {
    // The stored field is named color, but it carries the pickup address name. Only the latest
    // value under the tag "updateCarColor" is replayed.
    UpdateCarColorCommand command = new UpdateCarColorCommand(name);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPickupAddress(name);
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showDriverName(String name) {
    // The pickup-address, driver-name, car-model and comment texts each have their own tag. A call
    // to one never evicts the replayed value of another.
    SetCostReminderCommand command = new SetCostReminderCommand(name);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showDriverName(name);
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showRouteError() {
    // showRouteError() is queued as "activateMap" with AddToEndSingleStrategy. A re-attached view
    // is shown the route error again until the queue entry is replaced by another call of this
    // same method.
    ActivateMapCommand command = new ActivateMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showRouteError();
    }
    viewCommands.afterApply(command);
  }




  @Override
  public void hideProgress() {
    // hideProgress() travels under the tag "hideFixPriceDialogSceneRoot" with SkipStrategy. A view
    // that attaches after this call keeps whatever progress state it builds itself.
    HideFixPriceDialogSceneRootCommand command = new HideFixPriceDialogSceneRootCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideProgress();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDestinationAddress(String address) {
    // The address is stored in a field named text under the tag "setPaymentText". Only the last
    // destination address is replayed.
    SetPaymentTextCommand command = new SetPaymentTextCommand(address);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showDestinationAddress(address);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCarModel(String model) {
    SetSignCommand command = new SetSignCommand(model);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCarModel(model);
    }
    viewCommands.afterApply(command);
  }


  @Override
  public void showEta(String eta) {
    // The ETA string is stored as regNum under the tag "updateCarRegNum". The newest value
    // replaces older ones for replay.
    UpdateCarRegNumCommand command = new UpdateCarRegNumCommand(eta);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showEta(eta);
    }
    viewCommands.afterApply(command);
  }




  @Override
  public void hideDriverSearch() {
    ShowCallDriverViaServerDialogCommand command = new ShowCallDriverViaServerDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideDriverSearch();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void hideOrderControls() {
    ShowEditOrderButtonCommand command = new ShowEditOrderButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideOrderControls();
    }
    viewCommands.afterApply(command);
  }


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
  public void setOrderState(OrderState orderState, boolean isFirstLoad) {
    // setOrderState uses SkipStrategy. An isFirstLoad value of true reaches only views attached
    // now, and a later attach never sees it replayed.
    ShowOrderChangeBottomSheetCommand command =
        new ShowOrderChangeBottomSheetCommand(orderState, isFirstLoad);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setOrderState(orderState, isFirstLoad);
    }
    viewCommands.afterApply(command);
  }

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


  @Override
  public void showChat() {
    ShowFixPriceDialogSceneRootCommand command = new ShowFixPriceDialogSceneRootCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showChat();
    }
    viewCommands.afterApply(command);
  }


  @Override
  public void hideChat() {
    HideEditOrderButtonCommand command = new HideEditOrderButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideChat();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showRetry() {
    ShowFixPriceButtonSceneCommand command = new ShowFixPriceButtonSceneCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showRetry();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showZoom(int zoom, float padding) {
    // The tag "costPrefixTextSize" keeps only the last zoom and padding pair for replay.
    CostPrefixTextSizeCommand command = new CostPrefixTextSizeCommand(zoom, padding);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showZoom(zoom, padding);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDriverRating(int rating) {
    // The rating int is stored as result under the tag "showResultCancelOrder". Only the latest
    // rating is replayed.
    ShowResultCancelOrderCommand command = new ShowResultCancelOrderCommand(rating);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showDriverRating(rating);
    }
    viewCommands.afterApply(command);
  }


  @Override
  public void showPhone(String phone) {
    // The phone string is stored as prefix. Only the last one is kept under the tag
    // "costPrefixText".
    CostPrefixTextCommand command = new CostPrefixTextCommand(phone);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPhone(phone);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showWaitTime(int time) {
    // The wait time is stored as state. AddToEndSingleStrategy keeps just the last value, so
    // replay shows the final time, not a countdown.
    SetStateBottomPanelCommand command = new SetStateBottomPanelCommand(time);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showWaitTime(time);
    }
    viewCommands.afterApply(command);
  }


  @Override
  public void showOrderStateView(OrderState orderState) {
    // The latest order state view is replayed to any view that attaches. Each new call replaces
    // the previous entry tagged "updateUIScreen".
    UpdateUIScreenCommand command = new UpdateUIScreenCommand(orderState);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderStateView(orderState);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showProgressValue(int value) {
    // The progress int is stored as icon. Only the newest value is replayed.
    SetPaymentIconDrawableCommand command = new SetPaymentIconDrawableCommand(value);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showProgressValue(value);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showStateMessage(OrderState orderState, String message) {
    UpdateOrderStateDescriptionCommand command =
        new UpdateOrderStateDescriptionCommand(orderState, message);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showStateMessage(orderState, message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setLocale(Locale locale) {
    // setLocale uses SkipStrategy. A view created after this call does not receive the locale from
    // this state.
    ShowChooseCallTypeDialogCommand command = new ShowChooseCallTypeDialogCommand(locale);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setLocale(locale);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showTitle(String phone) {
    // The title travels in a field named phone under the tag "showCallDriverDialer". It is not
    // replayed.
    ShowCallDriverDialerCommand command = new ShowCallDriverDialerCommand(phone);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showTitle(phone);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showSubtitle(String paidByBonuses) {
    SetPaidByBonusesCommand command = new SetPaidByBonusesCommand(paidByBonuses);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showSubtitle(paidByBonuses);
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showNoRoute() {
    // showNoRoute() is queued as "dismissDialogs" with AddToEndSingleStrategy, so the no-route
    // state is re-shown on every re-attach until replaced.
    DismissDialogsCommand command = new DismissDialogsCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showNoRoute();
    }
    viewCommands.afterApply(command);
  }




  @Override
  public void closeScreen() {
    // closeScreen() is kept with AddToEndSingleStrategy under the tag "activateLottieAnimation". A
    // view re-attaching after this call receives closeScreen() again.
    ActivateLottieAnimationCommand command = new ActivateLottieAnimationCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.closeScreen();
    }
    viewCommands.afterApply(command);
  }



  @Override
  public void showComment(String comment) {
    SetCostIntCommand command = new SetCostIntCommand(comment);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showComment(comment);
    }
    viewCommands.afterApply(command);
  }


  @Override
  public void hideMap() {
    // hideMap() and showMap() use different tags with SkipStrategy. Their order is preserved only
    // for currently attached views, never on replay.
    HideDispatcherCallButtonCommand command = new HideDispatcherCallButtonCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideMap();
    }
    viewCommands.afterApply(command);
  }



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

  @Override
  public void showActiveOrder(RideOrder widget) {
    // Only the latest active order is replayed. A RideOrder given earlier is released from the
    // queue when a newer one replaces it.
    ActivateWidgetCommand command = new ActivateWidgetCommand(widget);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showActiveOrder(widget);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showOrderSummary(Cost cost, BigDecimal orderCost, String currency) {
    SetPriceFieldsCommand command = new SetPriceFieldsCommand(cost, orderCost, currency);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showOrderSummary(cost, orderCost, currency);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showMessage(String message) {
    UpdateOrderStatusSearchInfoTextCommand command =
        new UpdateOrderStatusSearchInfoTextCommand(message);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showMessage(message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String error) {
    // showError() is sent under the tag "showComment" with SkipStrategy. Errors raised while
    // detached are never shown.
    ShowCommentCommand command = new ShowCommentCommand(error);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showError(error);
    }
    viewCommands.afterApply(command);
  }




  @Override
  public void hideFixPriceScene() {
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hideFixPriceScene();
    }
  }

  @Override
  public void showCallButton() {
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showCallButton();
    }
  }

  @Override
  public void showChatControls() {
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showChatControls();
    }
  }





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
   * apply() calls hideCallDriver(). The tag and class name do not constrain which view method
   * runs.
   */
  public class HideChatBadgeCommand extends ViewCommand<OrderProcessingView> {
    HideChatBadgeCommand() {
      super("hideChatBadge", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideCallDriver();
    }
  }

  public class ShowChatBadgeCommand extends ViewCommand<OrderProcessingView> {
    ShowChatBadgeCommand() {
      super("showChatBadge", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderControls();
    }
  }

  public class ShowCommentCommand extends ViewCommand<OrderProcessingView> {
    public final String comment;

    ShowCommentCommand(String comment) {
      super("showComment", SkipStrategy.class);
      this.comment = comment;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showError(comment);
    }
  }

  public class SetPaidByBonusesCommand extends ViewCommand<OrderProcessingView> {
    public final String paidByBonuses;

    SetPaidByBonusesCommand(String paidByBonuses) {
      super("setPaidByBonuses", SkipStrategy.class);
      this.paidByBonuses = paidByBonuses;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showSubtitle(paidByBonuses);
    }
  }

  public class ShowFixPriceButtonSceneCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceButtonSceneCommand() {
      super("showFixPriceButtonScene", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showRetry();
    }
  }

  public class ShowFixPriceDialogSceneCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceDialogSceneCommand() {
      super("showFixPriceDialogScene", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showOrderCancelled();
    }
  }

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
      mvpView.showPrice(cost, currency);
    }
  }

  /**
   * The Cost object is stored as info and passed unchanged with orderCost and currency.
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
      mvpView.showOrderSummary(info, orderCost, currency);
    }
  }

  public class ShowFixPriceDialogSceneRootCommand extends ViewCommand<OrderProcessingView> {
    ShowFixPriceDialogSceneRootCommand() {
      super("showFixPriceDialogSceneRoot", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showChat();
    }
  }

  public class HideFixPriceDialogSceneRootCommand extends ViewCommand<OrderProcessingView> {
    HideFixPriceDialogSceneRootCommand() {
      super("hideFixPriceDialogSceneRoot", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowCallDriverViaServerDialogCommand extends ViewCommand<OrderProcessingView> {
    ShowCallDriverViaServerDialogCommand() {
      super("showCallDriverViaServerDialog", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideDriverSearch();
    }
  }

  public class ShowCallDriverErrorMessageCommand extends ViewCommand<OrderProcessingView> {
    ShowCallDriverErrorMessageCommand() {
      super("showCallDriverErrorMessage", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCallDriver();
    }
  }

  public class ShowCallDriverDialerCommand extends ViewCommand<OrderProcessingView> {
    public final String phone;

    ShowCallDriverDialerCommand(String phone) {
      super("showCallDriverDialer", SkipStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showTitle(phone);
    }
  }

  public class ShowChooseCallTypeDialogCommand
      extends ViewCommand<OrderProcessingView> {
    public final Locale locale;

    ShowChooseCallTypeDialogCommand(Locale locale) {
      super("showChooseCallTypeDialog", SkipStrategy.class);
      this.locale = locale;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setLocale(locale);
    }
  }

  public class ShowEditOrderButtonCommand extends ViewCommand<OrderProcessingView> {
    ShowEditOrderButtonCommand() {
      super("showEditOrderButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideOrderControls();
    }
  }

  public class HideEditOrderButtonCommand extends ViewCommand<OrderProcessingView> {
    HideEditOrderButtonCommand() {
      super("hideEditOrderButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideChat();
    }
  }

  /**
   * apply() calls showNoRoute(). Only one such entry is ever queued because of
   * AddToEndSingleStrategy.
   */
  public class DismissDialogsCommand extends ViewCommand<OrderProcessingView> {
    DismissDialogsCommand() {
      super("dismissDialogs", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showNoRoute();
    }
  }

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
      mvpView.setOrderState(order, isFirstLoad);
    }
  }

  public class HideDispatcherCallButtonCommand
      extends ViewCommand<OrderProcessingView> {
    HideDispatcherCallButtonCommand() {
      super("hideDispatcherCallButton", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hideMap();
    }
  }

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

  public class SetPaymentIconDrawableCommand extends ViewCommand<OrderProcessingView> {
    public final int icon;

    SetPaymentIconDrawableCommand(int icon) {
      super("setPaymentIconDrawable", AddToEndSingleStrategy.class);
      this.icon = icon;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showProgressValue(icon);
    }
  }

  public class SetPaymentTextCommand extends ViewCommand<OrderProcessingView> {
    public final String text;

    SetPaymentTextCommand(String text) {
      super("setPaymentText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showDestinationAddress(text);
    }
  }

  public class SetSignCommand extends ViewCommand<OrderProcessingView> {
    public final String sign;

    SetSignCommand(String sign) {
      super("setSign", AddToEndSingleStrategy.class);
      this.sign = sign;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showCarModel(sign);
    }
  }

  public class SetCostReminderCommand extends ViewCommand<OrderProcessingView> {
    public final String costReminder;

    SetCostReminderCommand(String costReminder) {
      super("setCostReminder", AddToEndSingleStrategy.class);
      this.costReminder = costReminder;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showDriverName(costReminder);
    }
  }

  public class SetCostIntCommand extends ViewCommand<OrderProcessingView> {
    public final String cost;

    SetCostIntCommand(String cost) {
      super("setCostInt", AddToEndSingleStrategy.class);
      this.cost = cost;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showComment(cost);
    }
  }

  public class CostPrefixTextCommand extends ViewCommand<OrderProcessingView> {
    public final String prefix;

    CostPrefixTextCommand(String prefix) {
      super("costPrefixText", AddToEndSingleStrategy.class);
      this.prefix = prefix;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPhone(prefix);
    }
  }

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
      mvpView.showZoom(zoom, padding);
    }
  }

  public class ActivateWidgetCommand extends ViewCommand<OrderProcessingView> {
    public final RideOrder widget;

    ActivateWidgetCommand(RideOrder widget) {
      super("activateWidget", AddToEndSingleStrategy.class);
      this.widget = widget;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showActiveOrder(widget);
    }
  }

  public class ActivateMapCommand extends ViewCommand<OrderProcessingView> {
    ActivateMapCommand() {
      super("activateMap", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showRouteError();
    }
  }

  public class SetStateBottomPanelCommand extends ViewCommand<OrderProcessingView> {
    public final int state;

    SetStateBottomPanelCommand(int state) {
      super("setStateBottomPanel", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showWaitTime(state);
    }
  }

  public class UpdateOrderStatusSearchInfoTextCommand
      extends ViewCommand<OrderProcessingView> {
    public final String text;

    UpdateOrderStatusSearchInfoTextCommand(String text) {
      super("updateOrderStatusSearchInfoText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showMessage(text);
    }
  }

  public class UpdateCarAliasCommand extends ViewCommand<OrderProcessingView> {
    public final String alias;

    UpdateCarAliasCommand(String alias) {
      super("updateCarAlias", AddToEndSingleStrategy.class);
      this.alias = alias;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showStatusText(alias);
    }
  }

  public class UpdateCarColorCommand extends ViewCommand<OrderProcessingView> {
    public final String color;

    UpdateCarColorCommand(String color) {
      super("updateCarColor", AddToEndSingleStrategy.class);
      this.color = color;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPickupAddress(color);
    }
  }

  public class UpdateCarRegNumCommand extends ViewCommand<OrderProcessingView> {
    public final String regNum;

    UpdateCarRegNumCommand(String regNum) {
      super("updateCarRegNum", AddToEndSingleStrategy.class);
      this.regNum = regNum;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showEta(regNum);
    }
  }

  public class ShowOrderStateItemCarContCommand
      extends ViewCommand<OrderProcessingView> {
    public final boolean visible;

    ShowOrderStateItemCarContCommand(boolean visible) {
      super("showOrderStateItemCarCont", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setButtonEnabled(visible);
    }
  }

  public class ShowResultCancelOrderCommand extends ViewCommand<OrderProcessingView> {
    public final int result;

    ShowResultCancelOrderCommand(int result) {
      super("showResultCancelOrder", AddToEndSingleStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showDriverRating(result);
    }
  }

  public class ShowCancelOrderAlertDialogCommand
      extends ViewCommand<OrderProcessingView> {
    ShowCancelOrderAlertDialogCommand() {
      super("showCancelOrderAlertDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showDriverSearch();
    }
  }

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
      mvpView.showStateMessage(order, description);
    }
  }

  /**
   * apply() calls closeScreen(). As an AddToEndSingle entry it stays queued after delivery and is
   * replayed on re-attach.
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
  // Commands of the map view (MapMvpView).

  @Override
  public void centerOnLocation(Location location) {
    CenterOnLocationMapCommand command = new CenterOnLocationMapCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.centerOnLocation(location);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void centerOnUser() {
    CenterOnUserMapCommand command = new CenterOnUserMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.centerOnUser();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateUserLocation(Location currentLocation) {
    UpdateUserLocationMapCommand command = new UpdateUserLocationMapCommand(currentLocation);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateUserLocation(currentLocation);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    SetMyLocationEnabledMapCommand command = new SetMyLocationEnabledMapCommand(enabled);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setMyLocationEnabled(enabled);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void resetZoom() {
    ResetZoomMapCommand command = new ResetZoomMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.resetZoom();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void clearMarkers() {
    ClearMarkersMapCommand command = new ClearMarkersMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.clearMarkers();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void addMarker(Marker marker) {
    AddMarkerMapCommand command = new AddMarkerMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.addMarker(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void removeMarker(Marker marker) {
    RemoveMarkerMapCommand command = new RemoveMarkerMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removeMarker(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setZoom(float zoom) {
    SetZoomMapCommand command = new SetZoomMapCommand(zoom);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setZoom(zoom);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void moveCameraTo(Location location) {
    MoveCameraToMapCommand command = new MoveCameraToMapCommand(location);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.moveCameraTo(location);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void drawRoute(List<GeoPoint> gpsPositionList, float widthDp) {
    DrawRouteMapCommand command = new DrawRouteMapCommand(gpsPositionList, widthDp);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.drawRoute(gpsPositionList, widthDp);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void drawRouteLine(int color, float lineWidthDp, GeoPoint gpsPosition) {
    DrawRouteLineMapCommand command = new DrawRouteLineMapCommand(color, lineWidthDp, gpsPosition);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.drawRouteLine(color, lineWidthDp, gpsPosition);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void drawRouteSegments(List<GeoPoint> listGpsPosition, float totalLineWidthDp) {
    DrawRouteSegmentsMapCommand command = new DrawRouteSegmentsMapCommand(listGpsPosition, totalLineWidthDp);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.drawRouteSegments(listGpsPosition, totalLineWidthDp);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void switchMapProvider(String mapName) {
    SwitchMapProviderMapCommand command = new SwitchMapProviderMapCommand(mapName);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.switchMapProvider(mapName);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDriver(Driver driver, boolean autorotate) {
    ShowDriverMapCommand command = new ShowDriverMapCommand(driver, autorotate);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showDriver(driver, autorotate);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void fitBounds() {
    FitBoundsMapCommand command = new FitBoundsMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.fitBounds();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setDefaultZoom(float defaultZoom) {
    SetDefaultZoomMapCommand command = new SetDefaultZoomMapCommand(defaultZoom);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setDefaultZoom(defaultZoom);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void resetCamera() {
    ResetCameraMapCommand command = new ResetCameraMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.resetCamera();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showMapLoading() {
    ShowMapLoadingMapCommand command = new ShowMapLoadingMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showMapLoading();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showMapContent() {
    ShowMapContentMapCommand command = new ShowMapContentMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showMapContent();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateDriverPosition(int id, GeoPoint position) {
    UpdateDriverPositionMapCommand command = new UpdateDriverPositionMapCommand(id, position);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updateDriverPosition(id, position);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void clearDrivers() {
    ClearDriversMapCommand command = new ClearDriversMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.clearDrivers();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void removeCustomMarker(CustomMarkerModel customMarkerModel) {
    RemoveCustomMarkerMapCommand command = new RemoveCustomMarkerMapCommand(customMarkerModel);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removeCustomMarker(customMarkerModel);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updatePickupPointMarker(PickupPointMarker marker) {
    UpdatePickupPointMarkerMapCommand command = new UpdatePickupPointMarkerMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updatePickupPointMarker(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void highlightPickupPoint(PickupPointMarker pickupPointMarker) {
    HighlightPickupPointMapCommand command = new HighlightPickupPointMapCommand(pickupPointMarker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.highlightPickupPoint(pickupPointMarker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void clearPickupPoint(PickupPointMarker marker) {
    ClearPickupPointMapCommand command = new ClearPickupPointMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.clearPickupPoint(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showPickupBubble(PickupPointBubble pickupPointBubble) {
    ShowPickupBubbleMapCommand command = new ShowPickupBubbleMapCommand(pickupPointBubble);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPickupBubble(pickupPointBubble);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updatePickupBubble(PickupPointBubble pickupPointBubble) {
    UpdatePickupBubbleMapCommand command = new UpdatePickupBubbleMapCommand(pickupPointBubble);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.updatePickupBubble(pickupPointBubble);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void hidePickupBubble(PickupPointBubble pickupPointBubble) {
    HidePickupBubbleMapCommand command = new HidePickupBubbleMapCommand(pickupPointBubble);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.hidePickupBubble(pickupPointBubble);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void removePickupBubble(PickupPointBubble pickupPointBubble) {
    RemovePickupBubbleMapCommand command = new RemovePickupBubbleMapCommand(pickupPointBubble);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.removePickupBubble(pickupPointBubble);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showMarkerInfo(Marker marker) {
    ShowMarkerInfoMapCommand command = new ShowMarkerInfoMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showMarkerInfo(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void highlightMarker(Marker marker) {
    HighlightMarkerMapCommand command = new HighlightMarkerMapCommand(marker);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.highlightMarker(marker);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void onCurrentLocationChanged(Location currentLocation) {
    OnCurrentLocationChangedMapCommand command = new OnCurrentLocationChangedMapCommand(currentLocation);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.onCurrentLocationChanged(currentLocation);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void clearAllMarkers() {
    ClearAllMarkersMapCommand command = new ClearAllMarkersMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.clearAllMarkers();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setClickableOverlayVisible(boolean visible) {
    SetClickableOverlayVisibleMapCommand command = new SetClickableOverlayVisibleMapCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.setClickableOverlayVisible(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showServiceNotSupported() {
    ShowServiceNotSupportedMapCommand command = new ShowServiceNotSupportedMapCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showServiceNotSupported();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showPinDistance(Location pinLocation, Location userLocation, double distance) {
    ShowPinDistanceMapCommand command = new ShowPinDistanceMapCommand(pinLocation, userLocation, distance);
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    for (OrderProcessingView view : views) {
      view.showPinDistance(pinLocation, userLocation, distance);
    }
    viewCommands.afterApply(command);
  }

  public class CenterOnLocationMapCommand extends ViewCommand<OrderProcessingView> {
    public final Location location;

    CenterOnLocationMapCommand(Location location) {
      super("centerOnLocation", OneExecutionStateStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.centerOnLocation(location);
    }
  }

  public class CenterOnUserMapCommand extends ViewCommand<OrderProcessingView> {

    CenterOnUserMapCommand() {
      super("centerOnUser", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.centerOnUser();
    }
  }

  public class UpdateUserLocationMapCommand extends ViewCommand<OrderProcessingView> {
    public final Location currentLocation;

    UpdateUserLocationMapCommand(Location currentLocation) {
      super("updateUserLocation", AddToEndSingleStrategy.class);
      this.currentLocation = currentLocation;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateUserLocation(currentLocation);
    }
  }

  public class SetMyLocationEnabledMapCommand extends ViewCommand<OrderProcessingView> {
    public final boolean enabled;

    SetMyLocationEnabledMapCommand(boolean enabled) {
      super("setMyLocationEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setMyLocationEnabled(enabled);
    }
  }

  public class ResetZoomMapCommand extends ViewCommand<OrderProcessingView> {

    ResetZoomMapCommand() {
      super("resetZoom", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.resetZoom();
    }
  }

  public class ClearMarkersMapCommand extends ViewCommand<OrderProcessingView> {

    ClearMarkersMapCommand() {
      super("clearMarkers", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.clearMarkers();
    }
  }

  public class AddMarkerMapCommand extends ViewCommand<OrderProcessingView> {
    public final Marker marker;

    AddMarkerMapCommand(Marker marker) {
      super("addMarker", AddToEndSingleStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.addMarker(marker);
    }
  }

  public class RemoveMarkerMapCommand extends ViewCommand<OrderProcessingView> {
    public final Marker marker;

    RemoveMarkerMapCommand(Marker marker) {
      super("removeMarker", AddToEndSingleStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removeMarker(marker);
    }
  }

  public class SetZoomMapCommand extends ViewCommand<OrderProcessingView> {
    public final float zoom;

    SetZoomMapCommand(float zoom) {
      super("setZoom", SkipStrategy.class);
      this.zoom = zoom;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setZoom(zoom);
    }
  }

  public class MoveCameraToMapCommand extends ViewCommand<OrderProcessingView> {
    public final Location location;

    MoveCameraToMapCommand(Location location) {
      super("moveCameraTo", OneExecutionStateStrategy.class);
      this.location = location;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.moveCameraTo(location);
    }
  }

  public class DrawRouteMapCommand extends ViewCommand<OrderProcessingView> {
    public final List<GeoPoint> gpsPositionList;
    public final float widthDp;

    DrawRouteMapCommand(List<GeoPoint> gpsPositionList, float widthDp) {
      super("drawRoute", SkipStrategy.class);
      this.gpsPositionList = gpsPositionList;
      this.widthDp = widthDp;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.drawRoute(gpsPositionList, widthDp);
    }
  }

  public class DrawRouteLineMapCommand extends ViewCommand<OrderProcessingView> {
    public final int color;
    public final float lineWidthDp;
    public final GeoPoint gpsPosition;

    DrawRouteLineMapCommand(int color, float lineWidthDp, GeoPoint gpsPosition) {
      super("drawRouteLine", SkipStrategy.class);
      this.color = color;
      this.lineWidthDp = lineWidthDp;
      this.gpsPosition = gpsPosition;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.drawRouteLine(color, lineWidthDp, gpsPosition);
    }
  }

  public class DrawRouteSegmentsMapCommand extends ViewCommand<OrderProcessingView> {
    public final List<GeoPoint> listGpsPosition;
    public final float totalLineWidthDp;

    DrawRouteSegmentsMapCommand(List<GeoPoint> listGpsPosition, float totalLineWidthDp) {
      super("drawRouteSegments", SkipStrategy.class);
      this.listGpsPosition = listGpsPosition;
      this.totalLineWidthDp = totalLineWidthDp;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.drawRouteSegments(listGpsPosition, totalLineWidthDp);
    }
  }

  public class SwitchMapProviderMapCommand extends ViewCommand<OrderProcessingView> {
    public final String mapName;

    SwitchMapProviderMapCommand(String mapName) {
      super("switchMapProvider", AddToEndSingleStrategy.class);
      this.mapName = mapName;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.switchMapProvider(mapName);
    }
  }

  public class ShowDriverMapCommand extends ViewCommand<OrderProcessingView> {
    public final Driver driver;
    public final boolean autorotate;

    ShowDriverMapCommand(Driver driver, boolean autorotate) {
      super("showDriver", SkipStrategy.class);
      this.driver = driver;
      this.autorotate = autorotate;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showDriver(driver, autorotate);
    }
  }

  public class FitBoundsMapCommand extends ViewCommand<OrderProcessingView> {

    FitBoundsMapCommand() {
      super("fitBounds", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.fitBounds();
    }
  }

  public class SetDefaultZoomMapCommand extends ViewCommand<OrderProcessingView> {
    public final float defaultZoom;

    SetDefaultZoomMapCommand(float defaultZoom) {
      super("setDefaultZoom", AddToEndSingleStrategy.class);
      this.defaultZoom = defaultZoom;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setDefaultZoom(defaultZoom);
    }
  }

  public class ResetCameraMapCommand extends ViewCommand<OrderProcessingView> {

    ResetCameraMapCommand() {
      super("resetCamera", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.resetCamera();
    }
  }

  public class ShowMapLoadingMapCommand extends ViewCommand<OrderProcessingView> {

    ShowMapLoadingMapCommand() {
      super("showMapLoading", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showMapLoading();
    }
  }

  public class ShowMapContentMapCommand extends ViewCommand<OrderProcessingView> {

    ShowMapContentMapCommand() {
      super("showMapContent", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showMapContent();
    }
  }

  public class UpdateDriverPositionMapCommand extends ViewCommand<OrderProcessingView> {
    public final int id;
    public final GeoPoint position;

    UpdateDriverPositionMapCommand(int id, GeoPoint position) {
      super("updateDriverPosition", SkipStrategy.class);
      this.id = id;
      this.position = position;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updateDriverPosition(id, position);
    }
  }

  public class ClearDriversMapCommand extends ViewCommand<OrderProcessingView> {

    ClearDriversMapCommand() {
      super("clearDrivers", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.clearDrivers();
    }
  }

  public class RemoveCustomMarkerMapCommand extends ViewCommand<OrderProcessingView> {
    public final CustomMarkerModel customMarkerModel;

    RemoveCustomMarkerMapCommand(CustomMarkerModel customMarkerModel) {
      super("removeCustomMarker", SkipStrategy.class);
      this.customMarkerModel = customMarkerModel;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removeCustomMarker(customMarkerModel);
    }
  }

  public class UpdatePickupPointMarkerMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker marker;

    UpdatePickupPointMarkerMapCommand(PickupPointMarker marker) {
      super("updatePickupPointMarker", SkipStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updatePickupPointMarker(marker);
    }
  }

  public class HighlightPickupPointMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker pickupPointMarker;

    HighlightPickupPointMapCommand(PickupPointMarker pickupPointMarker) {
      super("highlightPickupPoint", SkipStrategy.class);
      this.pickupPointMarker = pickupPointMarker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.highlightPickupPoint(pickupPointMarker);
    }
  }

  public class ClearPickupPointMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointMarker marker;

    ClearPickupPointMapCommand(PickupPointMarker marker) {
      super("clearPickupPoint", SkipStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.clearPickupPoint(marker);
    }
  }

  public class ShowPickupBubbleMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pickupPointBubble;

    ShowPickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
      super("showPickupBubble", SkipStrategy.class);
      this.pickupPointBubble = pickupPointBubble;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPickupBubble(pickupPointBubble);
    }
  }

  public class UpdatePickupBubbleMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pickupPointBubble;

    UpdatePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
      super("updatePickupBubble", SkipStrategy.class);
      this.pickupPointBubble = pickupPointBubble;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.updatePickupBubble(pickupPointBubble);
    }
  }

  public class HidePickupBubbleMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pickupPointBubble;

    HidePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
      super("hidePickupBubble", SkipStrategy.class);
      this.pickupPointBubble = pickupPointBubble;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.hidePickupBubble(pickupPointBubble);
    }
  }

  public class RemovePickupBubbleMapCommand extends ViewCommand<OrderProcessingView> {
    public final PickupPointBubble pickupPointBubble;

    RemovePickupBubbleMapCommand(PickupPointBubble pickupPointBubble) {
      super("removePickupBubble", SkipStrategy.class);
      this.pickupPointBubble = pickupPointBubble;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.removePickupBubble(pickupPointBubble);
    }
  }

  public class ShowMarkerInfoMapCommand extends ViewCommand<OrderProcessingView> {
    public final Marker marker;

    ShowMarkerInfoMapCommand(Marker marker) {
      super("showMarkerInfo", AddToEndSingleStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showMarkerInfo(marker);
    }
  }

  public class HighlightMarkerMapCommand extends ViewCommand<OrderProcessingView> {
    public final Marker marker;

    HighlightMarkerMapCommand(Marker marker) {
      super("highlightMarker", AddToEndSingleStrategy.class);
      this.marker = marker;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.highlightMarker(marker);
    }
  }

  public class OnCurrentLocationChangedMapCommand extends ViewCommand<OrderProcessingView> {
    public final Location currentLocation;

    OnCurrentLocationChangedMapCommand(Location currentLocation) {
      super("onCurrentLocationChanged", AddToEndSingleStrategy.class);
      this.currentLocation = currentLocation;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.onCurrentLocationChanged(currentLocation);
    }
  }

  public class ClearAllMarkersMapCommand extends ViewCommand<OrderProcessingView> {

    ClearAllMarkersMapCommand() {
      super("clearAllMarkers", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.clearAllMarkers();
    }
  }

  public class SetClickableOverlayVisibleMapCommand extends ViewCommand<OrderProcessingView> {
    public final boolean visible;

    SetClickableOverlayVisibleMapCommand(boolean visible) {
      super("setClickableOverlayVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.setClickableOverlayVisible(visible);
    }
  }

  public class ShowServiceNotSupportedMapCommand extends ViewCommand<OrderProcessingView> {

    ShowServiceNotSupportedMapCommand() {
      super("showServiceNotSupported", SkipStrategy.class);
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showServiceNotSupported();
    }
  }

  public class ShowPinDistanceMapCommand extends ViewCommand<OrderProcessingView> {
    public final Location pinLocation;
    public final Location userLocation;
    public final double distance;

    ShowPinDistanceMapCommand(Location pinLocation, Location userLocation, double distance) {
      super("showPinDistance", SkipStrategy.class);
      this.pinLocation = pinLocation;
      this.userLocation = userLocation;
      this.distance = distance;
    }

    @Override
    public void apply(OrderProcessingView mvpView) {
      mvpView.showPinDistance(pinLocation, userLocation, distance);
    }
  }
}
