/*
 * Gives Moxy the one presenter field of HitchhikingFilterFragment. When Moxy holds no presenter
 * for the field, providePresenter supplies the fragment's own. bind then puts whichever presenter
 * Moxy keeps back into the field, so a recreated fragment gets the retained presenter.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HitchhikingFilterFragment$$PresentersBinder` : PresenterBinder<HitchhikingFilterFragment>() {

    /**
     * Binds the field named "presenter" with no tag, using HitchhikingFilterPresenter as the
     * presenter type.
     */
    inner class PresenterFieldBinding : PresenterField<HitchhikingFilterFragment>(
        "presenter",
        null,
        HitchhikingFilterPresenter::class.java
    ) {
        override fun bind(target: HitchhikingFilterFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException when the presenter is not a
            // HitchhikingFilterPresenter.
            target.presenter =  presenter as HitchhikingFilterPresenter
        }

        override fun providePresenter(target: HitchhikingFilterFragment): MvpPresenter<*>?
        {
            return target.presenter
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in HitchhikingFilterFragment>> {
        // Built afresh on each call, holding exactly one binding.
        val presentersList = ArrayList<PresenterField<in HitchhikingFilterFragment>>(1)
        presentersList.add(PresenterFieldBinding())
        return presentersList
    }
}
