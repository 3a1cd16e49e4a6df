/*
 * Connects the presenter field of OrdersListFragment to Moxy by reporting one presenter field,
 * named "presenter", with a null tag and of type OrdersListPresenter. Moxy calls bind to put its
 * instance into the fragment and providePresenter to read the current instance back.
 */
package com.gartebex.ui.main.ordersList

class `OrdersListFragment$$PresentersBinder` : moxy.PresenterBinder<com.gartebex.ui.main.ordersList.OrdersListFragment>(
) {

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in com.gartebex.ui.main.ordersList.OrdersListFragment>> {
        val list = mutableListOf<moxy.presenter.PresenterField<in com.gartebex.ui.main.ordersList.OrdersListFragment>>()
        list.add(PresenterFieldBinding())
        return list
    }
    
    inner class PresenterFieldBinding : moxy.presenter.PresenterField<com.gartebex.ui.main.ordersList.OrdersListFragment>("presenter", null, OrdersListPresenter::class.java) {
        override fun bind(o: com.gartebex.ui.main.ordersList.OrdersListFragment, presenter: moxy.MvpPresenter<*>) {
            o.presenter = presenter as OrdersListPresenter
        }

        override fun providePresenter(o: com.gartebex.ui.main.ordersList.OrdersListFragment): moxy.MvpPresenter<*> {
            return o.presenter
        }
    }
}
