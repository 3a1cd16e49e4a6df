/*
 * Queues the redirect URL for the card-addition view as a Moxy command and forwards it to each
 * attached view, so a view that attaches later still loads the latest URL when the queue is
 * replayed.
 */
package com.gartebex.ui.main.paymentMethods.additionCard;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AdditionCardViewState extends MvpViewState<AdditionCardView> implements AdditionCardView {

    @Override
    public void loadRedirectUrl(String url) {
        ShowWebViewCommand command = new ShowWebViewCommand(url);
        // Queuing comes before the view check, so a URL sent while no view is attached is kept for
        // replay.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        Iterator<AdditionCardView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            AdditionCardView view = iterator.next();
            view.loadRedirectUrl(url);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowWebViewCommand extends ViewCommand<AdditionCardView> {
        public final String url;

        ShowWebViewCommand(String url) {
            // With AddToEndSingleStrategy a newer URL replaces the queued one, so replay loads
            // only the last URL.
            super("showWebView", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(AdditionCardView mvpView) {
            mvpView.loadRedirectUrl(url);
        }
    }
}
