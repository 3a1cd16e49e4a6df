/*
 * An empty class with no state or behaviour, created without arguments.
 */
package com.gartebex.tracking

class RideStatus
