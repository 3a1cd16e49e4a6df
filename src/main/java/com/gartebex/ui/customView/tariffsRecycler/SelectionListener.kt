/*
 * Callback for a changed tariff selection, flagging whether a user tap caused it.
 */
package com.gartebex.ui.customView.tariffsRecycler

interface SelectionListener {

    fun onTariffSelectionChanged(tariffId: TariffId, selectedByUser: Boolean)

}
