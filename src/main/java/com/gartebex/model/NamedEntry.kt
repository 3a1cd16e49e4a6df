/*
 * Holds an entry's numeric id, name and an optional tag.
 */
package com.gartebex.model

class NamedEntry(val id: Long, val name: String, val tag: String?)
