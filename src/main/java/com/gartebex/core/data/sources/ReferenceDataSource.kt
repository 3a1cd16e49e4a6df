package com.gartebex.core.data.sources

/**
 * The data source of the fixed order values: data.repository.OrderConstants implements it.
 */
interface ReferenceDataSource
