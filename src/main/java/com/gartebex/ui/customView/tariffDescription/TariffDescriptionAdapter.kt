/*
 * RecyclerView adapter that renders one card per tariff. Each card shows the tariff's name,
 * minimum cost with a currency symbol, icon and description, plus a choose button. Per-tariff
 * cost-modifier text, keyed by tariff id, is appended to the description. The list and currency
 * are replaced together through updateTariffs, which refreshes every item.
 */
package com.gartebex.ui.customView.tariffDescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.Tariff
import com.gartebex.mapicons.TariffIcons
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class TariffDescriptionAdapter(
        private val onChoiceButtonClick: (tariffId: Long, position: Int) -> Unit,
        private var currencySymbol: String = "",
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tariff id to extra text; replacing it does not notify, so it only shows on cards bound
     * afterwards.
     */
    private var costModifiers: Map<Long, String> = emptyMap()
    private val tariffs: ArrayList<Tariff> = ArrayList()

    fun setCostModifiers(costModifiers: Map<Long, String>) {
        this.costModifiers = costModifiers
    }

    fun updateTariffs(list: List<Tariff>, currencySymbol: String) {
        this.tariffs.clear()
        this.tariffs.addAll(list)
        this.currencySymbol = currencySymbol
        notifyDataSetChanged()
    }

    /**
     * Item ids are the tariff ids rather than positions.
     */
    override fun getItemId(position: Int): Long = tariffs[position].id

    override fun getItemCount(): Int = tariffs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = TariffViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tariff_description, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as TariffViewHolder
        val tariffItem = tariffs[position]
        val currency = currencySymbol
        val callback = onChoiceButtonClick
        val modifier = costModifiers[tariffItem.id]

        h.itemView.apply {
            // Each card is 75% of the screen width, for example 810 px on a 1080 px screen, so
            // neighbouring cards peek at the sides.
            layoutParams = RecyclerView.LayoutParams(
                    (context.resources.displayMetrics.widthPixels * 0.75f).toInt(),
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            findViewById<TextView>(R.id.itemTariffDescriptionTariffNameTextView)
                    .text = tariffItem.name

            findViewById<TextView>(R.id.itemTariffDescriptionTariffMinCostTextView).text =
                    tariffItem.minCost.let { minCost ->
                        when {
                            // Only a fractional part picks the decimal format: 12.5 leaves 0.5 and
                            // uses it, while 12.0 leaves 0 and prints "12".
                            minCost.toFloat() - minCost.toInt() > 0f -> context.getString(R.string.tariff_description_item_min_cost_float, minCost, currency)
                            else -> context.getString(R.string.tariff_description_item_min_cost_int, minCost.toInt(), currency)
                        }
                    }

            tariffItem.icon?.let {
                findViewById<ImageView>(R.id.itemTariffDescriptionTariffIconImageView).setImageResource(TariffIcons.getCarTypeIcon(it))
            }
            // The position is read when the button is clicked, not when the card was bound, so it
            // reflects the item's current place.
            findViewById<Button>(R.id.itemTariffDescriptionChooseButton).setOnDebounceClickListener {
                callback(tariffItem.id, h.adapterPosition)
            }
            // Null or empty text leaves the plain description; otherwise a spacer line separates
            // the description from the modifier text.
            val description = when {
                modifier.isNullOrEmpty() -> tariffItem.description
                else -> "${tariffItem.description}\n \n$modifier"
            }
            findViewById<TextView>(R.id.itemTariffDescriptionTariffDescriptionTextView).text = description
        }
    }

    class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
