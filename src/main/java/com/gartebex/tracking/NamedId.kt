package com.gartebex.tracking

/**
 * Pairs a nullable Long id with a nullable label, both public and read-only.
 */
class NamedId(val id: Long?, val label: String?)
