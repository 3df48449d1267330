/*
 * Feeds a RecyclerView from a list of countries in which a null entry stands for a loading row.
 * getItemViewType maps each entry to one of two view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it in. Clicking a country row clears every selection
 * flag in the shared list, asks for those rows and the clicked row to be redrawn, and hands the
 * clicked country to the attached activity.
 */
package `in`.nortafen.android.screens.change_country_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Country

class ChangeCountryScreenAdapter(
    var countries: ArrayList<Country?>,
    var changeCountryScreenActivity: ChangeCountryScreenActivity?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    companion object {
        const val VIEW_TYPE_COUNTRY_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_COUNTRY_ITEM) {
            viewHolder = CountryViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.layout_recycler_country_bottom_sheet, viewGroup, false)
            )
        } else {
            // Any view type other than VIEW_TYPE_COUNTRY_ITEM gets the loading layout;
            // getItemViewType returns that other type only for null entries.
            viewHolder = LoadingViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_common_loading_symbol, viewGroup, false)
            )
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (viewHolder is CountryViewHolder) {
            viewHolder.setupLayout(countries[position])
        } else if (viewHolder is LoadingViewHolder) {
            viewHolder.setupLayout()
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        // Nulls may sit at any index; if position 3 holds null, that row gets VIEW_TYPE_LOADING
        // and so a LoadingViewHolder.
        return if (countries[position] == null) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_COUNTRY_ITEM
        }
    }

    inner class CountryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var checkmark: ImageView
        private var itemCountry: TextView
        fun setupLayout(
            currentCountry: Country?
        ) {
            // This holder is bound only to non-null entries, because getItemViewType sends nulls
            // to the loading holder, so the !! holds while the list and the notifications agree.
            itemCountry.text = currentCountry!!.name
            checkmark.visibility =
                if (currentCountry.isSelected) View.VISIBLE else View.GONE
        }

        override fun onClick(
            v: View
        ) {
            // A row that is being removed or is not laid out has no list index, so the click is
            // ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val country = countries[adapterPosition] ?: return
            // Every flagged country is cleared and its row redrawn, so the checkmarks on screen
            // follow the flags.
            for (i in 0 until countries.size) {
                val c = countries[i]
                if (c != null && c.isSelected) {
                    c.isSelected = false
                    notifyItemChanged(i)
                }
            }
            if (adapterPosition == RecyclerView.NO_POSITION) return
            notifyItemChanged(adapterPosition)
            // With no activity attached, the click changes only the list and the redrawn rows.
            if (changeCountryScreenActivity != null) {
                changeCountryScreenActivity!!.updateSelectedCountry(country)
            }
        }

        init {
            checkmark = itemView.findViewById<View>(R.id.checkmark) as ImageView
            itemCountry = itemView.findViewById<View>(R.id.item_country) as TextView
            itemView.setOnClickListener(this)
        }
    }

    inner class LoadingViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar
        fun setupLayout() {}

        init {
            progressBar = itemView.findViewById(R.id.progressbar_loading)
        }
    }

    init {
        notifyDataSetChanged()
    }
}
