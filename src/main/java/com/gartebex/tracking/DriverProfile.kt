/*
 * An empty class with no fields or methods, so it serves as a type.
 */
package com.gartebex.tracking

class DriverProfile
