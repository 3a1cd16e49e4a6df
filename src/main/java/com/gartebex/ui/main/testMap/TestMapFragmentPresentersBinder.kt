/*
 * Moxy presenter binder for TestMapFragment that declares one field, "presenter", of type
 * TestMapPresenter. bind casts the given presenter and stores it in the fragment's lateinit field;
 * providePresenter returns whatever that field holds.
 */
package com.gartebex.ui.main.testMap

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TestMapFragment$$PresentersBinder` : PresenterBinder<TestMapFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TestMapFragment>> {
        return listOf(
                TestMapPresenterField()
        )
    }

    inner class TestMapPresenterField : PresenterField<TestMapFragment>(
            "presenter",
            null,
            TestMapPresenter::class.java
    ) {
        override fun bind(delegated: TestMapFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as TestMapPresenter
        }

        override fun providePresenter(delegated: TestMapFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }

}
