/*
 * Horizontal, snapping strip of tariffs that sits between a TariffsPresenter and a host
 * TariffListener. It owns a TariffAdapter and tracks which tariff ids are attached on screen.
 * Whenever scrolling settles, it asks the presenter to show tariffs for those ids plus the
 * selected one. Presenter results come back through the TariffsView methods and are pushed into
 * the adapter or passed on to the listener. A user selection asks the presenter for estimations of
 * that tariff, then scrolls to it.
 */
package com.gartebex.ui.customView.tariffsRecycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.EstimationOrder
import com.gartebex.model.GeoPoint
import com.gartebex.model.Tariff

class TariffRecycler : RecyclerView, TariffsView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /**
     * Must be set through setPresenter before any scroll settles, reload or user selection, since
     * those read it.
     */
    private lateinit var presenter: TariffsPresenter
    private var listener: TariffListener? = null
    private var positionListener: PositionListener? = null
    private val adapter: TariffAdapter = TariffAdapter()
    /**
     * Ids of the rows currently attached, taken from the view tag set in bind.
     */
    private val attachedTariffIds = mutableListOf<TariffId>()

    init {
        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator = TariffItemAnimator()
        TariffSnapHelper().apply {
            attachToRecyclerView(this@TariffRecycler)
        }
        addOnScrollListener(ScrollListener())
        // The selection handler loads estimations and scrolls; the position handler passes the
        // event to positionListener.
        adapter.selectionListener = TariffSelectionHandler()
        adapter.positionListener = TariffPositionHandler()
    }

    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Refresh estimates for the attached tariffs when the scroll stops
                refreshEstimates(this@TariffRecycler)
            }
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    fun setPresenter(tariffsPresenter: TariffsPresenter) {
        this.presenter = tariffsPresenter
        presenter.attachView(this)
    }

    override fun highlightTariff(tariffId: TariffId) {
        listener?.onTariffClicked(tariffId)
    }

    /**
     * Estimates update the rows first, then the host receives the same map.
     */
    override fun showEstimates(tariffToEstimateMap: Map<TariffId, EstimationOrder>) {
        adapter.setEstimates(tariffToEstimateMap)
        listener?.onEstimatesReady(tariffToEstimateMap)
    }

    override fun showRoute(
        tariffId: TariffId,
        estimateOrder: EstimationOrder,
        route: List<GeoPoint>,
        costWithoutCommission: Double?
    ) {
        // A route for a tariff that is no longer in the adapter is dropped without notifying the
        // listener.
        val tariff = adapter.findTariff(tariffId) ?: return
        listener?.onRouteReady(
            tariff, estimateOrder,
            route, costWithoutCommission
        )
    }


    fun setTariffs(tariffs: List<Tariff>) {
        adapter.setTariffs(tariffs)
    }

    fun setPositionListener(positionListener: PositionListener?) {
        this.positionListener = positionListener
    }

    fun getPositionListener(): PositionListener? = positionListener

    fun selectTariff(tariffId: TariffId) {
        presenter.loadEstimations(tariffId)
    }

    private inner class TariffPositionHandler() : PositionListener {
        override fun onPositionSelected(position: Int) {
            positionListener?.onPositionSelected(position)
        }

    }

    private inner class TariffSelectionHandler() : SelectionListener {

        /**
         * Only user selections trigger loading estimations; a reselect of the current row (byUser
         * false) only scrolls.
         */
        override fun onTariffSelectionChanged(tariffId: TariffId, selectedByUser: Boolean) {
            if (selectedByUser) {
                selectTariff(tariffId)
            }
            scrollToSelected()
        }

    }


    /**
     * Rows tagged -1, or with a tag that is not a TariffId, are not tracked.
     */
    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        (child.tag as? TariffId)?.let { tariffId ->
            if (tariffId != -1L)
                attachedTariffIds += tariffId
        }
    }

    override fun onChildDetachedFromWindow(child: View) {
        (child.tag as? TariffId)?.let { tariffId -> attachedTariffIds -= tariffId }
        super.onChildDetachedFromWindow(child)
    }

    /**
     * Clears presenter state first, then requests tariffs for the currently attached ids.
     */
    fun reload() {
        presenter.clear()
        refreshEstimates(this)
    }

    companion object {

        /**
         * Sends the attached ids and the adapter's selected item id; that id reads
         * tariffs[selectedIndex], so the list must contain that index.
         */
        private fun refreshEstimates(
            recycler: TariffRecycler,
            selectedTariffId: TariffId? = null
        ) {
            recycler.presenter.showTariffs(
                recycler.attachedTariffIds, recycler.adapter.selectedItemId
            )
        }

    }

    override fun onTariffChanged(id: Long, position: Int) {
    }

    fun scrollToSelected() {
        try {
            val positionToSelect = adapter.selectedIndex
            smoothScrollToPosition(positionToSelect)
        } catch (ex: java.lang.Exception) {
        }
    }

    fun selectPosition(position: Int) {
        adapter.selectPosition(position, true)
    }

    /**
     * These values are read during bind, so rows already on screen keep their old text until they
     * are rebound.
     */
    fun setPrices(currencySign: String, priceFrom: String) {
        adapter.currencySign = currencySign
        adapter.priceFrom = priceFrom
    }

    fun setListener(listener: TariffListener?) {
        this.listener = listener
    }

}
