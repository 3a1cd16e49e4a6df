/*
 * Flips the bound suggestion's selection when its row is tapped, mirrors the new state onto the
 * row's checkbox and then passes the suggestion to the callback.
 */
package com.gartebex.ui.main.rating

import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.gartebex.model.Suggestion
import ge.luckycab.client.R

class CheckToggleListener(
    private val itemView: View,
    private val suggestion: Suggestion,
    private val onClickAction: (Suggestion) -> Unit
): View.OnClickListener {

    override fun onClick(v: View) {
        suggestion.isSelected = !suggestion.isSelected
        itemView.findViewById<MaterialCheckBox>(R.id.itemRatingParameterCheckBox).isChecked = suggestion.isSelected
        // The callback runs after the flip, so it receives the new selection state.
        onClickAction.invoke(suggestion)
    }

}
