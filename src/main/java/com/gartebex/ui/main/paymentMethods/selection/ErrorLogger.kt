/*
 * Function object that logs each Throwable it receives through Timber at error level.
 */
package com.gartebex.ui.main.paymentMethods.selection

object ErrorLogger : (Throwable) -> Unit  {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error)
    }
}
