/*
 * Moxy view state for MainView that forwards each call to every attached view and wraps six of its
 * nine calls in commands. Popup show and hide use AddToEndSingleStrategy, so the latest of each is
 * replayed to a view that attaches later. Dispatcher error, success, dialog and dialer calls use
 * SkipStrategy and reach only views attached at the time. The drawer and GPS calls bypass the
 * command queue entirely.
 */
package com.gartebex.ui.main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {

  @Override public void hideNewMessagePopup() {
    HideNewMessagePopupCommand command = new HideNewMessagePopupCommand();
    viewCommands.beforeApply(command);

    // Show and hide are separate command classes, so AddToEndSingleStrategy keeps one of each in
    // call order: show, hide, show leaves hide then show queued, and replay ends with the popup
    // shown.
    if (hasNotView()) return;

    for (MainView view : views) {
      view.hideNewMessagePopup();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCallDispatcherError() {
    ShowCallDispatcherErrorCommand command = new ShowCallDispatcherErrorCommand();
    viewCommands.beforeApply(command);

    // A SkipStrategy command is not stored, so an error raised while no view is attached is
    // dropped.
    if (hasNotView()) return;

    for (MainView view : views) {
      view.showCallDispatcherError();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showNewMessagePopup() {
    ShowNewMessagePopupCommand command = new ShowNewMessagePopupCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showNewMessagePopup();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCallDispatcherViaServerDialog() {
    ShowCallDispatcherViaServerDialogCommand command =
        new ShowCallDispatcherViaServerDialogCommand();
    // The server-dialog, success and dialer calls follow the same steps: record with beforeApply,
    // stop if no view, apply to each view, then afterApply, which keeps nothing for SkipStrategy.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showCallDispatcherViaServerDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCallDispatcherViaServerSuccess() {
    ShowCallDispatcherViaServerSuccessCommand command =
        new ShowCallDispatcherViaServerSuccessCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showCallDispatcherViaServerSuccess();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCallDispatcherDialer(String phoneNumber) {
    ShowCallDispatcherDialerCommand command = new ShowCallDispatcherDialerCommand(phoneNumber);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showCallDispatcherDialer(phoneNumber);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Only the dialer command carries an argument, so each of these simply calls the matching
   * MainView method in apply.
   */
  public class ShowNewMessagePopupCommand extends ViewCommand<MainView> {

    ShowNewMessagePopupCommand() {
      // With AddToEndSingleStrategy, repeated show calls collapse to the latest one in the queue.
      super("showNewMessagePopup", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showNewMessagePopup();
    }
  }

  public class HideNewMessagePopupCommand extends ViewCommand<MainView> {

    HideNewMessagePopupCommand() {
      super("hideNewMessagePopup", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.hideNewMessagePopup();
    }
  }

  public class ShowCallDispatcherErrorCommand extends ViewCommand<MainView> {

    ShowCallDispatcherErrorCommand() {
      super("showCallDispatcherErrorMessage", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showCallDispatcherError();
    }
  }

  public class ShowCallDispatcherViaServerSuccessCommand extends ViewCommand<MainView> {

    ShowCallDispatcherViaServerSuccessCommand() {
      super("showCallDispatcherViaServerSuccessMessage", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showCallDispatcherViaServerSuccess();
    }
  }

  public class ShowCallDispatcherViaServerDialogCommand extends ViewCommand<MainView> {

    ShowCallDispatcherViaServerDialogCommand() {
      super("showCallDispatcherViaServerDialog", SkipStrategy.class);
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showCallDispatcherViaServerDialog();
    }
  }

  public class ShowCallDispatcherDialerCommand extends ViewCommand<MainView> {
    public final String number;

    ShowCallDispatcherDialerCommand(String phoneNumber) {
      super("showCallDispatcherDialer", SkipStrategy.class);
      // The phone number travels in the number field and is passed unchanged to the view in apply.
      this.number = phoneNumber;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showCallDispatcherDialer(number);
    }
  }

  // Called on the activity directly by the screens; no command is kept for a later view.
  @Override public void openDrawer() {
    // No hasNotView check is needed here; with no views attached the loop simply does nothing.
    for (MainView view : views) view.openDrawer();
  }

  @Override public void showGpsUnavailable() {
    for (MainView view : views) view.showGpsUnavailable();
  }

  @Override public void setDrawerEnabled(boolean isEnabled) {
    for (MainView view : views) view.setDrawerEnabled(isEnabled);
  }
}
