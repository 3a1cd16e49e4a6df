/*
 * Checks that formatPhoneMask turns each X group into bracketed zeros: "XXX XX XX XX" becomes
 * "[000] [00] [00] [00]".
 */
package com.gartebex.model

import org.junit.Assert.assertEquals
import org.junit.Test

class CountryTest {
    @Test
    fun phoneMaskBracketsEachGroupOfDigits() {
        assertEquals("[000] [00] [00] [00]", Country("Georgia", "GE", "995", "XXX XX XX XX").formatPhoneMask())
    }
}
