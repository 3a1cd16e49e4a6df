package com.gartebex.model

/**
 * The order list defaults to empty, so a caller that omits it gets a list with no orders.
 */
class OrdersState(val currentServerTime: ServerTime, val updated: Boolean, val listShortOrderInfo: List<ShortOrderInfo> = ArrayList())
