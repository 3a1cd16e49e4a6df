/*
 * Moxy view-state proxy for the time picker. Each of its three calls wraps any argument in a
 * command, offers it to the command queue, and then invokes every attached view directly. All
 * three commands use the skip strategy, so nothing is kept for views that attach later. An
 * attached view sees a call only if it is present at the moment the call is made.
 */
package com.gartebex.ui.main.timePicker;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

import org.joda.time.LocalDateTime;

public class TimePickerViewState extends MvpViewState<TimePickerView> implements TimePickerView {

    @Override
    public void setInitialTime(LocalDateTime time) {
        // The time is stored in the command so that apply passes the same LocalDateTime the caller
        // gave.
        InitPickersCommand initPickersCommand = new InitPickersCommand(time);
        viewCommands.beforeApply(initPickersCommand);

        // With no view attached, the call is lost, so setInitialTime must be issued again once a view
        // is present.
        if (hasNotView()) return;

        Iterator<TimePickerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            TimePickerView mvpView = iterator.next();
            mvpView.setInitialTime(time);
        }

        viewCommands.afterApply(initPickersCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        // A keyboard-hide request made with no view attached is discarded, not deferred.
        if (hasNotView()) return;

        Iterator<TimePickerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            TimePickerView mvpView = iterator.next();
            mvpView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showIncorrectOrderDelay() {
        ShowIncorrectOrderTimeCommand showIncorrectOrderTimeCommand = new ShowIncorrectOrderTimeCommand();
        viewCommands.beforeApply(showIncorrectOrderTimeCommand);

        // The incorrect-order warning is likewise dropped with no view attached, so only views
        // present at the time of the call show it.
        if (hasNotView()) return;

        Iterator<TimePickerView> iterator = views.iterator();
        while (iterator.hasNext()) {
            TimePickerView mvpView = iterator.next();
            mvpView.showIncorrectOrderDelay();
        }

        viewCommands.afterApply(showIncorrectOrderTimeCommand);
    }

    public class InitPickersCommand extends ViewCommand<TimePickerView> {
        /**
         * Held so apply can call setInitialTime with the value given to the constructor.
         */
        public final LocalDateTime time;

        InitPickersCommand(LocalDateTime time) {
            super("setInitialTime", SkipStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.setInitialTime(time);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<TimePickerView> {

        HideKeyboardCommand() {
            super("hideKeyboard", SkipStrategy.class);
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowIncorrectOrderTimeCommand extends ViewCommand<TimePickerView> {

        ShowIncorrectOrderTimeCommand() {
            super("showIncorrectOrderDelay", SkipStrategy.class);
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.showIncorrectOrderDelay();
        }
    }
}
