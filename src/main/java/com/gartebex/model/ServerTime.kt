/*
 * Holds a server time zone together with a time in epoch milliseconds.
 */
package com.gartebex.model

import java.util.TimeZone

class ServerTime(currentServerTime: String, val serverTimeZone: TimeZone, val epochMillis: Long)
