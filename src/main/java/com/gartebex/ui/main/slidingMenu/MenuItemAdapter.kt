/*
 * Binds a list of MenuItem entries to RecyclerView rows. Each row shows an icon and a text
 * resource, and a tap opens the row's link in a viewer. onCreateViewHolder inflates
 * item_sliding_menu without attaching it to the parent. onBindViewHolder then finds the row's
 * views by id and fills them from the item at the given position.
 */
package com.gartebex.ui.main.slidingMenu

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.MenuItem
import ge.luckycab.client.R

class MenuItemAdapter(private val menuItemsList: List<MenuItem>) :
    RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    override fun getItemCount(): Int = menuItemsList.size

    /**
     * Views are found by id on every bind. Icon, name and link are all resource ids, resolved
     * through the row's resources.
     */
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = menuItemsList[position]
        holder.itemView.findViewById<ImageView>(R.id.itemSlidingMenuImageView)
            .setImageResource(item.icon)
        holder.itemView.findViewById<TextView>(R.id.itemSlidingMenuTextView).text =
            holder.itemView.resources.getString(item.name)
        holder.itemView.findViewById<ConstraintLayout>(R.id.itemSlidingMenuConstraintLayout)
            .setOnClickListener {
                // The link is read only when the row is tapped, then parsed into an ACTION_VIEW
                // intent.
                val linkString = holder.itemView.resources.getString(item.link)
                val urlIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(linkString)
                )
                holder.itemView.context?.startActivity(urlIntent)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sliding_menu, parent, false)
        return MenuItemViewHolder(view)
    }

    class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
