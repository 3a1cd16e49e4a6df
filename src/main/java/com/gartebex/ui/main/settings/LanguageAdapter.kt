/*
 * Shows language options in a RecyclerView, one inflated row per option, marking the row whose
 * option is selected and passing that option's acronym to the supplied callback when the row is
 * tapped. onCreateViewHolder builds rows, onBindViewHolder fills them, and the list is only read
 * here.
 */
package com.gartebex.ui.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.Option
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.item_languages_row.view.*

class LanguageAdapter(
    private val languages: List<Option>,
    private val clickListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return languages.size
    }

    // The cast holds because onCreateViewHolder returns only LanguageViewHolder instances.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = languages[position]

        (holder as LanguageViewHolder).apply {

            // The listener captures this position's item, so a recycled row reports the option it
            // currently shows.
            holder.itemView.rowLanguageLinearLayout.setOnDebounceClickListener {
                clickListener(item.acronym)
            }

            // The selected state of the image follows the option's isSelected flag, which
            // SettingsPresenter changes between dialogs.
            holder.itemView.rowLanguageSelectImageView.isSelected = item.isSelected

            holder.itemView.rowLanguageTextView.text = item.displayName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies layout params.
        val view = inflater.inflate(R.layout.item_languages_row, parent, false)
        return LanguageViewHolder(view)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
