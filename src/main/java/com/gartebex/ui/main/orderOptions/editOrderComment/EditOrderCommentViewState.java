/*
 * Keeps comment-editing screen calls in a Moxy view state, delivering each call to every attached
 * EditOrderCommentView and replaying the stored commands to views that attach later. Each method
 * builds a command, queues it with beforeApply, returns early when no view is attached, and
 * otherwise calls all views and then afterApply. All five commands use AddToEndSingleStrategy, so
 * only the newest command of each type stays queued, placed by its latest call.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class EditOrderCommentViewState extends MvpViewState<EditOrderCommentView> implements EditOrderCommentView{

    @Override
    public void hideCloseButton() {
        // hideCloseButton and showCloseButton use distinct command types; whichever was called
        // last sits at the end of the queue and is replayed last.
        EditOrderCommentViewState.ShowEmptyRangeCommand viewCommand = new EditOrderCommentViewState.ShowEmptyRangeCommand();
        // Queuing happens first so the call survives when no view is attached yet.
        viewCommands.beforeApply(viewCommand);

        // Without views, afterApply is not reached and the command stays queued for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        for (EditOrderCommentView view : views) { view.hideCloseButton(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCloseButton() {
        EditOrderCommentViewState.ShowDefaultRangeCommand viewCommand = new EditOrderCommentViewState.ShowDefaultRangeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (EditOrderCommentView view : views) { view.showCloseButton(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideKeyboard() {
        EditOrderCommentViewState.HideKeyboardCommand viewCommand = new EditOrderCommentViewState.HideKeyboardCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (EditOrderCommentView view : views) { view.hideKeyboard(); }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setCommentText(String comment) {
        // The comment string is captured in the command and passed again to setCommentText on
        // replay.
        EditOrderCommentViewState.SetCommentCommand viewCommand = new EditOrderCommentViewState.SetCommentCommand(comment);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (EditOrderCommentView view : views) { view.setCommentText(comment); }

        viewCommands.afterApply(viewCommand);
    } 
    
    @Override
    public void clearText() {
        // Kept apart from the set command: after setCommentText("x") then clearText(), both stay
        // queued and replay runs them in that order, so clearText runs last.
        EditOrderCommentViewState.ClearRangeCommand viewCommand = new EditOrderCommentViewState.ClearRangeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (EditOrderCommentView view : views) { view.clearText(); }

        viewCommands.afterApply(viewCommand);
    }

    public class ShowEmptyRangeCommand extends ViewCommand<EditOrderCommentView> {

        ShowEmptyRangeCommand() {
            super("showEmptyUIRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            // Replay calls hideCloseButton, the same method that queued this command.
            mvpView.hideCloseButton();
        }
    }

    public class ShowDefaultRangeCommand extends ViewCommand<EditOrderCommentView> {

        ShowDefaultRangeCommand() {
            super("showDefaultUIRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.showCloseButton();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<EditOrderCommentView> {

        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class SetCommentCommand extends ViewCommand<EditOrderCommentView> {
        /**
         * Text given to setCommentText, kept for replay.
         */
        public final String comment;

        SetCommentCommand(String comment) {
            super("setCommentOrder", AddToEndSingleStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.setCommentText(this.comment);
        }
    }

    public class ClearRangeCommand extends ViewCommand<EditOrderCommentView> {

        ClearRangeCommand() {
            super("clearRangeOptionsEditText", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditOrderCommentView mvpView) {
            mvpView.clearText();
        }
    }
}
