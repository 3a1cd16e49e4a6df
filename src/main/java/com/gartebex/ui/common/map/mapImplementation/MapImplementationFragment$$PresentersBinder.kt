/*
 * Lets Moxy reach the single presenter field of MapImplementationFragment: providePresenter hands
 * over the fragment's own presenter when Moxy needs one, and bind writes the instance Moxy keeps
 * into that same field.
 */
package com.gartebex.ui.common.map.mapImplementation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of MapImplementationFragment.
 */
class `MapImplementationFragment$$PresentersBinder` : PresenterBinder<MapImplementationFragment>() {
    override fun getPresenterFields(): List<PresenterField<in MapImplementationFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<MapImplementationFragment>("presenter", null, MapImplementationPresenter::class.java) {
        override fun bind(target: MapImplementationFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the field being declared with MapImplementationPresenter; any
            // other presenter type would throw ClassCastException here.
            target.presenter = presenter as MapImplementationPresenter
        }

        override fun providePresenter(target: MapImplementationFragment): MvpPresenter<*> = target.presenter
    }
}
