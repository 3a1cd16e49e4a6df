/*
 * Restyles tariff rows at once from AnimationState payloads, with no cross-fade.
 * recordPreLayoutInformation returns the payload as the pre-layout info, and animateChange reads
 * it back to call showSelected or showDeselected.
 */
package com.gartebex.ui.customView.tariffsRecycler

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class TariffItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // Applies the selection styling straight to the new holder, with no cross-fade; the change
        // is reported finished at once, and returning false tells RecyclerView nothing is running.
        if (preInfo is AnimationState && newHolder is TariffAdapter.TariffViewHolder) {
            when (preInfo) {
                AnimationState.Selected -> newHolder.showSelected()
                AnimationState.Deselected -> newHolder.showDeselected()
            }
        }
        dispatchAnimationFinished(newHolder)
        return false
    }

    /**
     * Keeping the same holder lets the payload restyle land on the row already on screen rather
     * than on a new copy.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only a plain change qualifies; for example, notifyItemChanged(2, Selected) yields
        // Selected here, and anything else gets the default info.
        if (changeFlags == RecyclerView.ItemAnimator.FLAG_CHANGED) {
            payloads.firstOrNull { it is AnimationState }?.let {
                return it as AnimationState
            }
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }
}
