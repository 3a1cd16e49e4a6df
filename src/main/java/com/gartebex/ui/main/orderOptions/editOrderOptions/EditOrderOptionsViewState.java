/*
 * Holds the option-list state for EditOrderOptionsView in a Moxy view state. showOptions queues a
 * command and forwards the list and comment to every attached view. The queued command replays
 * them to views that attach later.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions;

import com.gartebex.model.TariffOption;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class EditOrderOptionsViewState extends MvpViewState<EditOrderOptionsView> implements EditOrderOptionsView{

    @Override
    public void showOptions(List<TariffOption> optionCars, String comment) {
        EditOrderOptionsViewState.ShowListOptionsCommand viewCommand = new EditOrderOptionsViewState.ShowListOptionsCommand(optionCars, comment);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same list reference and comment.
        for (EditOrderOptionsView view : views) { view.showOptions(optionCars, comment); }

        viewCommands.afterApply(viewCommand);
    }

    public class ShowListOptionsCommand extends ViewCommand<EditOrderOptionsView> {
        public final List<TariffOption> options;

        /**
         * Holds the comment argument, under the name title.
         */
        public final String title;

        ShowListOptionsCommand(List<TariffOption> optionCars, String comment) {
            // AddToEndSingleStrategy keeps only the latest showOptions call, so replay shows the
            // most recent list rather than each one in turn.
            super("showListOptionsOrder", AddToEndSingleStrategy.class);
            this.options = optionCars;
            this.title = comment;
        }

        @Override
        public void apply(EditOrderOptionsView mvpView) {
            mvpView.showOptions(this.options, this.title);
        }
    }
}
