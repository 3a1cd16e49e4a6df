/*
 * Queues the agreement screen's link call as a Moxy command and passes it to each attached view.
 * The call is queued before the check for views, and AddToEndSingleStrategy keeps only the newest
 * title and url pair, which apply hands back to showAgreementLinks when a view attaches.
 */
package com.gartebex.ui.main.agreement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AgreementViewState extends MvpViewState<AgreementView> implements AgreementView {
    @Override
    public void showAgreementLinks(String title, String url) {
        ShowLinkCommand showLinkCommand = new ShowLinkCommand(title, url);
        this.viewCommands.beforeApply(showLinkCommand);
        if (AgreementViewState.this.hasNotView()) {
            return;
        }

        for (AgreementView view : AgreementViewState.this.views) {
            view.showAgreementLinks(title, url);
        }

        AgreementViewState.this.viewCommands.afterApply(showLinkCommand);
    }

    public class ShowLinkCommand extends ViewCommand<AgreementView> {
        public final String title;
        public final String url;

        ShowLinkCommand(String title, String url) {
            // The tag "showLink" is the same string the about-app link command uses, but the two
            // commands sit in separate view states.
            super("showLink", AddToEndSingleStrategy.class);
            this.title = title;
            this.url = url;
        }

        @Override
        public void apply(AgreementView mvpView) {
            mvpView.showAgreementLinks(this.title, this.url);
        }
    }
}
