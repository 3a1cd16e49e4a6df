/*
 * Relays each SplashView call from the presenter to every attached view and records it as a Moxy
 * view command so the screen can be restored. The drawer and location calls use the one-execution
 * strategy. beforeApply queues the command, and afterApply removes it once live views have run it,
 * so a call made with no view attached is delivered once to the next view that attaches. showError
 * uses the skip strategy instead, so an error raised with no view attached is dropped. Each method
 * builds its command, offers it to the queue, returns early without a view, and otherwise calls
 * every view directly.
 */
package com.gartebex.ui.main.splash;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    @Override
    public void startLocationUpdatesWithPermission() {
        StartLocationUpdateWithPermissionCommand startLocationUpdateWithPermissionCommand = new StartLocationUpdateWithPermissionCommand();
        // beforeApply must come before the view check, or a call made with no view attached would
        // never be queued for later delivery.
        viewCommands.beforeApply(startLocationUpdateWithPermissionCommand);

        // Returning here skips afterApply and leaves the one-execution command queued, which is
        // how it reaches a view that attaches later.
        if (hasNotView()) return;

        // Views are called directly rather than through the command's apply; the command only
        // serves as the queue record.
        Iterator<SplashView> iterator = views.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = iterator.next();
            mvpView.startLocationUpdatesWithPermission();
        }

        // Clears the command from the queue now that each attached view has run it, so a view
        // attaching later does not repeat it.
        viewCommands.afterApply(startLocationUpdateWithPermissionCommand);
    }

    @Override
    public void initDrawer() {
        InitDrawerCommand initDrawerCommand = new InitDrawerCommand();
        viewCommands.beforeApply(initDrawerCommand);

        if (hasNotView()) return;

        Iterator<SplashView> iterator = views.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = iterator.next();
            mvpView.initDrawer();
        }

        viewCommands.afterApply(initDrawerCommand);
    }

    @Override
    public void startLocationUpdates() {
        StartLocationUpdatesCommand startLocationUpdatesCommand = new StartLocationUpdatesCommand();
        viewCommands.beforeApply(startLocationUpdatesCommand);

        if (hasNotView()) return;

        Iterator<SplashView> iterator = views.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = iterator.next();
            mvpView.startLocationUpdates();
        }

        viewCommands.afterApply(startLocationUpdatesCommand);
    }

    @Override
    public void showError(int messageCode) {
        ShowFailMessageCommand showFailMessageCommand = new ShowFailMessageCommand(messageCode);
        viewCommands.beforeApply(showFailMessageCommand);

        // The skip-strategy command was never queued, so an error reported while no view is
        // attached is lost rather than deferred.
        if (hasNotView()) return;

        Iterator<SplashView> iterator = views.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = iterator.next();
            mvpView.showError(messageCode);
        }

        viewCommands.afterApply(showFailMessageCommand);
    }

    @Override
    public void unlockDrawer() {
        UnlockDrawerCommand unlockDrawerCommand = new UnlockDrawerCommand();
        viewCommands.beforeApply(unlockDrawerCommand);

        if (hasNotView()) return;

        Iterator<SplashView> iterator = views.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = iterator.next();
            mvpView.unlockDrawer();
        }

        viewCommands.afterApply(unlockDrawerCommand);
    }

    /**
     * apply repeats startLocationUpdatesWithPermission on a view that attaches while this command
     * is still queued.
     */
    public class StartLocationUpdateWithPermissionCommand extends ViewCommand<SplashView> {

        StartLocationUpdateWithPermissionCommand() {
            super("showSplashScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.startLocationUpdatesWithPermission();
        }
    }

    public class InitDrawerCommand extends ViewCommand<SplashView> {

        InitDrawerCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.initDrawer();
        }
    }

    public class StartLocationUpdatesCommand extends ViewCommand<SplashView> {

        StartLocationUpdatesCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.startLocationUpdates();
        }
    }

    public class UnlockDrawerCommand extends ViewCommand<SplashView> {

        UnlockDrawerCommand() {
            super("showMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.unlockDrawer();
        }
    }

    public class ShowFailMessageCommand extends ViewCommand<SplashView> {

        /**
         * Kept so apply hands the view the same code that was passed to showError.
         */
        public final int messageCode;

        ShowFailMessageCommand(int messageCode) {
            super("showError", SkipStrategy.class);
            this.messageCode = messageCode;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showError(messageCode);
        }
    }
}
