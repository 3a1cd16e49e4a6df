/*
 * Lists five time limits, each carrying the number from its name.
 */
package com.gartebex

enum class TimeLimit(val type: Int) {
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    FIFTEEN_MINUTES(15),
    TWENTY_FIVE_MINUTES(25),
    FIFTY_MINUTES(50)
}
