package com.gartebex.tracking

/**
 * An empty class with no state or behaviour, created without arguments.
 */
class GeoFence
