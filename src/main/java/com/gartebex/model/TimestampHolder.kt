/*
 * Takes one Long timestamp in its constructor and declares no members.
 */
package com.gartebex.model

class TimestampHolder(timestamp: Long)
