/*
 * Shows a course's reviews as a RecyclerView list built from a list of wrapped items, each tagged
 * with an item type. getItemViewType maps each item's type to one of the numeric view types.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder and hands it the item's payload. Binding near the end of the list also asks the owning
 * activity to fetch the next page of reviews, so the list grows as the user scrolls.
 */
package `in`.nortafen.android.screens.course_all_reviews_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.RatingStatsViewHolder
import `in`.nortafen.android.viewholders.RegularReviewViewHolder
import `in`.nortafen.android.viewholders.SelfRatingViewHolder

/**
 * recyclerItems is read again on every count, type and bind call, so replacing it changes what
 * later calls see.
 */
class CoursePlayerAllReviewsScreenAdapter(private val coursePlayerAllReviewsScreenActivity: CoursePlayerAllReviewsScreenActivity,
                                          var context: Context, var recyclerItems: List<IWRecyclerItem?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from the constructor's context, so assigning a new context later does not change
     * the inflater.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These ids link getItemViewType to onCreateViewHolder, so any new type needs a branch in
     * both.
     */
    companion object {
        const val TYPE_RATING_STATS = 0
        const val TYPE_SELF_RATING = 1
        const val TYPE_SPACE = 2
        const val TYPE_LOADING = 3
        const val TYPE_REGULAR_RATING = 4
        const val TYPE_ACK = 5
        const val TYPE_STANDALONE_CARD_HEADER = 6
    }


    /**
     * Each id returned by getItemViewType has a branch here, so the view holder is always set for
     * those ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_RATING_STATS -> {
                val view: View = inflater.inflate(R.layout.layout_rating_stats, parent, false)
                viewHolder = RatingStatsViewHolder(view)
            }
            TYPE_SELF_RATING -> {
                val view: View =
                    inflater.inflate(R.layout.layout_self_rate, parent, false)
                viewHolder = SelfRatingViewHolder(view)
            }
            TYPE_SPACE -> {
                val view: View =
                    inflater.inflate(R.layout.learnapt_recycler_space, parent, false)
                viewHolder = CommonSpaceViewHolder(view)
            }
            TYPE_LOADING -> {
                val view: View =
                    inflater.inflate(R.layout.item_common_loading_symbol, parent, false)
                viewHolder = CommonLoadingViewHolder(view)
            }
            TYPE_REGULAR_RATING -> {
                val view: View =
                    inflater.inflate(R.layout.layout_regular_review, parent, false)
                viewHolder = RegularReviewViewHolder(view)
            }
            TYPE_ACK ->{
                val view : View= inflater.inflate(R.layout.layout_ack, parent, false)
                viewHolder= CommonAckViewHolder(view)
            }
            TYPE_STANDALONE_CARD_HEADER -> {
                val view : View = inflater.inflate(R.layout.layout_standalone_card_header, parent, false)
                viewHolder = CommonCardTitleViewHolder(view)
            }
        }
        // An id outside 0 to 6 leaves viewHolder null, and this throws a NullPointerException.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Request the next page once binding gets close to the end of the list
        if (position > itemCount - 5) {
            // For example, with 20 items, positions 16 to 19 pass the check (16 > 15). Every bind
            // in that range calls the activity again, so one scroll can trigger several calls.
            coursePlayerAllReviewsScreenActivity.fetchNextReviewPage()
        }
        // Space and loading rows have no branch here and show their layouts exactly as inflated.
        when (getItemViewType(position)) {
            TYPE_RATING_STATS -> {
                val ratingStatsViewHolder = holder as RatingStatsViewHolder
                // The whole wrapper item is passed here, not its inner payload.
                ratingStatsViewHolder.bindRatingStatProvider(context, recyclerItems!![position]!!)
            }
            TYPE_SELF_RATING -> {
                val selfRatingViewHolder = holder as SelfRatingViewHolder
                // The entry is passed without a null check, unlike the other branches.
                selfRatingViewHolder.bindIWItem(context, recyclerItems!![position])
            }
            TYPE_STANDALONE_CARD_HEADER -> {
                val cardTitleViewHolder = holder as CommonCardTitleViewHolder
                // The payload must really be of the cast type, or a ClassCastException is thrown.
                // The same holds for the Rating and String casts below.
                cardTitleViewHolder.bind(context,recyclerItems!![position]!!.item as CommonCardTitleOption)
            }
            TYPE_REGULAR_RATING -> {
                val regularReviewViewHolder: RegularReviewViewHolder =
                    holder as RegularReviewViewHolder
                regularReviewViewHolder.bindRating(context, recyclerItems!![position]!!.item as Rating)
            }
            TYPE_ACK -> {
                val ackViewHolder : CommonAckViewHolder = holder as CommonAckViewHolder
                ackViewHolder.setAcknowledgement(recyclerItems!![position]!!.item as String)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list throws a NullPointerException here instead of counting as empty.
        return recyclerItems!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry at this position throws. Any item type not listed below falls through to a
        // space row.
        return when (recyclerItems!![position]!!.itemType) {
            IWRecyclerItem.ItemType.RATING_STATS -> TYPE_RATING_STATS
            IWRecyclerItem.ItemType.SELF_RATING -> TYPE_SELF_RATING
            IWRecyclerItem.ItemType.REGULAR_RATING -> TYPE_REGULAR_RATING
            IWRecyclerItem.ItemType.MORE_LOADING -> TYPE_LOADING
            IWRecyclerItem.ItemType.ACK -> TYPE_ACK
            IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER -> TYPE_STANDALONE_CARD_HEADER
            else -> TYPE_SPACE
        }
    }
}
