/*
 * Records order-option screen calls in a Moxy view state so they reach every attached
 * RangeOptionsView now and are replayed to any view that attaches later. Each public method wraps
 * its call in a command, queues it with beforeApply, forwards the call to all attached views if
 * there are any, and then calls afterApply. All six command types use AddToEndSingleStrategy, so
 * the queue holds at most the newest command of each type, and replay follows the order of the
 * latest calls.
 */
package com.gartebex.ui.main.orderOptions;

import com.gartebex.model.TariffOption;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderOptionsViewState extends MvpViewState<RangeOptionsView> implements RangeOptionsView{

    @Override
    public void hideCloseButton() {
        // hideCloseButton and showCloseButton queue different command types, so both stay queued;
        // the calls hide, show, hide leave the queue as show then hide, and replay ends with
        // hideCloseButton.
        OrderOptionsViewState.ShowEmptyRangeCommand viewCommand = new OrderOptionsViewState.ShowEmptyRangeCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // still kept for replay.
        viewCommands.beforeApply(viewCommand);

        // With no view attached the method stops here and afterApply is skipped, so the command
        // stays in the queue.
        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.hideCloseButton(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCloseButton() {
        OrderOptionsViewState.ShowDefaultRangeCommand viewCommand = new OrderOptionsViewState.ShowDefaultRangeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.showCloseButton(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showOptions(List<TariffOption> optionCars, String comment) {
        // The command keeps the list reference as passed, so later changes to that list show up
        // when it is replayed.
        OrderOptionsViewState.ShowListOptionsCommand viewCommand = new OrderOptionsViewState.ShowListOptionsCommand(optionCars, comment);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.showOptions(optionCars, comment); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideKeyboard() {
        OrderOptionsViewState.HideKeyboardCommand viewCommand = new OrderOptionsViewState.HideKeyboardCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.hideKeyboard(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setComment(String comment) {
        OrderOptionsViewState.SetCommentCommand viewCommand = new OrderOptionsViewState.SetCommentCommand(comment);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.setComment(comment); }

        viewCommands.afterApply(viewCommand);
    } 
    
    @Override
    public void clearComment() {
        // Clearing is a separate command from setComment: after setComment("a") then
        // clearComment(), both stay queued and replay runs them in that order, so clearComment
        // runs last.
        OrderOptionsViewState.ClearRangeCommand viewCommand = new OrderOptionsViewState.ClearRangeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (RangeOptionsView view : views) { view.clearComment(); }

        viewCommands.afterApply(viewCommand);
    }

    public class ShowEmptyRangeCommand extends ViewCommand<RangeOptionsView> {

        ShowEmptyRangeCommand() {
            super("showEmptyUIRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            // Replay calls hideCloseButton, the same method that queued this command.
            mvpView.hideCloseButton();
        }
    }

    public class ShowDefaultRangeCommand extends ViewCommand<RangeOptionsView> {

        ShowDefaultRangeCommand() {
            super("showDefaultUIRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.showCloseButton();
        }
    }

    public class ShowListOptionsCommand extends ViewCommand<RangeOptionsView> {
        /**
         * The options list given to showOptions, sent again on replay.
         */
        public final List<TariffOption> options;

        /**
         * Holds the comment argument of showOptions, stored under the name title.
         */
        public final String title;

        ShowListOptionsCommand(List<TariffOption> optionCars, String comment) {
            super("showListOptionsOrder", AddToEndSingleStrategy.class);
            this.options = optionCars;
            this.title = comment;
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.showOptions(this.options, this.title);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<RangeOptionsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class SetCommentCommand extends ViewCommand<RangeOptionsView> {
        public final String comment;

        SetCommentCommand(String comment) {
            super("setCommentOrder", AddToEndSingleStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            // Replays the stored comment string through setComment.
            mvpView.setComment(this.comment);
        }
    }

    public class ClearRangeCommand extends ViewCommand<RangeOptionsView> {

        ClearRangeCommand() {
            super("clearRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RangeOptionsView mvpView) {
            mvpView.clearComment();
        }
    }
}
