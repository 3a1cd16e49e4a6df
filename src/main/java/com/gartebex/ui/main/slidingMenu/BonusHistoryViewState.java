package com.gartebex.ui.main.slidingMenu;

import com.gartebex.geo.PaymentPreference.PreferenceItem;
import com.gartebex.model.ClientInfo;
import com.gartebex.model.MenuItem;
import com.gartebex.model.PriceBreakdown;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * This follows the same record-then-forward pattern for SplashViewState. Several command class
 * names and tags do not match the view methods they call, so the apply bodies and tags are what
 * decide behaviour, not the names.
 */
public class BonusHistoryViewState extends MvpViewState<SplashViewState> implements SplashViewState {

    @Override
    public void showErrorMessage(String appInfo) {
        ShowAppInfoCommand command = new ShowAppInfoCommand(appInfo);

        // Like the settings state, the command is stored before the view check so the strategy can
        // update the queue even when no view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showErrorMessage(appInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrders(List<MenuItem> menuItems) {
        SetMenuItemsCommand command = new SetMenuItemsCommand(menuItems);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showOrders(menuItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // The command is named ShowHitchhikerCommand with tag "showHitchhiker", but it calls
        // showLoading. SkipStrategy means no loading state is restored for a view that attaches
        // later.
        ShowHitchhikerCommand command = new ShowHitchhikerCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDrawerEnabled(boolean visible) {
        ShowShareAndEarnCommand command = new ShowShareAndEarnCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.setDrawerEnabled(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSplash() {
        HidePromoCommand command = new HidePromoCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showSplash();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderCreation(PriceBreakdown bonuses) {
        ShowBonusesCommand command = new ShowBonusesCommand(bonuses);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showOrderCreation(bonuses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // ShowPromoCommand calls hideLoading. Because both loading calls are skipped, a view that
        // attaches later gets neither call and relies on its own default state.
        ShowPromoCommand command = new ShowPromoCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreen(ClientInfo profileInfo) {
        ShowProfileInfoCommand command = new ShowProfileInfoCommand(profileInfo);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showScreen(profileInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideSplash() {
        SetShortNavigationInterfaceCommand command = new SetShortNavigationInterfaceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.hideSplash();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String text) {
        ShowShareDialogCommand command = new ShowShareDialogCommand(text);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showMessage(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        HideHitchhikerCommand command = new HideHitchhikerCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusScreen(PreferenceItem payPreference) {
        ShowPayPreferCommand command = new ShowPayPreferCommand(payPreference);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showBonusScreen(payPreference);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMainScreen() {
        HideDispatcherCallButtonCommand command = new HideDispatcherCallButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showMainScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDrawer() {
        SetFullNavigationInterfaceCommand command = new SetFullNavigationInterfaceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showDrawer();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowDispatcherCallButtonCommand command = new ShowDispatcherCallButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    public class SetMenuItemsCommand extends ViewCommand<SplashViewState> {
        public final List<MenuItem> menuItems;

        SetMenuItemsCommand(List<MenuItem> menuItems) {
            // The list of orders is not stored for replay, so a recreated view only sees the
            // orders again if showOrders is called again.
            super("setMenuItems", SkipStrategy.class);
            this.menuItems = menuItems;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showOrders(this.menuItems);
        }
    }

    public class HideHitchhikerCommand extends ViewCommand<SplashViewState> {
        HideHitchhikerCommand() {
            super("hideHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            // The named command and tag say "hideHitchhiker", but the retry state is what is sent
            // to the view.
            view.showRetry();
        }
    }

    public class ShowHitchhikerCommand extends ViewCommand<SplashViewState> {
        ShowHitchhikerCommand() {
            super("showHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showLoading();
        }
    }

    public class HidePromoCommand extends ViewCommand<SplashViewState> {

        HidePromoCommand() {
            super("hidePromo", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showSplash();
        }
    }

    public class ShowPromoCommand extends ViewCommand<SplashViewState> {

        ShowPromoCommand() {
            super("showPromo", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.hideLoading();
        }
    }

    public class ShowShareAndEarnCommand extends ViewCommand<SplashViewState> {
        public final boolean visible;

        ShowShareAndEarnCommand(boolean visible) {
            // The boolean is passed straight through to setDrawerEnabled. Because it is skipped on
            // replay, a recreated view does not get the last enabled or disabled value.
            super("showShareAndEarn", SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SplashViewState view) {
            view.setDrawerEnabled(visible);
        }

    }

    public class SetFullNavigationInterfaceCommand extends ViewCommand<SplashViewState> {
        SetFullNavigationInterfaceCommand() {
            // This command and its tag are named for the full navigation interface, but the call
            // made is showDrawer.
            super("setFullNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showDrawer();
        }
    }

    public class SetShortNavigationInterfaceCommand extends ViewCommand<SplashViewState> {
        SetShortNavigationInterfaceCommand() {
            // This command and its tag are named for the short navigation interface, but the call
            // made is hideSplash.
            super("setShortNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.hideSplash();
        }
    }

    public class HideDispatcherCallButtonCommand extends ViewCommand<SplashViewState> {
        HideDispatcherCallButtonCommand() {
            // The command named HideDispatcherCallButtonCommand calls showMainScreen, and
            // ShowDispatcherCallButtonCommand calls showContent. Neither is replayed.
            super("hideDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showMainScreen();
        }
    }

    public class ShowDispatcherCallButtonCommand extends ViewCommand<SplashViewState> {
        ShowDispatcherCallButtonCommand() {
            super("showDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showContent();
        }
    }

    public class ShowShareDialogCommand extends ViewCommand<SplashViewState> {
        public final String text;

        ShowShareDialogCommand(String text) {
            super("showShareDialog", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showMessage(text);
        }
    }

    public class ShowBonusesCommand extends ViewCommand<SplashViewState> {
        public final PriceBreakdown bonuses;

        ShowBonusesCommand(PriceBreakdown bonuses) {
            // AddToEndSingleStrategy keeps only the newest PriceBreakdown under the "showBonuses"
            // tag. On reattach, the view's showOrderCreation gets the last value passed.
            super("showBonuses", AddToEndSingleStrategy.class);
            this.bonuses = bonuses;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showOrderCreation(bonuses);
        }
    }


    public class ShowPayPreferCommand extends ViewCommand<SplashViewState> {
        public final PreferenceItem payPreference;

        ShowPayPreferCommand(PreferenceItem payPreference) {
            // Only the latest pay preference is kept and is replayed through showBonusScreen.
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.payPreference = payPreference;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showBonusScreen(this.payPreference);
        }
    }

    public class ShowAppInfoCommand extends ViewCommand<SplashViewState> {
        public final String appInfo;

        ShowAppInfoCommand(String appInfo) {
            // SingleStateStrategy clears the whole queue and keeps only this command. After an
            // error message, a reattached view gets only the error, with no profile, bonuses or
            // preference. A later AddToEndSingle command is added after it.
            super("showAppInfo", SingleStateStrategy.class);
            this.appInfo = appInfo;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showErrorMessage(this.appInfo);
        }
    }

    public class ShowProfileInfoCommand extends ViewCommand<SplashViewState> {
        public final ClientInfo profileInfo;

        ShowProfileInfoCommand(ClientInfo profileInfo) {
            // The latest ClientInfo is kept for replay. If showErrorMessage is called after it, it
            // is dropped from the queue.
            super("showProfileInfo", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showScreen(this.profileInfo);
        }
    }
}
