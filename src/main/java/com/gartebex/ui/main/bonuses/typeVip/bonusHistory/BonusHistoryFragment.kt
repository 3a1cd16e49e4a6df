/*
 * Shows a month of bonus balance history as a stacked bar chart above a list of transactions,
 * driven by a Moxy presenter. onViewCreated sets up the toolbar, a fixed chart, and the recycler
 * with its adapter and scroll listener, and routes the month buttons and info icon to presenter
 * calls. The presenter pushes data back through showHistory, which rebuilds the chart from daily
 * stats, showSummaries, which passes transactions to the adapter, and setButtonImages, which swaps
 * the arrow icons. Chart selection events then refresh the popup marker that showHistory installs.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Fill
import com.gartebex.Month
import com.gartebex.model.ResultDayStat
import com.gartebex.model.Transaction
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.ChartPopupView
import com.gartebex.util.dpToPx
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_bonuses_typevip_tab_history.*
import moxy.presenter.InjectPresenter

class BonusHistoryFragment : BaseFragment(), BonusHistoryView, OnChartValueSelectedListener {

    override fun getContentLayoutId() = R.layout.fragment_bonuses_typevip_tab_history

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment.
         */
        var visibleFlag = false
    }

    @InjectPresenter
    lateinit var presenter: BonusHistoryPresenter

    private fun setupToolbar() {
        val toolbar = this.toolbar
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) {
            presenter.goBack()
        }
        val titleTextView = toolbarTitleTextView
        titleTextView.show()
        titleTextView.setText(R.string.title_history_operations)
    }

    override fun showHistory(resultDayStatList: ArrayList<ResultDayStat>) {
        // An empty list returns early, leaving the previous chart and month label on screen.
        if (resultDayStatList.isEmpty()) return

        // Year and month are both read from the last stat alone; for a date such as "2021-03-15",
        // cutting from index 7 gives "2021-03", cutting 0..5 leaves "03", which selects MARCH.
        val year = resultDayStatList.last().year
        // only the two month digits of the date are kept
        var month = resources.getString(
            when (resultDayStatList.last().date.removeRange(7, resultDayStatList.last().date.length).removeRange(
                0,
                5
            )) {
                "01" -> Month.JANUARY.monthStringResource
                "02" -> Month.FEBRUARY.monthStringResource
                "03" -> Month.MARCH.monthStringResource
                "04" -> Month.APRIL.monthStringResource
                "05" -> Month.MAY.monthStringResource
                "06" -> Month.JUNE.monthStringResource
                "07" -> Month.JULY.monthStringResource
                "08" -> Month.AUGUST.monthStringResource
                "09" -> Month.SEPTEMBER.monthStringResource
                "10" -> Month.OCTOBER.monthStringResource
                "11" -> Month.NOVEMBER.monthStringResource
                "12" -> Month.DECEMBER.monthStringResource
                else -> Month.UNDEFINE.monthStringResource
            }
        )
        // The label becomes the month name, a space and the year.
        month += " $year"
        bonusHistoryTextViewMonth.text = month
        val entries = ArrayList<BarEntry>()
        // Starts at zero, so a month with no earning or spending leaves both axes at 0..0.
        var maxBalance = 0.0f
        for (dayStat in resultDayStatList) {
            // Earned is plusBalance plus plusBalanceRef, converted to a float after the addition.
            val plus = dayStat.plusBalance.add(dayStat.plusBalanceRef).toFloat()
            val minus = dayStat.minusBalance.toFloat()
            // Keeps the largest single value of either sign; a day with plus 30 and minus 45
            // raises maxBalance to 45.
            if (maxBalance < plus || maxBalance < minus) {
                maxBalance = if (plus > minus) plus else minus
            }
            // Each bar is a stack of earned above zero and spent as a negative value below it,
            // placed at its day of the month; the ResultDayStat rides along as the entry's data.
            entries.add(
                BarEntry(
                    dayStat.day.toFloat(),
                    floatArrayOf(plus, -minus),
                    dayStat
                )
            )
        }

        val chart = bonusHistoryBarChart
        // Both axes span -max..max so zero sits in the middle and both stack halves share one
        // scale; with max 45 the range is -45..45.
        chart.axisLeft.setAxisMinimum(-maxBalance)
        chart.axisLeft.setAxisMaximum(maxBalance)
        chart.axisRight.setAxisMinimum(-maxBalance)
        chart.axisRight.setAxisMaximum(maxBalance)

        val colorStart1 =
            resources.getColor(R.color.colorBonusBalanceWhite)
        val colorEnd1 =
            resources.getColor(R.color.colorBonusBalanceYellow)

        val colorStart2 =
            resources.getColor(R.color.colorSpendBonus)
        val colorEnd2 =
            resources.getColor(R.color.colorBonusBalanceWhite)

        val fillGradiendYellow: Fill = Fill(colorStart1, colorEnd1)
        val fillGradiendWhite: Fill = Fill(colorStart2, colorEnd2)
        // The fill list follows stack order, so the earned segment gets the white-to-yellow
        // gradient and the spent segment the spend-to-white one.
        val xVals: MutableList<Fill> =
            mutableListOf<Fill>(fillGradiendYellow, fillGradiendWhite)

        val set = BarDataSet(entries, "History")
        set.setDrawValues(false)
        set.setFills(xVals)

        val data = BarData(set)
        // Clearing first drops the old data set and any highlight before the new data is assigned.
        chart.clear()
        chart.data = data

        chart.animateXY(500, 500)
        // The popup marker is only created and installed when the chart has a context.
        if (chart.context != null) {
            val popupView = ChartPopupView(chart.context, R.layout.view_chart_popup)
            chart.setMarker(popupView)
            chart.invalidate()
        }
    }

    override fun onNothingSelected() {
        // Passing false clears the highlight without calling the selection listener again.
        bonusHistoryBarChart.highlightValue(null, false)
    }

    /**
     * Only the icons change here; the click listeners stay attached whatever the flags are.
     */
    override fun setButtonImages(isPreviousDisabled: Boolean, isNextDisabled: Boolean) {
        if (isPreviousDisabled) bonusHistoryButtonPreviousMonth.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_arrow_bonus_history_back_disabled
            )
        )
        else bonusHistoryButtonPreviousMonth.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_arrow_bonus_history_back_enabled
            )
        )
        if (isNextDisabled) bonusHistoryButtonNextMonth.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_arrow_bonus_history_forward_disabled
            )
        )
        else bonusHistoryButtonNextMonth.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_arrow_bonus_history_forward_enable
            )
        )


    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Updates the marker installed by showHistory with the tapped entry, whose data is its
        // ResultDayStat.
        bonusHistoryBarChart.marker.refreshContent(e, h)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bonusHistoryInfoImageView.bringToFront()
        bonusHistoryInfoImageView.setOnDebounceClickListener {
            presenter.openBonusInfo()
        }
        bonusHistoryBarChart.apply {
            // The 120dp top offset leaves space above the bars, and 8dp is kept on the right.
            val padding = resources.dpToPx(120f)
            setViewPortOffsets(0f, padding.toFloat(), resources.dpToPx(8f).toFloat(), 0f)
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            // Pinning the x axis to 0..31 keeps each bar at its day of the month however many days
            // are present.
            xAxis.setAxisMinimum(0f)
            xAxis.setAxisMaximum(31f)
            xAxis.mAxisRange = 31f
            xAxis.isEnabled = false
            legend.isEnabled = false
            description.isEnabled = false
            // Dragging and zooming are all disabled so the month view stays fixed; the no-data
            // text is left empty.
            setDragEnabled(false)
            setNoDataText("")
            setDrawMarkers(true)
            setDoubleTapToZoomEnabled(false)
            setScaleEnabled(false)
            setPinchZoom(false)
        }
        bonusHistoryBarChart.setOnChartValueSelectedListener(this)

        bonusHistoryTransactionRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BonusHistoryAdapter()

            // The scroll listener is given this fragment.
            addOnScrollListener(
                BonusHistoryScrollListener(
                    this@BonusHistoryFragment
                )
            )
        }
        // Next goes to newer data and previous to older data.
        bonusHistoryButtonNextMonth.setOnDebounceClickListener {
            presenter.loadNewerPage()
        }
        bonusHistoryButtonPreviousMonth.setOnDebounceClickListener {
            presenter.loadOlderPage()
        }
    }

    /**
     * The cast holds only because onViewCreated installs a BonusHistoryAdapter on this list.
     */
    override fun showSummaries(transactionArrayList: ArrayList<Transaction>) {
        (bonusHistoryTransactionRecyclerView.adapter as BonusHistoryAdapter).addTransactions(
            transactionArrayList
        )
    }
}
