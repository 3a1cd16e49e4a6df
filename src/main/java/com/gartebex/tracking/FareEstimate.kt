package com.gartebex.tracking

/**
 * Declares an empty class with no properties, built with no constructor arguments.
 */
class FareEstimate
