package com.gartebex.ui.main.oneScreenOrderCreation

class EmptyListOnError (private val presenter: OneScreenOrderCreationPresenter) : (Throwable) -> Unit {
    /**
     * Any load failure is shown as an empty driver list, and the error itself is dropped.
     */
    override fun invoke(it: Throwable) {
        presenter.viewState.updateDriverMarkers(emptyList())
    }
}
