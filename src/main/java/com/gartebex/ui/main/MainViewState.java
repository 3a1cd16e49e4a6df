package com.gartebex.ui.main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {

  @Override public void showLoading() {
    HideNewMessagePopupCommand command = new HideNewMessagePopupCommand();
    // The command goes to the command queue first, so its strategy applies even when no view is
    // attached.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showDefaultScreen() {
    ShowCallDispatcherErrorCommand command = new ShowCallDispatcherErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showDefaultScreen();
    }

    viewCommands.afterApply(command);
  }

  @Override public void onProfileLoaded() {
    ShowNewMessagePopupCommand command = new ShowNewMessagePopupCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.onProfileLoaded();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showViaServer() {
    ShowCallDispatcherViaServerDialogCommand command =
        new ShowCallDispatcherViaServerDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showViaServer();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showOrders() {
    ShowCallDispatcherViaServerSuccessCommand command =
        new ShowCallDispatcherViaServerSuccessCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showOrders();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The phone number is passed through unchanged, null included; the dialer request is skipped if
   * no view is attached.
   */
  @Override public void showDirectLink(String phoneNumber) {
    ShowCallDispatcherDialerCommand command = new ShowCallDispatcherDialerCommand(phoneNumber);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showDirectLink(phoneNumber);
    }

    viewCommands.afterApply(command);
  }

  public class ShowNewMessagePopupCommand extends ViewCommand<MainView> {

    ShowNewMessagePopupCommand() {
      // AddToEndSingleStrategy keeps only the latest command with this tag, so a view that
      // reattaches sees the popup again until it is hidden.
      super("showNewMessagePopup", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.onProfileLoaded();
    }
  }

  public class HideNewMessagePopupCommand extends ViewCommand<MainView> {

    HideNewMessagePopupCommand() {
      // The hide command is kept with its own tag and does not remove a stored show command; on
      // reattach both replay in the order they were issued, leaving the last one in effect.
      super("hideNewMessagePopup", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showLoading();
    }
  }

  public class ShowCallDispatcherErrorCommand extends ViewCommand<MainView> {

    ShowCallDispatcherErrorCommand() {
      // SkipStrategy means this error is shown only to views attached at the moment of the call;
      // nothing is stored for later.
      super("showCallDispatcherErrorMessage", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showDefaultScreen();
    }
  }

  public class ShowCallDispatcherViaServerSuccessCommand extends ViewCommand<MainView> {

    ShowCallDispatcherViaServerSuccessCommand() {
      super("showCallDispatcherViaServerSuccessMessage", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showOrders();
    }
  }

  public class ShowCallDispatcherViaServerDialogCommand extends ViewCommand<MainView> {

    ShowCallDispatcherViaServerDialogCommand() {
      // SkipStrategy here means the dialog is not shown again after rotation or reattach; a call
      // with no attached view is dropped.
      super("showCallDispatcherViaServerDialog", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showViaServer();
    }
  }

  public class ShowCallDispatcherDialerCommand extends ViewCommand<MainView> {
    public final String number;

    ShowCallDispatcherDialerCommand(String phoneNumber) {
      super("showCallDispatcherDialer", SkipStrategy.class);
      this.number = phoneNumber;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showDirectLink(number);
    }
  }

  // Called on the activity directly by the screens; no command is kept for a later view.
  @Override public void openDrawer2() {
    for (MainView view : views) view.openDrawer2();
  }

  @Override public void showGpsUnavailable() {
    for (MainView view : views) view.showGpsUnavailable();
  }

  @Override public void setDrawerLocked(boolean isDrawerLocked) {
    for (MainView view : views) view.setDrawerLocked(isDrawerLocked);
  }
}
