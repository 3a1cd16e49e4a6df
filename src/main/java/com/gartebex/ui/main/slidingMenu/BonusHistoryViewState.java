/*
 * Records the sliding-menu calls on SplashViewState as Moxy commands and forwards them to each
 * attached view. Every public method follows the same order: create the command, pass it to
 * viewCommands.beforeApply so its strategy updates the replay queue, return if no view is
 * attached, otherwise call the matching method on each attached view, then call afterApply. Most
 * commands use SkipStrategy and are never replayed. Bonuses, payment preference and profile info
 * are kept as latest values, and app info resets the whole queue to itself. What a newly attached
 * view receives therefore depends on the order of these calls, not only on which calls were made.
 */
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
    public void showAppInfo(String appInfo) {
        // The strategy runs in beforeApply, before the view check, so the queue is cut down to
        // this single command even when no view is attached, and earlier profile, bonuses and
        // preference entries are gone either way.
        ShowAppInfoCommand command = new ShowAppInfoCommand(appInfo);

        viewCommands.beforeApply(command);

        // With no view attached, a skipped command is lost at this point, while AddToEndSingle and
        // SingleState commands stay queued for the next view that attaches.
        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showAppInfo(appInfo);
        }

        // afterApply runs only after every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void setMenuItems(List<MenuItem> menuItems) {
        // The command and every attached view get the same list reference that was passed in, not
        // a copy made here.
        SetMenuItemsCommand command = new SetMenuItemsCommand(menuItems);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.setMenuItems(menuItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHitchhiker() {
        // SkipStrategy means the hitchhiker rows are not restored for a view that attaches
        // later.
        ShowHitchhikerCommand command = new ShowHitchhikerCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showHitchhiker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShareAndEarn(boolean visible) {
        ShowShareAndEarnCommand command = new ShowShareAndEarnCommand(visible);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showShareAndEarn(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPromo() {
        // Neither promo command is ever stored, so its apply is not run on replay. Only the direct
        // view.showPromo call below reaches views, whatever the command's tag or apply body say.
        HidePromoCommand command = new HidePromoCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showPromo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBonuses(PriceBreakdown bonuses) {
        // Queued before the view check, so bonuses sent while detached still reach the next view.
        // Trace: showBonuses(b1), showAppInfo(s), showBonuses(b2) leaves a queue of s then b2, so
        // a new view gets showAppInfo(s) followed by showBonuses(b2), and b1 is gone.
        ShowBonusesCommand command = new ShowBonusesCommand(bonuses);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showBonuses(bonuses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hidePromo() {
        // ShowPromoCommand calls hidePromo (and HidePromoCommand calls showPromo). Because both
        // promo calls are skipped, a view that attaches later gets neither call and relies on its
        // own default state.
        ShowPromoCommand command = new ShowPromoCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.hidePromo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProfileInfo(ClientInfo profileInfo) {
        ShowProfileInfoCommand command = new ShowProfileInfoCommand(profileInfo);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showProfileInfo(profileInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setShortNavigationInterface() {
        // Short and full navigation are separate skipped commands, so neither layout is
        // remembered. A view attaching after setShortNavigationInterface gets no navigation call
        // at all and keeps whatever layout it sets up itself.
        SetShortNavigationInterfaceCommand command = new SetShortNavigationInterfaceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.setShortNavigationInterface();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShareDialog(String text) {
        // The share dialog text goes only to views attached now, and a view that attaches later
        // does not open the dialog.
        ShowShareDialogCommand command = new ShowShareDialogCommand(text);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showShareDialog(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideHitchhiker() {
        // Like showHitchhiker, this is not stored, so the two hitchhiker calls never replace each
        // other in the queue. Whichever ran last affects only the views attached at that moment.
        HideHitchhikerCommand command = new HideHitchhikerCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.hideHitchhiker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayPrefer(PreferenceItem payPreference) {
        // Recorded before the view check, so a payment preference chosen while no view is attached
        // is shown once one attaches, unless showAppInfo is called in between.
        ShowPayPreferCommand command = new ShowPayPreferCommand(payPreference);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showPayPrefer(payPreference);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideDispatcherCallButton() {
        HideDispatcherCallButtonCommand command = new HideDispatcherCallButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.hideDispatcherCallButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setFullNavigationInterface() {
        SetFullNavigationInterfaceCommand command = new SetFullNavigationInterfaceCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.setFullNavigationInterface();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDispatcherCallButton() {
        ShowDispatcherCallButtonCommand command = new ShowDispatcherCallButtonCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashViewState view : views) {
            view.showDispatcherCallButton();
        }

        viewCommands.afterApply(command);
    }

    public class SetMenuItemsCommand extends ViewCommand<SplashViewState> {
        public final List<MenuItem> menuItems;

        SetMenuItemsCommand(List<MenuItem> menuItems) {
            // The menu items are not stored for replay, so a recreated view only sees the
            // items again if setMenuItems is called again.
            super("setMenuItems", SkipStrategy.class);
            this.menuItems = menuItems;
        }

        @Override
        public void apply(SplashViewState view) {
            view.setMenuItems(this.menuItems);
        }
    }

    public class HideHitchhikerCommand extends ViewCommand<SplashViewState> {
        HideHitchhikerCommand() {
            super("hideHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.hideHitchhiker();
        }
    }

    public class ShowHitchhikerCommand extends ViewCommand<SplashViewState> {
        ShowHitchhikerCommand() {
            super("showHitchhiker", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showHitchhiker();
        }
    }

    public class HidePromoCommand extends ViewCommand<SplashViewState> {

        HidePromoCommand() {
            super("hidePromo", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showPromo();
        }
    }

    public class ShowPromoCommand extends ViewCommand<SplashViewState> {

        ShowPromoCommand() {
            super("showPromo", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.hidePromo();
        }
    }

    public class ShowShareAndEarnCommand extends ViewCommand<SplashViewState> {
        public final boolean visible;

        ShowShareAndEarnCommand(boolean visible) {
            // The boolean is passed straight through to showShareAndEarn. Because it is skipped on
            // replay, a recreated view does not get the last value.
            super("showShareAndEarn", SkipStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showShareAndEarn(visible);
        }

    }

    public class SetFullNavigationInterfaceCommand extends ViewCommand<SplashViewState> {
        SetFullNavigationInterfaceCommand() {
            super("setFullNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.setFullNavigationInterface();
        }
    }

    public class SetShortNavigationInterfaceCommand extends ViewCommand<SplashViewState> {
        SetShortNavigationInterfaceCommand() {
            super("setShortNavigationInterface", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.setShortNavigationInterface();
        }
    }

    public class HideDispatcherCallButtonCommand extends ViewCommand<SplashViewState> {
        HideDispatcherCallButtonCommand() {
            // The command named HideDispatcherCallButtonCommand calls hideDispatcherCallButton, and
            // ShowDispatcherCallButtonCommand calls showDispatcherCallButton. Neither is replayed.
            super("hideDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.hideDispatcherCallButton();
        }
    }

    public class ShowDispatcherCallButtonCommand extends ViewCommand<SplashViewState> {
        ShowDispatcherCallButtonCommand() {
            super("showDispatcherCallButton", SkipStrategy.class);
        }

        @Override
        public void apply(SplashViewState view) {
            view.showDispatcherCallButton();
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
            view.showShareDialog(text);
        }
    }

    public class ShowBonusesCommand extends ViewCommand<SplashViewState> {
        public final PriceBreakdown bonuses;

        ShowBonusesCommand(PriceBreakdown bonuses) {
            // AddToEndSingleStrategy keeps only the newest PriceBreakdown under the "showBonuses"
            // tag. On reattach, the view's showBonuses gets the last value passed.
            super("showBonuses", AddToEndSingleStrategy.class);
            this.bonuses = bonuses;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showBonuses(bonuses);
        }
    }


    public class ShowPayPreferCommand extends ViewCommand<SplashViewState> {
        public final PreferenceItem payPreference;

        ShowPayPreferCommand(PreferenceItem payPreference) {
            // Only the latest pay preference is kept and is replayed through showPayPrefer.
            super("showPayPrefer", AddToEndSingleStrategy.class);
            this.payPreference = payPreference;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showPayPrefer(this.payPreference);
        }
    }

    public class ShowAppInfoCommand extends ViewCommand<SplashViewState> {
        public final String appInfo;

        ShowAppInfoCommand(String appInfo) {
            // SingleStateStrategy clears the whole queue and keeps only this command. After an
            // app info, a reattached view gets only the app info, with no profile, bonuses or
            // preference. A later AddToEndSingle command is added after it.
            super("showAppInfo", SingleStateStrategy.class);
            this.appInfo = appInfo;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showAppInfo(this.appInfo);
        }
    }

    public class ShowProfileInfoCommand extends ViewCommand<SplashViewState> {
        public final ClientInfo profileInfo;

        ShowProfileInfoCommand(ClientInfo profileInfo) {
            // The latest ClientInfo is kept for replay. If showAppInfo is called after it, it
            // is dropped from the queue.
            super("showProfileInfo", AddToEndSingleStrategy.class);
            this.profileInfo = profileInfo;
        }

        @Override
        public void apply(SplashViewState view) {
            view.showProfileInfo(this.profileInfo);
        }
    }
}
