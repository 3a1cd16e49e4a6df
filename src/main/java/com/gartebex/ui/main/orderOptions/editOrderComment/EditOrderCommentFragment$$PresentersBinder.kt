/*
 * Gives Moxy the fragment's own presenter to keep the first time, through providePresenter. bind
 * later sets the field to the presenter Moxy retains, so a recreated fragment shares it.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder that hands the framework the presenter field of EditOrderCommentFragment.
 */
class `EditOrderCommentFragment$$PresentersBinder` : PresenterBinder<EditOrderCommentFragment>() {
    override fun getPresenterFields(): List<PresenterField<in EditOrderCommentFragment>> = listOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<EditOrderCommentFragment>("presenter", null, EditOrderCommentPresenter::class.java) {
        override fun bind(target: EditOrderCommentFragment, presenter: MvpPresenter<*>) {
            // The cast throws unless the presenter is an EditOrderCommentPresenter.
            target.presenter = presenter as EditOrderCommentPresenter
        }

        // Returns the fragment's presenter as it is now.
        override fun providePresenter(target: EditOrderCommentFragment): MvpPresenter<*> = target.presenter
    }
}
