/*
 * Shows the earned and spent amounts of the highlighted chart day: the ResultDayStat stored as the
 * entry's data fills two text views, and then MarkerView's own refresh runs.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gartebex.R
import com.gartebex.model.ResultDayStat
import com.gartebex.util.toRoundWithoutZero
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The bonus chart's marker: shows the earned and spent bonuses of the selected day.
 */
class ChartPopupView(context: Context, @LayoutRes layoutResource: Int) : MarkerView(context, layoutResource) {

    private val plusTextView: TextView = findViewById(R.id.viewChartPopupPlusTextView)
    private val minusTextView: TextView = findViewById(R.id.viewChartPopupMinusTextView)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        (e?.data as? ResultDayStat)?.let {
            // Earned adds both plus balances, e.g. 10 and 2.5 sum to 12.5, and toRoundWithoutZero
            // then formats the sum.
            plusTextView.text = "+" + it.plusBalance.add(it.plusBalanceRef).toRoundWithoutZero()
            minusTextView.text = "-" + it.minusBalance.toRoundWithoutZero()
        }
        super.refreshContent(e, highlight)
    }
}
