/*
 * Records each settings-screen call as a Moxy command and forwards it to every attached
 * SettingsView, so recorded calls can be replayed to a view that attaches later. Every public
 * method follows the same order: build the command, let viewCommands.beforeApply apply the
 * command's strategy to the replay queue, return if no view is attached, otherwise call the same
 * method on each view, then call afterApply. The SMS, call, location and selected-language states
 * use AddToEndSingleStrategy and survive reattachment. The language list and the language restart
 * use SkipStrategy and reach only views attached at the moment of the call.
 */
package com.gartebex.ui.main.settings;

import com.gartebex.model.Option;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void showSmsDisabled(boolean doNotSendSms) {
        DoNotSendSmsStateCommand command = new DoNotSendSmsStateCommand(doNotSendSms);

        // beforeApply runs before the view check, so a call made while no view is attached is
        // still recorded when its strategy keeps it; showSmsDisabled(true) with no view leaves one
        // DoNotSendSmsStateCommand waiting for the next view.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and afterApply is never reached, so the
        // queue keeps exactly what beforeApply left in it.
        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showSmsDisabled(doNotSendSms);
        }

        // Reached only when at least one view was attached and has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showVoiceDisabled(boolean doNotCall) {
        DoNotCallStateCommand command = new DoNotCallStateCommand(doNotCall);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showVoiceDisabled(doNotCall);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLanguages(List<Option> languages) {
        ShowLanguageSelectionCommand command = new ShowLanguageSelectionCommand(languages);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showLanguages(languages);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void restartWithLanguage(String selectedLanguage) {
        ChangeLanguageCommand command = new ChangeLanguageCommand(selectedLanguage);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.restartWithLanguage(selectedLanguage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationActive(boolean activateMyLocation) {
        ActivateMyLocationStateCommand command = new ActivateMyLocationStateCommand(activateMyLocation);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showLocationActive(activateMyLocation);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedLanguage(String selectedLanguage) {
        ShowSelectedLanguageCommand command = new ShowSelectedLanguageCommand(selectedLanguage);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SettingsView view : views) {
            view.showSelectedLanguage(selectedLanguage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy drops any earlier command of this kind, so showSmsDisabled(false)
     * followed by showSmsDisabled(true) leaves only the true command, and a new view is shown the
     * latest value.
     */
    public class DoNotSendSmsStateCommand extends ViewCommand<SettingsView> {
        public final boolean doNotSendSms;

        DoNotSendSmsStateCommand(boolean doNotSendSms) {
            super("showDoNotSendSmsState", AddToEndSingleStrategy.class);
            this.doNotSendSms = doNotSendSms;
        }

        @Override
        public void apply(SettingsView view) {
            view.showSmsDisabled(doNotSendSms);
        }
    }

    public class DoNotCallStateCommand extends ViewCommand<SettingsView> {
        public final boolean doNotCall;

        DoNotCallStateCommand(boolean doNotCall) {
            super("showDoNotCallState", AddToEndSingleStrategy.class);
            this.doNotCall = doNotCall;
        }

        @Override
        public void apply(SettingsView view) {
            view.showVoiceDisabled(doNotCall);
        }
    }

    /**
     * SkipStrategy keeps nothing in the queue, so the language list appears only on views attached
     * when showLanguages runs and is not shown again on a recreated view.
     */
    public class ShowLanguageSelectionCommand extends ViewCommand<SettingsView> {
        public final List<Option> languages;

        ShowLanguageSelectionCommand(List<Option> languages) {
            super("showLanguageSelectionDialog", SkipStrategy.class);
            this.languages = languages;
        }

        @Override
        public void apply(SettingsView view) {
            view.showLanguages(languages);
        }
    }

    /**
     * Also skipped, so a view that attaches after restartWithLanguage does not restart a second
     * time.
     */
    public class ChangeLanguageCommand extends ViewCommand<SettingsView> {
        public final String language;

        ChangeLanguageCommand(String language) {
            super("changeLanguage", SkipStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(SettingsView view) {
            view.restartWithLanguage(language);
        }
    }

    public class ActivateMyLocationStateCommand extends ViewCommand<SettingsView> {
        public final boolean activated;

        ActivateMyLocationStateCommand(boolean activated) {
            super("showActivateMyLocationState", AddToEndSingleStrategy.class);
            this.activated = activated;
        }

        @Override
        public void apply(SettingsView view) {
            view.showLocationActive(activated);
        }
    }

    /**
     * Kept as the latest value, like the other state commands, so a recreated view shows the last
     * selected language.
     */
    public class ShowSelectedLanguageCommand extends ViewCommand<SettingsView> {
        public final String selectedLanguage;

        ShowSelectedLanguageCommand(String selectedLanguage) {
            super("showSelectedLanguage", AddToEndSingleStrategy.class);
            this.selectedLanguage = selectedLanguage;
        }

        @Override
        public void apply(SettingsView view) {
            view.showSelectedLanguage(this.selectedLanguage);
        }
    }
}
