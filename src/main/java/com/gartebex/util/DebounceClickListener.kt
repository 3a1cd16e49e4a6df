/*
 * Passes each click to ClickDebouncer.debounce, wrapped in a DebounceAction. The action then
 * receives the view given at construction, not the clicked view argument.
 */
package com.gartebex.util

import android.view.View
import com.gartebex.mapicons.ClickDebouncer

internal class DebounceClickListener(
    val view: View,
    val action: (view: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) =
        ClickDebouncer.debounce(
            DebounceAction(
                this
            )
        )
}
