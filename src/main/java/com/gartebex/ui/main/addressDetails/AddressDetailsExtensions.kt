package com.gartebex.ui.main.addressDetails

import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import com.gartebex.model.Address

// The order-info poll of this screen runs on a ProgressTrackerBuilder slot timer: the action runs
// when the timer finishes, a set timer means a poll is pending, and stopping cancels it.
internal fun ProgressTrackerBuilder.onProjectId(action: () -> Unit) {
    setFinishAction(action)
}

/**
 * Computed on each read and never cached, so a stop shows at once.
 */
internal val ProgressTrackerBuilder.projectId get() = getTimer()

internal fun ProgressTrackerBuilder.stop() = cancel()

/** The name the user gave the address (its alias), or empty when it has none. */
internal val Address.name: String get() = alias?.name ?: ""

/**
 * Reads fullName anew on every access.
 */
internal val Address.fullAddress: String get() = fullName
