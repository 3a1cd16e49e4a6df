package com.gartebex.core.data.sources

/**
 * The data source of the local database: data.repository.OrderRepository implements it.
 */
interface DatabaseDataSource
