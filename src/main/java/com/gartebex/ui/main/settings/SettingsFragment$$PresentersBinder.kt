// Stand-in for the Moxy-generated binder of SettingsFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.settings

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy uses this binder to reach SettingsFragment.presenter, the one field it lists.
 */
class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException when Moxy passes a presenter of another
            // class.
            target.presenter = presenter as SettingsPresenter
        }

        // Returns the fragment's current field value and creates nothing.
        override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> = delegated.presenter
    }
}
