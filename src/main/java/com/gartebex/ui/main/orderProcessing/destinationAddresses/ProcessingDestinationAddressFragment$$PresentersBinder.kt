/*
 * Binds ProcessingDestinationAddressFragment's presenter field for Moxy. When Moxy stores no
 * presenter for the field, providePresenter hands over the fragment's own. bind then writes the
 * kept presenter back, so the fragment and Moxy share one instance after recreation.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of ProcessingDestinationAddressFragment.
 */
class `ProcessingDestinationAddressFragment$$PresentersBinder` : PresenterBinder<ProcessingDestinationAddressFragment>() {
    /**
     * A new immutable list on each call, holding the one binding.
     */
    override fun getPresenterFields(): List<PresenterField<in ProcessingDestinationAddressFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<ProcessingDestinationAddressFragment>("presenter", null, ProcessingDestinationAddressPresenter::class.java) {
        override fun bind(target: ProcessingDestinationAddressFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for any other presenter class.
            target.presenter = presenter as ProcessingDestinationAddressPresenter
        }

        override fun providePresenter(target: ProcessingDestinationAddressFragment): MvpPresenter<*> = target.presenter
    }
}
