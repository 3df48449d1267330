/*
 * Shows the fragment's country names as a list and puts a visible checkmark on the row at the
 * fragment's selectedCountryIndex. The adapter keeps no state of its own and reads the list and
 * the index from the fragment on every bind. A row tap moves the selection and then asks the
 * fragment to close, which sends the choice back.
 */
package `in`.nortafen.android.screens.shared.country_selection_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R

class CountryRecyclerAdapter(private val gettingStartedCountrySelectionSheetScreenFragment: GettingStartedCountrySelectionSheetScreenFragment) : RecyclerView.Adapter<CountryRecyclerAdapter.CountryViewHolder>() {
    init {
        notifyItemChanged(gettingStartedCountrySelectionSheetScreenFragment.selectedCountryIndex)
    }

    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var checkmark: ImageView = itemView.findViewById(R.id.checkmark)
        var itemCountry: TextView = itemView.findViewById(R.id.item_country)
        override fun onClick(v: View) {
            // A position of -1 means the row is no longer tied to an item, for example while it is
            // being removed, so the tap is ignored.
            if (adapterPosition == -1) {
                return
            }
            // The old row is refreshed before the index changes so its checkmark hides; the new
            // row is refreshed after so its checkmark shows. For example, moving from 3 to 7
            // rebinds rows 3 and 7.
            notifyItemChanged(gettingStartedCountrySelectionSheetScreenFragment.selectedCountryIndex)
            gettingStartedCountrySelectionSheetScreenFragment.selectedCountryIndex = adapterPosition
            notifyItemChanged(gettingStartedCountrySelectionSheetScreenFragment.selectedCountryIndex)
            gettingStartedCountrySelectionSheetScreenFragment.close()
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CountryViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_recycler_country_bottom_sheet, viewGroup, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(countryViewHolder: CountryViewHolder, i: Int) {
        val itemCountry = countryViewHolder.itemCountry
        itemCountry.text = gettingStartedCountrySelectionSheetScreenFragment.countries[countryViewHolder.adapterPosition].name
        // Only the row whose position equals the shared index shows the checkmark; every other row
        // uses GONE.
        countryViewHolder.checkmark.visibility = if (gettingStartedCountrySelectionSheetScreenFragment.selectedCountryIndex == countryViewHolder.adapterPosition) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return gettingStartedCountrySelectionSheetScreenFragment.countries.size
    }
}
