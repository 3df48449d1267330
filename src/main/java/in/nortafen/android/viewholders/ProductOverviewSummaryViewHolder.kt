/*
 * Renders a summary card made of a fixed title row and a nested vertical list of features. The
 * view lookups and the title helper are set up once, at construction. Each call to bindIWItem sets
 * the title, takes the item's payload as the feature list, and then gives the nested list a new
 * layout manager and adapter.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Feature
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption

class ProductOverviewSummaryViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    var cardView: CardView? = null
    private var rvFeatures: RecyclerView? = null
    private var features: ArrayList<Feature>? = null
    private var titleViewHolder: CommonCardTitleViewHolder
    var context: Context? = null

    /**
     * bindViews must find rvFeatures in the inflated layout, because setupRecyclerView
     * dereferences it with !! and would throw if it were missing.
     */
    init {
        bindViews(itemView)
        titleViewHolder = CommonCardTitleViewHolder(itemView)
    }

    private fun bindViews(rootView: View) {
        cardView = rootView.findViewById(R.id.cardView)
        rvFeatures = rootView.findViewById(R.id.rvFeatures)
    }

    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        titleViewHolder.bind(
            context, CommonCardTitleOption(
                R.drawable.ic_baseline_format_list_bulleted_24,
                "Summary",
                null,
            )
        )
        // A null payload leaves features null, and MyAdapter then shows it as an empty list.
        features = iwRecyclerItem.item as ArrayList<Feature>?
        this.context = context
        setupRecyclerView(context)
    }


    /**
     * Every bind replaces the previous layout manager and adapter, so a recycled holder shows only
     * the features of the item it was bound to last.
     */
    private fun setupRecyclerView(context: Context?) {
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context);
        rvFeatures!!.layoutManager = layoutManager
        val adapter = MyAdapter(this.features)
        rvFeatures!!.adapter = adapter
    }

    inner class MyAdapter(features: ArrayList<Feature>?) :
        RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        /**
         * Starts empty, so a null argument gives a count of 0 and onBindViewHolder is never
         * called.
         */
        private var features: ArrayList<Feature> = ArrayList()

        init {
            if (features != null) {
                this.features = features
            }
        }

        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var tvFeatureText: TextView = view.findViewById(R.id.tvFeatureText)
            var ivFeatureIcon: ImageView = view.findViewById(R.id.ivFeatureIcon)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_product_overview_summary_card_featute_item, parent, false)
            return MyViewHolder(v)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val feature = features[position]
            holder.tvFeatureText.text = feature.text
            // setImageResource needs icon() to return a valid drawable resource id.
            holder.ivFeatureIcon.setImageResource(feature.icon())
        }

        override fun getItemCount(): Int {
            return features.size
        }
    }

}
