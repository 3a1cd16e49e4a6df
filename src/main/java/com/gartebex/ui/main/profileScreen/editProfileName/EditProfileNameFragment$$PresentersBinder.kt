// Stand-in for the Moxy-generated binder of EditProfileNameFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.profileScreen.editProfileName

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy reads this binder to find EditProfileNameFragment's presenter field; the list holds only
 * that one entry.
 */
class `EditProfileNameFragment$$PresentersBinder` : PresenterBinder<EditProfileNameFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileNameFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<EditProfileNameFragment>("presenter", null, EditProfileNamePresenter::class.java) {
        override fun bind(target: EditProfileNameFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any presenter that is not an
            // EditProfileNamePresenter.
            target.presenter = presenter as EditProfileNamePresenter
        }

        // Hands back the field's current value and creates nothing.
        override fun providePresenter(delegated: EditProfileNameFragment): MvpPresenter<*> = delegated.presenter
    }
}
