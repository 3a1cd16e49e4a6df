/*
 * Shows the bonus info screen: a toolbar whose back button asks the presenter to leave, and a
 * horizontal RecyclerView of three static pages. The RecyclerView also has a page indicator, a
 * snapping helper and a divider between pages. All setup happens in onViewCreated, after the
 * layout from getContentLayoutId is inflated; the presenter holds no view state and only
 * navigates.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import ge.luckycab.client.R
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class BonusInfoFragment : BaseFragment(), MvpView {

    override fun getContentLayoutId(): Int = R.layout.fragment_bonuses_info

    @InjectPresenter
    lateinit var presenter: BonusInfoPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, navigationIconLight, { presenter.goBack() })

        requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler).apply {
            // Clears any child views left in the recycler before its layout manager and adapter
            // are assigned.
            removeAllViews()
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = BonusInfoAdapter()
        }

        val indicator = requireView().findViewById<ScrollingPagerIndicator>(R.id.bonusInfoIndicator)
        // The indicator is attached only after the adapter is assigned, so the recycler already
        // holds its three-page adapter when the indicator binds to it.
        indicator.attachToPager(requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler), RecyclerViewAttacher())

        // BonusSnapHelper picks the page a fling lands on from the horizontal velocity; see its
        // own rules.
        BonusSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler))

        requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler).apply {
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // If the drawable cannot be resolved, no decoration is added at all, not even a
            // default divider.
            ContextCompat.getDrawable(context, R.drawable.bonus_info_selector)?.let {
                itemDecoration.setDrawable(it)
                addItemDecoration(itemDecoration)
            }
        }
    }

}
