/*
 * Operations the bonus payment presenter calls on its screen: balance and mode display, amount
 * bounds, stepping buttons, errors, progress and closing.
 */
package com.gartebex.ui.main.bonuspayment

import java.math.BigDecimal

interface HistoryDetailsView {
    fun close()
    fun setBalance(balance: BigDecimal)
    fun setDecreaseEnabled(enabled: Boolean)
    fun setMinAmount(value: BigDecimal)
    fun setMaxAmount(value: BigDecimal)
    fun setIncreaseEnabled(enabled: Boolean)
    fun showAmount(amount: BigDecimal)
    fun showError(error: Int)
    fun hideProgress()
    fun showVoluntaryMode()
    fun showOptionsMode()
}
