/*
 * Lists tariff options as rows with a name, a rounded value, a percent or currency sign and a
 * switch. Flipping the switch, directly or by a debounced tap on the row, reports the option id
 * and its new state through the callback passed in.
 */
package com.gartebex.ui.main.orderOptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.TariffOption
import com.gartebex.util.decimalScale
import com.gartebex.util.setOnDebounceClickListener
import com.suke.widget.SwitchButton
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.view_raw_options.view.*
import java.math.BigDecimal
import java.math.RoundingMode

class OptionsAdapter(
    private val options: List<TariffOption>,
    private val sign: String,
    private val onOptionChecked: ((Long, Boolean) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    class OptionViewHolder(itemView: View,
                           private val sign: String,
                           private val onOptionChecked: ((Long, Boolean) -> Unit)) : RecyclerView.ViewHolder(itemView) {
        fun bind(option: TariffOption) {
            with(itemView) {
                nameOptionTextView.text = option.name
                // Converts the value through Double and rounds half-up to the number of decimals
                // decimalScale gives for it; with a scale of 2, a value of 1.5 prints as 1.50.
                val value = BigDecimal(option.value.toDouble()).setScale(decimalScale(option.value), RoundingMode.HALF_UP).toString()
                valueCostOptionTextView.text = value
                // Options whose type is exactly "percent" show %, and all others show the currency
                // sign passed in.
                signOptionTextView.text = if ("percent" == option.type) "%" else sign
                switcherOptionDefSwitch.isChecked = option.isSelected
                setOnDebounceClickListener { switcherOptionDefSwitch.toggle() }
                switcherOptionDefSwitch.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
                        onOptionChecked.invoke(option.id, checked)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int =
        options.size

    override fun getItemId(position: Int): Long = options[position].id


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_raw_options, parent, false), sign, onOptionChecked)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bind(options[position])
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same row.
     */
    override fun getItemViewType(position: Int): Int = position

}
