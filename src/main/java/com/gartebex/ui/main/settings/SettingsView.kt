/*
 * Declares the commands SettingsPresenter sends to the settings screen. By default Moxy keeps the
 * latest call of each command and replays it to a reattached view.
 */
package com.gartebex.ui.main.settings

import com.gartebex.model.Option
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SettingsView : MvpView {

    fun showVoiceDisabled(disabled: Boolean)

    fun showSmsDisabled(disabled: Boolean)

    fun showLocationActive(ignoreMyLocation: Boolean)

    fun showSelectedLanguage(languageDisplayName: String)

    /**
     * The two SkipStrategy commands are one-shot and are not replayed, so a recreated screen
     * neither reopens the dialog nor restarts again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showLanguages(languageList: List<Option>)

    @StateStrategyType(SkipStrategy::class)
    fun restartWithLanguage(selectedLanguage: String)

}
