/*
 * Describes an order by title, subtitle and a duration in milliseconds.
 */
package com.gartebex.data

interface OrderInfo {
    val title: String
    val subtitle: String
    val durationMillis: Long
}
