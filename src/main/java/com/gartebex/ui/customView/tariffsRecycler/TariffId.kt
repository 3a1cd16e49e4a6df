package com.gartebex.ui.customView.tariffsRecycler

/**
 * Id of a tariff as the server gives it.
 */
typealias TariffId = Long
