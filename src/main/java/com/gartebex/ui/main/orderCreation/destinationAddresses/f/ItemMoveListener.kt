/*
 * Receives a dragged row's old and new adapter positions.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses.f

interface ItemMoveListener {
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
