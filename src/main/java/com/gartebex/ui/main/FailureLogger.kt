/*
 * Logs the exception of any failed Play services task with Timber.
 */
package com.gartebex.ui.main

object FailureLogger : com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(throwable: Exception) {
        timber.log.Timber.e(throwable)
    }
}
