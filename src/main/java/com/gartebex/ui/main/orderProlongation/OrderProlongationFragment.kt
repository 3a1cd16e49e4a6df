/*
 * Shows the prolongation screen for a ride order. The RideOrder parcel from the arguments goes to
 * the presenter, which calls back showOptions with the route addresses. The first address fills
 * one row, and the remaining points are collapsed into a second row, which is hidden when there
 * are none. The horizontal ProlongationTimeAdapter list turns a confirmed duration into
 * presenter.prolong and an item tap into a smooth scroll to that item. The delete button cancels
 * the order, and back requests a 5-minute prolongation.
 */
package com.gartebex.ui.main.orderProlongation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.Address
import com.gartebex.model.RideOrder
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class OrderProlongationFragment : BaseFragment(), OrderProlongationView {

    @InjectPresenter
    lateinit var presenter: OrderProlongationPresenter

    override fun getContentLayoutId() = R.layout.fragment_order_prolongation

    /**
     * A back press never leaves directly: it asks the presenter to prolong by 5 minutes and
     * returns true.
     */
    override fun consumeBackPress(): Boolean {
        presenter.prolong(5)
        return true
    }

    /**
     * Uses the full displayName when the route spans several regions, otherwise only streetLine;
     * for example, streetLine "Main St 5" with alias "Home" gives "Main St 5 (Home)".
     */
    private fun formatAddress(address: Address, hasMultipleRegions: Boolean): String {
        val sb = StringBuilder()

        if (hasMultipleRegions) sb.append(address.displayName)
        else sb.append(address.streetLine)

        val name = address.alias?.name

        // The alias is appended only after non-blank address text, so an alias alone never becomes
        // the label.
        if (sb.isNotBlank() && name != null && name.isNotBlank()) sb.append(" ($name)")

        // An address with no usable text falls back to the point_to_maps string, so the result is
        // never blank.
        if (sb.isBlank())
            sb.append(getString(R.string.point_to_maps))

        return sb.toString()
    }

    /**
     * Expects a non-empty route; the presenter calls this only when the order has route points.
     */
    override fun showOptions(route: List<Address>) {
        val adminComponentNames = route.map { it.adminComponent?.name }
        // A null admin component counts as its own value, so names [A, A, null] give 2 distinct
        // entries and switch to displayName.
        val hasMultipleRegions = adminComponentNames.distinct().size > 1

        view!!.findViewById<TextView>(R.id.orderProlongationFirstAddressTextView).text = formatAddress(route.first(), hasMultipleRegions)

        // Points after the first one
        val middlePoints = route.subList(1, route.size)
        // Stays null for a single-point route, which leads to hiding the second row below.
        var details: CharSequence? = null
        if (middlePoints.isNotEmpty()) {
            val firstMiddleAddress = formatAddress(middlePoints[0], hasMultipleRegions)
            val lastMiddleAddress = formatAddress(middlePoints.last(), hasMultipleRegions)

            // With middle points [B, C, D] this gives "B → ... → D"; with [B, C] it gives "B → C";
            // with [B] it gives just "B".
            details = when {
                middlePoints.size >= 3 -> "$firstMiddleAddress → ... → $lastMiddleAddress"
                middlePoints.size == 2 -> "$firstMiddleAddress → $lastMiddleAddress"
                else -> lastMiddleAddress
            }
        }
        if (!details.isNullOrEmpty())
            view!!.findViewById<TextView>(R.id.orderProlongationSecondAddressTextView).text = details
        else {
            // The frame, number and text of the second row are all hidden together, so no empty
            // numbered row remains.
            view!!.findViewById<View>(R.id.orderProlongationSecondAddressFrameView).hide()
            view!!.findViewById<TextView>(R.id.orderProlongationSecondAddressNumberTextView).hide()
            view!!.findViewById<TextView>(R.id.orderProlongationSecondAddressTextView).hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter needs the order before its first view attach, because onFirstViewAttach
        // uses it for showOptions and the timer; a missing argument leaves the presenter inert.
        arguments?.let {
            it.getParcelable<RideOrder>("orderProlongationData")?.let { orderInfo ->
                presenter.setOrderInfo(orderInfo)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first adapter callback receives a confirmed minute count; the second receives the
        // tapped position, used to scroll it into view with the slower scroller.
        view!!.findViewById<RecyclerView>(R.id.orderProlongationRecyclerView)?.apply {
            val adapter = ProlongationTimeAdapter(
                { presenter.prolong(it) },
                { position -> layoutManager?.startSmoothScroll(createSmoothScroller(this, position)) }
            )
            // Attaches the adapter's LinearSnapHelper, so scrolling settles on a single item.
            adapter.attachToRecyclerView(this)
            this.setAdapter(adapter)
        }

        view!!.findViewById<Button>(R.id.orderProlongationDeleteRouteButton).apply {
            // A debounced click limits repeated taps from sending several cancel requests.
            setOnDebounceClickListener { presenter.cancelOrder() }
        }

    }

    private fun createSmoothScroller(recyclerView: RecyclerView, position: Int): LinearSmoothScroller {
        val scroller = SpeedSmoothScroller(recyclerView, recyclerView.context)
        scroller.targetPosition = position
        return scroller
    }
}
