// Stand-in for the Moxy-generated binder of EditProfileEmailFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.profileScreen.editProfileEmail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy reads this binder to find EditProfileEmailFragment's presenter field; the list holds only
 * that one entry.
 */
class `EditProfileEmailFragment$$PresentersBinder` : PresenterBinder<EditProfileEmailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileEmailFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<EditProfileEmailFragment>("presenter", null, EditProfileEmailPresenter::class.java) {
        override fun bind(target: EditProfileEmailFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any presenter that is not an
            // EditProfileEmailPresenter.
            target.presenter = presenter as EditProfileEmailPresenter
        }

        // Hands back the field's current value and creates nothing.
        override fun providePresenter(delegated: EditProfileEmailFragment): MvpPresenter<*> = delegated.presenter
    }
}
