/*
 * Fills a RecyclerView list of countries, one row per Country, showing its name, dialing prefix
 * and flag, and passes the tapped country to the callback given at construction. Each bind looks
 * its row views up by id, and the holder keeps no references of its own.
 */
package com.gartebex.ui.main.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.mapicons.CountryFlags
import com.gartebex.model.Country
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class CountryAdapter(
    private val countryList: List<Country>,
    private val clickListener: (Country) -> Unit
) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    override fun getItemCount() = countryList.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countryList[position]
        holder.itemView.run {
            // An empty phone code shows nothing rather than a bare plus sign, while a code of "44"
            // is shown as "+44".
            val phoneCode = if (country.phoneCode != "") "+${country.phoneCode}" else ""
            findViewById<TextView>(R.id.rowPickerCountryName).text = country.name
            findViewById<TextView>(R.id.rowPickerCountryPhonePrefix).text = phoneCode

            val countryImageView = findViewById<ImageView>(R.id.rowPickerCountryFlag)
            // countries without a flag get the globe icon
            CountryFlags.getFlag(country.isoCode.lowercase())?.let {
                countryImageView.setImageResource(it)
            } ?: countryImageView.setImageResource(R.drawable.ic_global)

            // The handler captures this bind's country, so a tapped row reports the country at its
            // current position.
            findViewById<LinearLayout>(R.id.rowPickerCountry).setOnDebounceClickListener {
                clickListener(country)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_login_country_row, parent, false)
    )

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
