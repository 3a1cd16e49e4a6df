/*
 * Screen where the user toggles the options of an existing order: it passes the OrderOptions from
 * its arguments to the Moxy presenter, shows the option list the presenter pushes through
 * showOptions, and forwards each checkbox change back to the presenter by option id. The toolbar
 * button and the system back press both ask the presenter to return to the order-processing
 * screen.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.OrderOptions
import com.gartebex.model.TariffOption
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.orderOptions.OptionsAdapter
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class EditOrderOptionsFragment : BaseFragment(), EditOrderOptionsView {

    @InjectPresenter lateinit var presenter: EditOrderOptionsPresenter

    @ProvidePresenter
    fun providePresenter(): EditOrderOptionsPresenter = presenter

    override fun getContentLayoutId() = R.layout.fragment_edit_order_options

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the first view attach, so the presenter already holds the order when it
        // pushes the options. If the argument is absent, no options are shown and no order is
        // loaded.
        arguments?.getParcelable<OrderOptions>("dataToChangeOptions")
            ?.let { presenter.setOrderWithOptions(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.rangeOptionsToolbarContainerView)) { presenter.openOrderProcessing() }
    }

    override fun showOptions(optionsOrder: List<TariffOption>, sign: String){
        requireView().findViewById<RecyclerView>(R.id.fragmentEditOrderOptionsOptionRecyclerView)
            .adapter = OptionsAdapter(optionsOrder, sign) { id, isChecked -> presenter.updateOptionChecked(id, isChecked) }
    }

    override fun consumeBackPress(): Boolean{
        presenter.openOrderProcessing()
        return true
    }
}
