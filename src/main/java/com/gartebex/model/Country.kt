/*
 * Holds a country's phone data and builds a bracketed input mask from it.
 */
package com.gartebex.model

class Country(
    val name: String,
    val isoCode: String,
    val phoneCode: String,
    val phoneMask: String
) {
    /**
     * Each X becomes 0 and each space-separated group is bracketed, so "XXX XX" gives "[000]
     * [00]".
     */
    fun formatPhoneMask() : String
        = phoneMask.replace("X", "0").split(" ").joinToString(separator = " ") { "[${it}]" }
}
