package com.gartebex.tracking

/**
 * Carries no data; LocationTracker posts it on RxBusCommon for every non-null fix.
 */
class LocationUpdateEvent
