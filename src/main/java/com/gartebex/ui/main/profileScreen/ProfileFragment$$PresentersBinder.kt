// Stand-in for the Moxy-generated binder of ProfileFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.profileScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy uses this binder to reach ProfileFragment.presenter, the only field it lists.
 */
class `ProfileFragment$$PresentersBinder` : PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> =
        mutableListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<ProfileFragment>("presenter", null, ProfilePresenter::class.java) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            // Any presenter class other than ProfilePresenter fails this cast.
            target.presenter = presenter as ProfilePresenter
        }

        // Returns the lateinit field as it is, so calling this before bind has set it throws
        // UninitializedPropertyAccessException.
        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> = delegated.presenter
    }
}
