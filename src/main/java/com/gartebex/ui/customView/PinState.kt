package com.gartebex.ui.customView

/** The pin state as MapPinView names it. */
typealias PinState = MapPinState
