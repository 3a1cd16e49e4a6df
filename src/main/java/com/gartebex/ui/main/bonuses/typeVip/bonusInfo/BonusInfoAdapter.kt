/*
 * Supplies a horizontal pager with three fixed informational pages: each position's view type
 * picks one of three layouts when a holder is created. Binding does nothing because the pages
 * carry no data.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ge.luckycab.client.R

class BonusInfoAdapter : RecyclerView.Adapter<BonusInfoAdapter.BonusInfoViewHolder>() {
    // Pages are static layouts, nothing to bind
    override fun onBindViewHolder(holder: BonusInfoViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusInfoViewHolder {
        val layoutId = when (viewType) {
            0 -> R.layout.item_bonus_info_page_one
            1 -> R.layout.item_bonus_info_page_two
            else -> R.layout.item_bonus_info_page_three
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BonusInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Position and view type coincide (0 gives 0, 1 gives 1, and every position from 2 up gives
     * 2), so with a count of 3 each page layout is used exactly once.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    class BonusInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
