package com.gartebex.core.data.sources

/**
 * The data source of the in-memory state of the order being made: data.repository.OrderState implements it.
 */
interface AppStateDataSource
