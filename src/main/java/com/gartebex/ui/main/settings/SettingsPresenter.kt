/*
 * Keeps the settings screen's state in memory: three flags, the chosen language acronym and the
 * language options, all loaded from SettingsStore on first attach and pushed to SettingsView.
 * Toggling only flips a flag and refreshes the view. Nothing is stored until saveAndExit or
 * selectLanguage writes all four values back. Selecting a language also clears tariff options and
 * the previous service id, starts the serviceInfo subscription and asks the view to restart in the
 * new locale.
 */
package com.gartebex.ui.main.settings

import com.gartebex.model.Option
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Receipt
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.ui.common.base.BasePresenter
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import java.util.Locale

@InjectViewState
class SettingsPresenter(
    private val appSettingsUseCase: SettingsStore,
    private val serviceUseCase: Receipt,
    private val orderUseCase: AppStateStore,
    private val router: Router
) :
    BasePresenter<SettingsView>() {

    private var voiceDisabled = false
    private var smsDisabled = false
    private var locationActive = false
    /**
     * Holds "en" only until onFirstViewAttach replaces it with the stored value.
     */
    private var selectedLanguage = "en"

    private val languages = mutableListOf<Option>()


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        voiceDisabled = appSettingsUseCase.isSoundEnabled()
        smsDisabled = appSettingsUseCase.isVibrationEnabled()
        locationActive = appSettingsUseCase.isNotificationsEnabled()

        selectedLanguage = appSettingsUseCase.getUserPhone()
        // The name is given in the language itself, e.g. "fr" gives "français", capitalized to
        // "Français".
        val selectedLanguageString =
            Locale(selectedLanguage).getDisplayName(Locale(selectedLanguage)).capitalize()

        // Each stored acronym becomes an Option that is marked selected when it matches
        // selectedLanguage. After the loop the list is sorted by display name.
        appSettingsUseCase.getSavedAddresses().forEach { languageAcronym ->

            val languageName = Locale(languageAcronym).getDisplayName(Locale(languageAcronym))

            languages.add(
                Option(
                    languageAcronym,
                    languageName.capitalize(),
                    languageAcronym.contentEquals(selectedLanguage)
                )
            )

            if (languages.size > 1) {
                languages.sortBy { it.displayName }
            }
        }

        viewState.showVoiceDisabled(voiceDisabled)
        viewState.showSmsDisabled(smsDisabled)
        viewState.showLocationActive(locationActive)
        viewState.showSelectedLanguage(selectedLanguageString)
    }

    fun toggleLocation() {
        locationActive = !locationActive
        viewState.showLocationActive(locationActive)
    }

    fun saveAndExit() {

        appSettingsUseCase.setVibrationEnabled(voiceDisabled)
        appSettingsUseCase.setLocationEnabled(smsDisabled)
        appSettingsUseCase.setNotificationsEnabled(locationActive)
        appSettingsUseCase.setLanguage(selectedLanguage)
        router.exit()
    }

    fun toggleVoice() {
        voiceDisabled = !voiceDisabled
        viewState.showVoiceDisabled(voiceDisabled)
    }

    fun toggleSms() {
        smsDisabled = !smsDisabled
        viewState.showSmsDisabled(smsDisabled)
    }

    fun showLanguageDialog() {
        // Passes the same mutable list, so the selection marks set by selectLanguage show up the
        // next time the dialog opens.
        viewState.showLanguages(languages)
    }

    fun selectLanguage(languageAcronym: String) {

        selectedLanguage = languageAcronym

        // Clears the first marked option before marking the new one.
        languages.find { it.isSelected }?.isSelected = false

        val selectedOption = languages.find { it.acronym == languageAcronym }

        // For an unknown acronym no option is marked and the label stays, but the acronym is still
        // saved and the restart still happens.
        selectedOption?.let {
            it.isSelected = true
            viewState.showSelectedLanguage(it.displayName)
        }

        // Saves the same four values as saveAndExit, because the screen restarts without going
        // through saveAndExit.
        appSettingsUseCase.setVibrationEnabled(voiceDisabled)
        appSettingsUseCase.setLocationEnabled(smsDisabled)
        appSettingsUseCase.setNotificationsEnabled(locationActive)
        appSettingsUseCase.setLanguage(selectedLanguage)

        orderUseCase.clearTariffOptions()
        serviceUseCase.clearPreviousServiceId()

        // Both result and error handlers are empty, so the outcome of this request is ignored
        // here.
        subscribe(serviceUseCase.serviceInfo, {}, {})

        viewState.restartWithLanguage(languageAcronym)
    }

}
