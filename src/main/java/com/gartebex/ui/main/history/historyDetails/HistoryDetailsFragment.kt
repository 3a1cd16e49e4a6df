/*
 * Shows the details of a past order: route addresses, receipt lines, amount to pay, order date,
 * comment and a map. A Moxy presenter drives the screen by calling the view methods here. The
 * fragment passes the order summary from its arguments to the presenter and sends button clicks
 * back to it. Addresses, receipt and map are child fragments placed into containers with replace,
 * so a repeated call swaps the old widget rather than stacking another.
 */
package com.gartebex.ui.main.history.historyDetails

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.gartebex.Month
import com.gartebex.model.ClientAddress
import com.gartebex.model.CompletedOrder
import com.gartebex.model.ShortOrderInfo
import com.gartebex.model.TitledCost
import com.gartebex.tracking.RideRequest
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import com.gartebex.util.makeVisible
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.showToast
import ge.luckycab.client.R
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_history_detalies.*
import moxy.presenter.InjectPresenter

class HistoryDetailsFragment : BaseFragment(), HistoryDetailsView {

    override fun getContentLayoutId(): Int = R.layout.fragment_history_detalies

    @InjectPresenter
    lateinit var presenter: HistoryDetailsPresenter

    /**
     * Created together with the fragment so that showMapState reaches the presenter of the same
     * instance that initMapWidget puts into the map container.
     */
    private val mapFragment = MapImplementationFragment()
    /**
     * Keeps the last toast so that a new error cancels the one still showing instead of queueing
     * behind it.
     */
    private var toast: Toast? = null

    override fun showAddresses(addressesList: ArrayList<ClientAddress>) {
        historyDetailsRepeatRouteTextView.show()
        // The reverse action is offered for any list size other than one, including zero.
        if (addressesList.size != 1) historyDetailsReversRouteTextView.show()
        childFragmentManager.beginTransaction().replace(R.id.historyDetailsContainerListAddressFrameLayout, WidgetListAddressFragment().apply {
            arguments = Bundle().apply {
                // The widget receives the list as a JSON string under "addressesList", so it must
                // read that key and parse the same shape.
                putString("addressesList", Gson().toJson(addressesList))
            }
        }).commit()
    }

    /**
     * Only toPay is displayed; usedBonuses and total are accepted but not used.
     */
    override fun showPayInfo(usedBonuses: String?, total: String?, toPay: String) {
        historyDetailsToPayConstraintLayout.show()
        historyDetailsUsedToPayTextView.text = toPay
    }

    override fun showCheck(checkList: ArrayList<TitledCost>, orderInfoFinished: CompletedOrder) {
        val total = orderInfoFinished.total
        val bonusesUsed = orderInfoFinished.usedBonuses
        // Total and used-bonus rows are added only when the used bonuses are nonzero; otherwise
        // null is stored, so the widget gets no additional list.
        val additionalResultCheckItems = if (bonusesUsed.toFloat() != 0f) arrayListOf<TitledCost>().apply {
            add(TitledCost(getString(R.string.order_sum_title).toUpperCase(Locale.ROOT), total))
            add(TitledCost(getString(R.string.order_used_bonuses_title).toUpperCase(Locale.ROOT), bonusesUsed))
        } else null

        childFragmentManager.beginTransaction().replace(R.id.historyDetailsContainerShowCheckFrameLayout, WidgetOrderCheckFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("resultCheckItems", checkList)
                putParcelableArrayList("additionalResultCheckItems", additionalResultCheckItems)
            }
        }).commit()
        historyDetailsSeparatorCheckTop.show()
        historyDetailsSeparatorCheckBottom.show()
    }

    override fun initMapWidget() {
        childFragmentManager.beginTransaction().replace(
                R.id.historyDetailsMapsFrameLayout, mapFragment
        ).commit()
    }

    override fun hideMapWidget() {
        // INVISIBLE keeps the frame's layout space, so hiding the map does not shift the views
        // around it.
        historyDetailsMapsFrameLayout.visibility = View.INVISIBLE
    }

    override fun showMapState(mapCustomizing: RideRequest) {
        mapFragment.presenter.applyMapCustomizing(mapCustomizing)
    }

    override fun showError(message: String) {
        toast?.cancel()
        toast = showToast(message)

    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Passed to the presenter before any view exists; without this argument the presenter
        // never receives the order summary.
        arguments?.getParcelable<ShortOrderInfo>("shortOrderInfo")?.let {
            presenter.setShortOrderInfo(it)
        }
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        historyDetailsReversRouteTextView.setOnDebounceClickListener {
            presenter.selectLastAddress()
        }

        historyDetailsRepeatRouteTextView.setOnDebounceClickListener {
            presenter.selectFirstAddress()
        }

        // Toolbar navigation clears the presenter's route.
        setupToolbar(toolbar) {
            presenter.clearRoute()
        }
    }

    override fun showMapWidget() {
        val mapsFrameLayout = historyDetailsMapsFrameLayout
        // The map frame is made visible 200 ms after this call rather than at once.
        mapsFrameLayout.postDelayed({ mapsFrameLayout.makeVisible() }, 200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun showDate(dateAndTime: String) {
        historyDetailsTimeAndDateTextView.makeVisible()
        val context = historyDetailsTimeAndDateTextView.context
        val endIndex = dateAndTime.length
        // Keeps the first 16 characters and drops the first 11, leaving characters 11 to 15, the
        // HH:MM part of a YYYY-MM-DDTHH:MM timestamp; removeRange throws if the string is shorter
        // than 16 characters.
        val time = dateAndTime.removeRange(16, endIndex).drop(11)

        // Characters 8 and 9 give the day, with a leading zero removed, so "05" becomes "5".
        val day = dateAndTime.removeRange(10, endIndex).drop(8).removePrefix("0")
        // The month text comes from the string resource that Month.fromDate chooses for this
        // timestamp.
        val month = context.getString(Month
                .fromDate(dateAndTime).monthStringResourceWithEnding)
                ?: dateAndTime.removeRange(7, endIndex).drop(5)

        // The first four characters are the year.
        val year = dateAndTime.removeRange(4, endIndex).toString()
        // Builds "day month year, time" and inserts it into the order_for template.
        val dateString = context.getString(R.string.order_for, "$day $month $year, $time")
        historyDetailsTimeAndDateTextView.text = dateString
    }

    override fun showComment(comment: String) {
        historyDetailsSeparatorOrderComment.show()
        historyDetailsOrderComment.text = comment
        historyDetailsOrderComment.show()
    }
}
