/*
 * Runs a fixed action whenever the view is clicked, ignoring the clicked view.
 */
package com.gartebex.ui.main.rating

import android.view.View
import com.gartebex.model.Suggestion

class ClickActionListener(private val suggestion: Suggestion, private val action: () -> Unit): View.OnClickListener{
    override fun onClick(v: View) {
        action.invoke()
    }
}
