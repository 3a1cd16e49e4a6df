/*
 * An error callback that discards each Throwable without doing anything.
 */
package com.gartebex.ui.common.map

private object IgnoreErrorConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
