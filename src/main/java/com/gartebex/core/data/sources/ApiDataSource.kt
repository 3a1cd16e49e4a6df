package com.gartebex.core.data.sources

/**
 * The data source of the backend: data.repository.GarteBexRepository implements it.
 */
interface ApiDataSource
