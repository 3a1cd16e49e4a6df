/*
 * Records each call the about-app presenter makes on its view as a Moxy command and forwards it to
 * every attached view. Each method builds a command, lets the command's strategy update the shared
 * viewCommands queue, calls the same method on each view in views, and then lets the strategy
 * finish. Both commands use AddToEndSingleStrategy, so the queue keeps only the newest links and
 * the newest version. A view that attaches later receives them again through apply.
 */
package com.gartebex.ui.main.aboutApp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AboutAppViewState extends MvpViewState<AboutAppView> implements AboutAppView {
    @Override
    public void showLinks(String title, String url) {
        AboutAppViewState.ShowLinkCommand showLinkCommand = new AboutAppViewState.ShowLinkCommand(title, url);
        // The queue is updated before the no-view check, so a call made while no view is attached
        // is still kept and replayed later.
        this.viewCommands.beforeApply(showLinkCommand);
        if (AboutAppViewState.this.hasNotView()) {
            return;
        }

        for (AboutAppView view : AboutAppViewState.this.views) {
            view.showLinks(title, url);
        }

        AboutAppViewState.this.viewCommands.afterApply(showLinkCommand);
    }

    @Override
    public void showAppVersion(String version) {
        AboutAppViewState.ShowVersionCommand showVersionCommand = new AboutAppViewState.ShowVersionCommand(version);
        this.viewCommands.beforeApply(showVersionCommand);
        if (AboutAppViewState.this.hasNotView()) {
            return;
        }

        for (AboutAppView view : AboutAppViewState.this.views) {
            view.showAppVersion(version);
        }

        AboutAppViewState.this.viewCommands.afterApply(showVersionCommand);
    }

    public class ShowLinkCommand extends ViewCommand<AboutAppView> {
        public final String title;
        public final String url;

        ShowLinkCommand(String title, String url) {
            super("showLink", AddToEndSingleStrategy.class);
            this.title = title;
            this.url = url;
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.showLinks(this.title, this.url);
        }
    }

    public class ShowVersionCommand extends ViewCommand<AboutAppView> {
        public final String version;

        ShowVersionCommand(String version) {
            super("showVersion", AddToEndSingleStrategy.class);
            this.version = version;
        }

        @Override
        public void apply(AboutAppView mvpView) {
            mvpView.showAppVersion(this.version);
        }
    }
}
