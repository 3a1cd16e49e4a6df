package com.gartebex.model

// Only the dispatcher call and main interface settings are kept; the other arguments are accepted but not stored.
class DispatchConfig(
    emergencySos: Boolean,
    val dispatcherCall: AllowanceInfo,
    val mainInterface: OrderType,
    availableOrderTypes: List<String>?,
    currency: SignedCode,
    maps: List<String>,
    maxWaitTime: Int,
    extraServiceOptions: Boolean
)
