/*
 * Tells Moxy how to fill SlidingMenuFragment's single presenter field, declared with the name
 * "presenter", no tag and the type SlidingMenuPresenter.
 */
package com.gartebex.ui.main.slidingMenu

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SlidingMenuFragment$$PresentersBinder` : PresenterBinder<SlidingMenuFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SlidingMenuFragment>> {
        val presenterFields = ArrayList<PresenterField<in SlidingMenuFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<SlidingMenuFragment>("presenter", null, SlidingMenuPresenter::class.java) {
        override fun bind(target: SlidingMenuFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another type.
            target.presenter = presenter as SlidingMenuPresenter
        }

        override fun providePresenter(delegateTag: SlidingMenuFragment): MvpPresenter<*> {
            // Returns the fragment's existing field, so this throws if it is called before bind.
            return delegateTag.presenter
        }

    }

}
