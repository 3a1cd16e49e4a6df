/*
 * Closed set of display states for a map pin; only the waiting-time state carries data, a minute
 * count.
 */
package com.gartebex.ui.customView

sealed class MapPinState {
    object EmptyState : MapPinState()
    object SearchingState : MapPinState()
    class WaitingTimeState(val minutes: Int) : MapPinState()
    object ContractorState : MapPinState()
    object SadState : MapPinState()
}
