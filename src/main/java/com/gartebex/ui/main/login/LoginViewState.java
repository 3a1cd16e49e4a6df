/*
 * Records every call the login presenter makes on its view as a command object and passes the call
 * on to each attached view. Each public method builds its command and hands it to the command
 * queue through beforeApply. It then returns early if no view is attached, or calls the same
 * method on every attached view and reports the command through afterApply. The strategy picked in
 * each command's constructor decides whether a view that attaches later gets the call replayed.
 */
package com.gartebex.ui.main.login;

import com.gartebex.model.Country;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class LoginViewState extends MvpViewState<LoginView> implements LoginView {

    @Override
    public void showCountry(Country country) {
        ShowBeforePickCountryCommand showBeforePickCountryCommand
                = new ShowBeforePickCountryCommand(country);
        // Queuing happens before the no-view check, so an AddToEndSingleStrategy command like this
        // one is stored even when no screen is attached.
        viewCommands.beforeApply(showBeforePickCountryCommand);

        // On this early return afterApply is skipped. A stored command still reaches the view when
        // it attaches, while a SkipStrategy command is simply lost.
        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showCountry(country);
        }

        viewCommands.afterApply(showBeforePickCountryCommand);
    }

    @Override
    public void showCountries(List<Country> countries) {
        ShowCountryPickerCommand showCountryPickerCommand
                = new ShowCountryPickerCommand(countries);
        // The country list goes only to views attached right now, because its command uses
        // SkipStrategy and is never replayed.
        viewCommands.beforeApply(showCountryPickerCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showCountries(countries);
        }

        viewCommands.afterApply(showCountryPickerCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showInvalidNumberError() {
        ShowInvalidNumberMessageCommand showInvalidNumberMessageCommand
                = new ShowInvalidNumberMessageCommand();
        viewCommands.beforeApply(showInvalidNumberMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (LoginView view : views) {
            view.showInvalidNumberError();
        }

        viewCommands.afterApply(showInvalidNumberMessageCommand);
    }

    /**
     * With AddToEndSingleStrategy and the tag "showCountry", a new country replaces any earlier
     * queued one. A view that attaches later sees only the latest selection.
     */
    public class ShowBeforePickCountryCommand extends ViewCommand<LoginView> {
        public final Country country;

        ShowBeforePickCountryCommand(Country country) {
            super("showCountry", AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showCountry(country);
        }
    }

    /**
     * SkipStrategy means the invalid-number error is shown once to the current views and never
     * again on reattach.
     */
    public class ShowInvalidNumberMessageCommand extends ViewCommand<LoginView> {

        ShowInvalidNumberMessageCommand() {
            super("showInvalidNumberError", SkipStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showInvalidNumberError();
        }
    }

    public class ShowCountryPickerCommand extends ViewCommand<LoginView> {
        public final List<Country> countries;

        ShowCountryPickerCommand(List<Country> countries) {
            super("showCountries", SkipStrategy.class);
            this.countries = countries;
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.showCountries(countries);
        }
    }

    /**
     * Uses SkipStrategy like the error and picker commands, so hiding the keyboard is never
     * replayed to a newly attached view.
     */
    public class HideKeyboardCommand extends ViewCommand<LoginView> {

        HideKeyboardCommand() {
            super("hideKeyboard", SkipStrategy.class);
        }

        @Override
        public void apply(LoginView mvpView) {
            mvpView.hideKeyboard();
        }
    }

}
