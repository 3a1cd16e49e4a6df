package com.gartebex.tracking

/**
 * Carries no data; LocationTracker posts it on RxBusCommon when the first fix arrives.
 */
class LocationChangedEvent
