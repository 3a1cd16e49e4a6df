/*
 * Returns each edit's inserted range with regex-removed characters, so Android inserts the
 * stripped text; a null source returns null, leaving that edit unchanged.
 */
package com.gartebex.ui.main.promoCode

import android.text.InputFilter
import android.text.Spanned

// Keeps only Latin letters, digits and spaces
class PromoCodeInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return source?.subSequence(start, end)?.replace("[^A-Za-z0-9 ]".toRegex(), "")
    }
}
