/*
 * Callback carrying the adapter position of a tapped tariff row that was already selected.
 */
package com.gartebex.ui.customView.tariffsRecycler

interface PositionListener {
    fun onPositionSelected(position: Int)
}
