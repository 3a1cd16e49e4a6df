/*
 * Lets Moxy reach the fragment's presenter field. The single PresenterField, keyed by the name
 * presenter with a null tag and type SplashPresenter, reads the current presenter and writes the
 * one Moxy created or restored.
 */
package com.gartebex.ui.main.splash

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    class PresenterFieldBinding : PresenterField<SplashFragment>("presenter", null, SplashPresenter::class.java) {
        override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> = delegated.presenter

        override fun bind(delegated: SplashFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as SplashPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> {
        return ArrayList<PresenterField<in SplashFragment>>(1).apply {
            add(PresenterFieldBinding())
        }
    }
}
