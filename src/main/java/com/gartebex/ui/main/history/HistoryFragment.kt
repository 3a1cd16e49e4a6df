package com.gartebex.ui.main.history

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.ShortOrderInfo
import com.gartebex.ui.common.base.BaseFragment
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class HistoryFragment : BaseFragment(), HistoryView {

    @InjectPresenter
    lateinit var presenter: HistoryPresenter

    override fun getContentLayoutId() = R.layout.fragment_history

    /**
     * Clicks on a history row are forwarded to the presenter, which opens the details screen for
     * that order. Each new view gets a new adapter, which the view state refills.
     */
    private var adapter = HistoryAdapter {
        presenter.openDetails(it)
    }

    /**
     * Each call appends a page to the adapter; the list is never replaced, so pages accumulate in
     * load order.
     */
    override fun showHistory(pagedList: List<ShortOrderInfo>) {
        adapter.addItems(pagedList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = HistoryAdapter { presenter.openDetails(it) }
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            presenter.goBack()
        }
        //recycler view
        requireView().findViewById<RecyclerView>(R.id.fragmentHistoryRecyclerView).also {
            it.adapter = adapter
            // The scroll listener receives this fragment; what it triggers is defined in
            // ScaleUpdateListener.
            it.addOnScrollListener(ScaleUpdateListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
