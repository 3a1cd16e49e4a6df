/*
 * Forwards the rating screen's view calls, the rating value and the suggestion list for a query,
 * to the views attached at the moment of the call. Both commands use SkipStrategy, so nothing is
 * queued: calls made while no view is attached are dropped, and a re-attached view is not given
 * the last rating or suggestions.
 */
package com.gartebex.ui.main.rating;

import com.gartebex.model.Suggestion;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class RatingViewState extends MvpViewState<RatingView> implements RatingView {

    @Override
    public void showRating(final int rating) {
        ShowRatingCommand showRatingCommand = new ShowRatingCommand(rating);
        viewCommands.beforeApply(showRatingCommand);

        // Returning here drops the rating entirely, because SkipStrategy stored nothing in
        // beforeApply.
        if(hasNotView()) return;

        for(RatingView view : views) {
            view.showRating(rating);
        }
        viewCommands.afterApply(showRatingCommand);
    }

    @Override
    public void showSuggestions(String query, List<Suggestion> suggestions) {
        // The same List object, not a copy, is passed to every attached view together with its
        // query, so all views see one shared list.
        SetSuggestionsCommand setSuggestionsCommand = new SetSuggestionsCommand(query, suggestions);
        viewCommands.beforeApply(setSuggestionsCommand);

        if(hasNotView()) return;

        for(RatingView view : views) {
            view.showSuggestions(query, suggestions);
        }
        viewCommands.afterApply(setSuggestionsCommand);
    }

    public class ShowRatingCommand extends ViewCommand {
        public final int rating;

        ShowRatingCommand(int rating) {
            // The int rating is passed through with no range check.
            super("showRating", SkipStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((RatingView)mvpView).showRating(rating);
        }

    }

    public class SetSuggestionsCommand extends ViewCommand {
        public final String query;
        public final List<Suggestion> suggestions;

        SetSuggestionsCommand(String query, List<Suggestion> suggestions) {
            // The query is kept alongside the list so that apply hands both to showSuggestions
            // together.
            super("setSuggestions", SkipStrategy.class);
            this.query = query;
            this.suggestions = suggestions;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((RatingView)mvpView).showSuggestions(query, suggestions);
        }

    }
}
