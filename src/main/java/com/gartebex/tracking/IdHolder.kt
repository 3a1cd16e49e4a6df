package com.gartebex.tracking

/**
 * Carries a single nullable Long id as a public read-only property.
 */
class IdHolder(val id: Long?)
