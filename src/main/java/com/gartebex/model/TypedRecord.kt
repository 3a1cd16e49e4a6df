/*
 * Groups a kind string with an optional DispatchConfig, a private GeoPoint, a Tariff list and a
 * note.
 */
package com.gartebex.model

class TypedRecord(
        val kind: String, extra1: String?, val header: DispatchConfig?,
        private val detail: GeoPoint?, val items: List<Tariff>?, val note: String?, extra2: String?)
