/*
 * Pairs server time and an updated flag with a mutable order list.
 */
package com.gartebex.model

class OrdersState(val serverTime: ServerTime, val updated: Boolean, val orders: ArrayList<ShortOrderInfo> = ArrayList())
