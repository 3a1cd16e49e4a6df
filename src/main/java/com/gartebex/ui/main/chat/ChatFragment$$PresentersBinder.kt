/*
 * Lets Moxy inject ChatFragment's presenter. It reports a single presenter field, whose binding
 * stores the instance into the fragment's presenter property and reads it back from there.
 */
package com.gartebex.ui.main.chat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatFragment$$PresentersBinder` : PresenterBinder<ChatFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChatFragment>> {
        val result = java.util.ArrayList<PresenterField<in ChatFragment>>(1)
        result.add(PresenterFieldBinding())
        return result
    }

    /**
     * The field is named presenter, has a null tag and is typed ChatPresenter, describing the only
     * field Moxy manages for this fragment.
     */
    inner class PresenterFieldBinding : PresenterField<Any>(
        "presenter",
        null,
        ChatPresenter::class.java
    ) {
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ChatFragment).presenter = presenter as ChatPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> =
            (target as ChatFragment).presenter
    }
}
