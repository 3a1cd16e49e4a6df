/*
 * Binds an ordered tariff list and a per-tariff estimate map into rows that show an icon, name,
 * cost, submission time and a demand image. A single selectedIndex marks the highlighted row.
 * selectPosition moves it, sends Deselected and Selected payloads that TariffItemAnimator turns
 * into restyles, and reports the tariff id to the SelectionListener. Row taps go back through
 * selectPosition, and when the tapped row was already selected the PositionListener is notified
 * first.
 */
package com.gartebex.ui.customView.tariffsRecycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.EstimationOrder
import com.gartebex.model.Tariff
import com.gartebex.geo.ModelMapper
import com.gartebex.mapicons.TariffIcons
import com.gartebex.util.hide
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_tariff.view.*
import java.math.BigDecimal

class TariffAdapter() : RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {

    /**
     * Starts at 0 and changes only through selectPosition; neither setTariffs nor setEstimates
     * resets it.
     */
    var selectedIndex: Int = 0
        private set

    private val tariffs: MutableList<Tariff> = mutableListOf()
    /**
     * A tariff with no entry here binds with a blank cost and a blank time.
     */
    private val estimates: MutableMap<TariffId, EstimationOrder> = mutableMapOf()
    var selectionListener: SelectionListener? = null
    var positionListener: PositionListener? = null
    fun findTariff(tariffId: TariffId): Tariff? = tariffs.find { it.id == tariffId }

    /**
     * Reading this needs the list to contain selectedIndex.
     */
    val selectedItemId: Long
        get() = getItemId(selectedIndex)

    override fun getItemId(position: Int): Long = tariffs[position].id

    /**
     * Fallback cost template whose "%s" receives the amount and currency sign.
     */
    var priceFrom: String = ""
    var currencySign: String = ""

    fun selectPosition(position: Int, byUser: Boolean) {
        // A position at or past the list size is ignored, so no payload is sent and no listener is
        // called.
        if (tariffs.size > position) {
            if (tariffs.isEmpty()) {
                selectedIndex = position
            } else {
                // Moving from 0 to 2 sends Deselected to row 0 and Selected to row 2; picking the
                // current row again resends only Selected.
                if (selectedIndex != position) {
                    notifyItemChanged(selectedIndex, AnimationState.Deselected)
                    notifyItemChanged(position, AnimationState.Selected)
                } else {
                    notifyItemChanged(position, AnimationState.Selected)
                }
                selectedIndex = position
                // Fires on every accepted call, including a reselect of the same row.
                selectionListener?.onTariffSelectionChanged(tariffs[selectedIndex].id, byUser)
            }
        }
    }

    override fun getItemCount(): Int = tariffs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        return TariffViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tariff, parent, false),
        )
    }

    /**
     * Replaces the whole list and rebinds every row, as setEstimates does for estimates.
     */
    fun setTariffs(tariffs: List<Tariff>) {
        this.tariffs.clear()
        this.tariffs.addAll(tariffs)
        notifyDataSetChanged()
    }

    fun setEstimates(tariffToEstimateMap: Map<TariffId, EstimationOrder>) {
        estimates.clear()
        estimates.putAll(tariffToEstimateMap)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val tariff = tariffs[position]
        holder.bind(tariff, estimates[tariff.id])
    }

    inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(tariff: Tariff, estimate: EstimationOrder?) {

            // TariffRecycler reads this tag when rows attach or detach, to track which tariffs are
            // on screen.
            itemView.tag = tariff.id
            itemView.carImageView.setImageResource(TariffIcons.getCarTypeSmallIcon(tariff.icon))
            itemView.tariffNameTextView.text = tariff.name
            val tariffCost = estimate?.cost
            val costType = tariffCost?.type
            // With amount 12 and sign "$", "total" gives "12 $", "approximate" gives "~ 12 $", and
            // any other type puts "12$" into the "%s" of priceFrom.
            val tariffCostAmount =
                tariffCost?.let { BigDecimal(tariffCost.amount.toString()).toRoundWithoutZero() }

            // Cost text depends on the cost type of the estimate

            val resultCostText = when (costType) {
                "total" -> "$tariffCostAmount $currencySign"

                "approximate" -> "~ $tariffCostAmount $currencySign"
                else -> priceFrom.replace(
                    "%s",
                    "$tariffCostAmount$currencySign"
                )
            }

            // Without an estimate the cost view is cleared, so a recycled holder shows no stale
            // price.
            if (tariffCost != null) {
                itemView.tariffCostTextView.text = resultCostText
            } else {
                itemView.tariffCostTextView.text = ""
            }

            // -1 stands for no time and leaves the text blank; any other value is formatted into
            // estimate_minutes.
            val submissionTime = estimate?.submissionTime ?: -1L
            itemView.tariffSubmissionTimeTextView.text =
                if (submissionTime != -1L) {
                    itemView.context.getString(R.string.estimate_minutes, submissionTime)

                } else {
                    ""
                }
            // Stays null without an estimate, cost or modifier; the demand image shows only when
            // the mapped adjustment reports valid.
            val hasSurge =
                estimate?.cost?.modifier?.let { modifier -> ModelMapper.toUiAdjustment(modifier).isValid() }

            if (hasSurge == true) {
                itemView.tariffHideDemandImageView.visibility = View.VISIBLE
            } else {
                itemView.tariffHideDemandImageView.hide()
            }

            itemView.setOnClickListener {

                // The position is looked up at tap time, not captured at bind, because rows can
                // move after binding.
                val tariffIndex = tariffs.indexOf(tariff)
                // Tapping the already selected row notifies the PositionListener and reselects
                // with byUser false; tapping another row selects it with byUser true.
                if (selectedIndex == tariffIndex) {
                    positionListener?.onPositionSelected(tariffIndex)
                    selectPosition(tariffIndex, byUser = false)
                } else {
                    selectPosition(tariffIndex, byUser = true)
                }
            }
            // Each full bind repaints the highlight from selectedIndex, so a recycled holder never
            // keeps another row's styling.
            itemView.tariffClickedImageView.alpha = if (adapterPosition == selectedIndex) 1f else 0f
            if (adapterPosition == selectedIndex) {
                setTextColors(R.color.colorTextDark)
            } else {
                setTextColors(R.color.fr_tariff_sec)
            }

        }

        fun showSelected() {
            itemView.tariffClickedImageView.alpha = 1f
            setTextColors(R.color.colorTextDark)

        }

        fun showDeselected() {
            itemView.tariffClickedImageView.alpha = 0f
            setTextColors(R.color.fr_tariff_sec)
        }

        /**
         * One colour for all three texts: colorTextDark when selected, fr_tariff_sec otherwise.
         */
        private fun setTextColors(@ColorRes colorRes: Int) {
            val color = ContextCompat.getColor(itemView.context, colorRes)
            itemView.tariffNameTextView.setTextColor(color)
            itemView.tariffCostTextView.setTextColor(color)
            itemView.tariffSubmissionTimeTextView.setTextColor(color)
        }

    }

}
