/*
 * Change payloads that tell the item animator to show a row as selected or deselected.
 */
package com.gartebex.ui.customView.tariffsRecycler

import androidx.recyclerview.widget.RecyclerView

sealed class AnimationState : RecyclerView.ItemAnimator.ItemHolderInfo() {

    object Selected : AnimationState()

    object Deselected : AnimationState()

}
