/*
 * Displays the settings screen and forwards taps on the SMS, voice, location and language rows to
 * SettingsPresenter, which answers through the SettingsView methods that set switch states and the
 * language label. A tap on the language row opens a dialog listing LanguageAdapter rows. Picking
 * one sends the acronym to the presenter and closes the dialog. The presenter then calls
 * restartWithLanguage, which applies the locale and relaunches MainActivity. The toolbar action
 * saves and leaves through the presenter.
 */
package com.gartebex.ui.main.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gartebex.model.Option
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.dialog_set_language.view.*
import kotlinx.android.synthetic.main.fragment_settings.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.util.Locale

class SettingsFragment : BaseFragment(), SettingsView {

    override fun getContentLayoutId() = R.layout.fragment_settings

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    @ProvidePresenter
    fun providePresenter(): SettingsPresenter = presenter

    override fun showVoiceDisabled(checked: Boolean) {
        settingsDisableVoiceSwitchButton.isChecked = checked
    }

    override fun showSmsDisabled(checked: Boolean) {
        settingsDisableSmsSwitchButton.isChecked = checked
    }

    override fun showLocationActive(checked: Boolean) {
        settingActivateMyLocationSwitchButton.isChecked = checked
    }

    override fun showSelectedLanguage(language: String) {
        settingsSetLanguageTextView.text = language
    }

    /**
     * Builds a new dialog on every call. Because SkipStrategy is used, a recreated view does not
     * reopen it.
     */
    override fun showLanguages(languageList: List<Option>) {
        activity?.let { activity ->
            val dialogSetLanguage = LayoutInflater.from(activity).inflate(R.layout.dialog_set_language, null)

            val languageDialog = AlertDialog.Builder(activity).setView(dialogSetLanguage).create()

            // selectLanguage runs synchronously and ends by calling restartWithLanguage, so the
            // activity is already finishing when the dialog is dismissed.
            dialogSetLanguage.dialogSetLanguageRecyclerView.adapter = LanguageAdapter(languageList) { languageAcronym ->

                presenter.selectLanguage(languageAcronym)
                languageDialog.dismiss()
            }
            languageDialog.show()
        }
    }

    override fun restartWithLanguage(selectedLanguage: String) {

        val locale = Locale(selectedLanguage)
        // Below API 17 nothing is applied and no restart happens, although the presenter has
        // already saved the choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // Starts from an empty Configuration holding only the new locale, e.g. Locale("fr")
            // for the acronym "fr".
            val config = Configuration()

            config.setLocale(locale)

            // Updates both the application's and the fragment's resources, so strings loaded
            // through either context use the new locale.
            activity?.let { activity ->

                activity.applicationContext?.let { applicationContext ->

                    applicationContext.resources?.let { applicationContextResources ->

                        applicationContextResources.updateConfiguration(
                            config,
                            resources.displayMetrics
                        )
                    }
                }

                resources.updateConfiguration(config, resources.displayMetrics)

                // Finishing and starting MainActivity again rebuilds the screens so they pick up
                // the updated configuration.
                activity.finish()
                startActivity(Intent(activity, MainActivity::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaving through the toolbar is the only path here that saves the toggled flags without a
        // language change.
        setupToolbar(toolbar) {
            presenter.saveAndExit()
        }


        // Raises each label above overlapping siblings in its parent so taps reach it. The
        // presenter then flips the flag and updates the matching switch.
        settingsDisableSmsTextView.bringToFront()
        settingsDisableSmsTextView.setOnDebounceClickListener {
            presenter.toggleSms()
        }

        settingsDisableVoiceTextView.bringToFront()
        settingsDisableVoiceTextView.setOnDebounceClickListener {
            presenter.toggleVoice()
        }

        settingsActivateMyLocationTextView.bringToFront()
        settingsActivateMyLocationTextView.setOnDebounceClickListener {
            presenter.toggleLocation()
        }

        settingsLanguageTextView.bringToFront()
        settingsLanguageTextView.setOnDebounceClickListener {
            presenter.showLanguageDialog()
        }

    }

}
