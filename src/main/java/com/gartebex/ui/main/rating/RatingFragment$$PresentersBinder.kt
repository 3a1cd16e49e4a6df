/*
 * Tells Moxy about RatingFragment's one presenter field, which bind fills with the supplied
 * presenter cast to RatingPresenter.
 */
package com.gartebex.ui.main.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of RatingFragment.
 */
class `RatingFragment$$PresentersBinder` : PresenterBinder<RatingFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RatingFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<RatingFragment>("presenter", null, RatingPresenter::class.java) {
        override fun bind(target: RatingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RatingPresenter
        }

        // Returns the field as it stands and creates nothing.
        override fun providePresenter(target: RatingFragment): MvpPresenter<*> = target.presenter
    }
}
