/*
 * Renders rating suggestions as two kinds of RecyclerView rows, using each Suggestion's viewType
 * as the row type. Type 1 rows show a title and a checkbox. Tapping them goes through
 * CheckToggleListener, which changes the Suggestion itself and reports it through
 * onSuggestionClicked. Every other type gets the "other" row, which shows either the entered
 * comment or a placeholder, and only reports a tap through onOpenOtherClicked. The list is exposed
 * so the fragment can edit the last item and refresh it.
 */
package com.gartebex.ui.main.rating

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.gartebex.model.Suggestion
import ge.luckycab.client.R

class SuggestionAdapter(
    val suggestions: List<Suggestion>,
    private val onSuggestionClicked: (Suggestion) -> Unit,
    private val onOpenOtherClicked: () -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the raw viewType lets onCreateViewHolder pick the layout. Any value other than
        // 1 falls through to the "other" layout.
        return suggestions[position].viewType
    }

    //viewType 1 is a checkable item, any other is the "other" item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // The holders carry no state, and binding looks views up in itemView every time.
                CheckableViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_rating_parameter, parent, false)
                )
            }
            else -> {
                OtherViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_rating_parameter_other, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        when (suggestion.viewType) {
            1 -> {
                //checkbox item onCheck/onUncheck
                val onItemClick = onSuggestionClicked
                // The cast holds because the row type came from the same suggestion's viewType in
                // getItemViewType.
                val itemView = (holder as CheckableViewHolder).itemView
                with(itemView) {

                    findViewById<TextView>(R.id.itemRatingParameterTitleTextView).text = suggestion.title
                    val checkBox = findViewById<MaterialCheckBox>(R.id.itemRatingParameterCheckBox)
                    // Both checkbox state and title are set on every bind, so a recycled row never
                    // shows the old item's values.
                    checkBox.isChecked = suggestion.isSelected

                     // A new listener is attached on every bind so it refers to this position's
                     // suggestion rather than the one the row was last bound to.
                     findViewById<ConstraintLayout>(R.id.itemRatingParameterContainer).setOnClickListener(
                         CheckToggleListener(
                             itemView,
                             suggestion
                         ) {
                             onItemClick.invoke(it)
                         }
                     )
                }
            }
            else -> {
                //"other" item onClick
                val onItemClick = onOpenOtherClicked
                val itemView = (holder as OtherViewHolder).itemView
                with(itemView) {
                    // A non-empty title is a comment the user entered, shown bold in the dark text
                    // color. An empty title shows the "other" placeholder in regular weight and
                    // the primary color. Both branches set typeface, text and color, so rebinding
                    // fully overwrites the earlier look.
                    val color = if (suggestion.title.isNotEmpty()){
                        findViewById<TextView>(R.id.itemRatingParameterOtherTextView).text = suggestion.title

                        // using typeface from assets
                        val plus = Typeface.createFromAsset(context.assets, "fonts/Roboto/Roboto-Bold.ttf")
                        findViewById<TextView>(R.id.itemRatingParameterOtherTextView).typeface = plus

                        ContextCompat.getColor(itemView.context, R.color.colorTextDark)
                    } else {
                        val plus = Typeface.createFromAsset(context.assets, "fonts/Roboto/Roboto-Regular.ttf")
                        findViewById<TextView>(R.id.itemRatingParameterOtherTextView).typeface = plus
                        findViewById<TextView>(R.id.itemRatingParameterOtherTextView).text =
                            itemView.context.getString(R.string.other)

                        ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                    }

                    // The color is taken from whichever branch ran above.
                    findViewById<TextView>(R.id.itemRatingParameterOtherTextView).setTextColor(color)

                    // The suggestion is passed along, but the click only runs the open-dialog
                    // callback, and the dialog result reaches this row through the fragment.
                    findViewById<ConstraintLayout>(R.id.itemRatingParameterOtherContainer).setOnClickListener(
                        ClickActionListener(
                            suggestion
                        ) {
                            onItemClick.invoke()
                        }
                    )

                }
            }
        }
    }

    /**
     * The two empty holder classes only tell the row kinds apart for the casts in
     * onBindViewHolder.
     */
    class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
