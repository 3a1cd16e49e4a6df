// Stand-in for the Moxy-generated binder of AboutAppFragment: hands Moxy its one presenter field.
package com.gartebex.ui.main.aboutApp

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AboutAppFragment$$PresentersBinder` : PresenterBinder<AboutAppFragment>() {
    /**
     * Each call builds a new list that holds the one binding.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in AboutAppFragment>> =
        mutableListOf(PresenterFieldBinding())

    /**
     * Pairs the fragment property presenter with class AboutAppPresenter: providePresenter reads
     * that property and bind overwrites it.
     */
    inner class PresenterFieldBinding : PresenterField<AboutAppFragment>("presenter", null, AboutAppPresenter::class.java) {
        override fun bind(target: AboutAppFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class fails this cast with ClassCastException.
            target.presenter = presenter as AboutAppPresenter
        }

        override fun providePresenter(delegated: AboutAppFragment): MvpPresenter<*> = delegated.presenter
    }
}
