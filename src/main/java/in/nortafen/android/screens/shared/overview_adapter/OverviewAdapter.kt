/*
 * Shows a heterogeneous list of IWRecyclerItem entries in a RecyclerView, giving each entry's
 * ItemType its own layout and view holder. getItemViewType turns an item's ItemType into one of
 * the integer constants. onCreateViewHolder inflates the matching layout for that constant.
 * onBindViewHolder uses the constant again to cast the holder and hand it the item or its payload.
 * All three methods read the same list and expect it and each entry they reach to be non-null,
 * while the constructor mode decides whether some holders bind course or collection data.
 */
package `in`.nortafen.android.screens.shared.overview_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.CardEndViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.FullDataViewHolder
import `in`.nortafen.android.viewholders.OverviewCategoryViewHolder
import `in`.nortafen.android.viewholders.OverviewCollectionViewHolder
import `in`.nortafen.android.viewholders.OverviewLanguageViewHolder
import `in`.nortafen.android.viewholders.ProductOverviewSummaryViewHolder
import `in`.nortafen.android.viewholders.RatingStatsViewHolder
import `in`.nortafen.android.viewholders.RegularReviewViewHolder
import `in`.nortafen.android.viewholders.ScrollNextViewHolder
import `in`.nortafen.android.viewholders.SelfRatingViewHolder

class OverviewAdapter(
    var context: Context?,
    private var iwRecyclerItemList: MutableList<IWRecyclerItem?>?,
    mode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor's context, so later assigning a different context does not
     * change which inflater builds the rows.
     */
    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Fixed at construction and never reassigned here. It is expected to be MODE_COURSE or
     * MODE_COLLECTION and only affects the category, description, scroll and language rows.
     */
    private var currentMode: Int = mode
    /**
     * viewType is whatever getItemViewType returned. Every constant it can return has a branch
     * below, so each row gets a holder of the class that onBindViewHolder later casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_SPACE -> {
                viewHolder =
                    CommonSpaceViewHolder(inflater.inflate(R.layout.learnapt_recycler_space,parent,false))
            }
        TYPE_LOADING -> viewHolder =
            CommonLoadingViewHolder(inflater.inflate(
                    R.layout.item_common_loading_symbol, parent, false
                )
            )
        TYPE_STANDALONE_CARD_HEADER -> viewHolder =
            CommonCardTitleViewHolder(inflater.inflate(
                    R.layout.layout_standalone_card_header,
                    parent,
                    false
                )
            )
        TYPE_RATING_STATS -> viewHolder =
            RatingStatsViewHolder(inflater.inflate(R.layout.layout_rating_stats, parent, false))
        TYPE_SELF_RATING -> viewHolder =
            SelfRatingViewHolder(inflater.inflate(R.layout.layout_self_rate, parent, false))
        TYPE_REGULAR_RATING -> viewHolder =
            RegularReviewViewHolder(inflater.inflate(R.layout.layout_regular_review, parent, false))
        TYPE_ACK -> viewHolder =
            CommonAckViewHolder(inflater.inflate(R.layout.layout_ack, parent, false))

        TYPE_PARENT_COLLECTION -> viewHolder =
            OverviewCollectionViewHolder(inflater.inflate(
                    R.layout.layout_overview_course, parent, false
                )
            )
        TYPE_PARENT_CATEGORY -> viewHolder =
            OverviewCategoryViewHolder(inflater.inflate(
                    R.layout.layout_overview_category, parent, false
                )
            )
        TYPE_DESC -> viewHolder =
            FullDataViewHolder(inflater.inflate(
                R.layout.layout_full_data, parent, false
                )
            )
        TYPE_CARD_END -> viewHolder =
            CardEndViewHolder(inflater.inflate(R.layout.layout_bottomcard_holder, parent, false))
        TYPE_SCROLL_COURSES_CONTENT -> viewHolder =
            ScrollNextViewHolder(inflater.inflate(R.layout.layout_scroll_next, parent, false))
        
        TYPE_SUMMARY_CARD -> viewHolder =
            ProductOverviewSummaryViewHolder(inflater.inflate(
                    R.layout.layout_product_overview_summary_card, parent, false
                )
            )

        TYPE_LANGUAGE ->
            viewHolder =
                OverviewLanguageViewHolder(
                    inflater.inflate(
                        R.layout.layout_overview_language,
                        parent,
                        false
                    )
                )
        }
        // An integer outside the companion constants matches no branch, leaves viewHolder null,
        // and makes this throw NullPointerException.
        return viewHolder!!
    }

    /**
     * Recomputes the type from the position rather than reading holder.itemViewType, so the list
     * must not change between creation and binding without a matching notify call. Space, loading
     * and card-end rows have no branch and receive no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_STANDALONE_CARD_HEADER -> {
                val standaloneCardTitleViewHolder: CommonCardTitleViewHolder = holder as CommonCardTitleViewHolder
                // The payload must really be a CommonCardTitleOption, or the cast throws
                // ClassCastException. The Rating and String casts in the rating and
                // acknowledgement rows follow the same rule.
                standaloneCardTitleViewHolder.bind(context, iwRecyclerItemList!![position]!!.item as CommonCardTitleOption)
            }
            // Unlike the header and review rows, this row receives the whole IWRecyclerItem rather
            // than its item payload.
            TYPE_RATING_STATS -> run {
                val ratingStatsViewHolder: RatingStatsViewHolder = holder as RatingStatsViewHolder
                ratingStatsViewHolder.bindRatingStatProvider(
                    context,
                    iwRecyclerItemList!![position]!!
                )
            }
            TYPE_SELF_RATING -> run {
                val selfRatingViewHolder: SelfRatingViewHolder = holder as SelfRatingViewHolder
                // This is the only branch that passes the entry without !!, so a null entry
                // reaches bindIWItem unchanged. getItemViewType would already have thrown on it,
                // though.
                selfRatingViewHolder.bindIWItem(context, iwRecyclerItemList!![position])
            }
            TYPE_REGULAR_RATING -> run {
                val regularReviewViewHolder: RegularReviewViewHolder = holder as RegularReviewViewHolder
                regularReviewViewHolder.bindRating(
                    context,
                    iwRecyclerItemList!![position]!!.item as Rating
                )
            }
            TYPE_ACK -> run {
                val commonAckViewHolder: CommonAckViewHolder = holder as CommonAckViewHolder
                commonAckViewHolder.setAcknowledgement(iwRecyclerItemList!![position]!!.item as String)
            }
            TYPE_PARENT_COLLECTION -> run {
                val overviewCollectionViewHolder: OverviewCollectionViewHolder =
                    holder as OverviewCollectionViewHolder
                overviewCollectionViewHolder.bindIWItem(context, iwRecyclerItemList!![position]!!)
            }
            TYPE_PARENT_CATEGORY -> run {
                val overviewCategoryViewHolder: OverviewCategoryViewHolder =
                    holder as OverviewCategoryViewHolder
                // Any mode other than MODE_COURSE, not only MODE_COLLECTION, takes the collection
                // binding.
                if (currentMode == MODE_COURSE) {
                    overviewCategoryViewHolder.bindIWCourseItem(context,
                        iwRecyclerItemList!![position]!!)
                } else {
                    overviewCategoryViewHolder.bindIWCollectionItem(context,
                        iwRecyclerItemList!![position]!!)
                }
            }
            TYPE_DESC -> {
                val descViewHolder = holder as FullDataViewHolder
                // Unlike the category row, there is no fallback here. A mode that is neither
                // constant leaves the description holder without fresh data.
                when(currentMode){
                    MODE_COURSE ->  descViewHolder.bindIWCourseItem(context, iwRecyclerItemList!![position]!!)
                    MODE_COLLECTION -> descViewHolder.bindIWCollectionItem(context, iwRecyclerItemList!![position]!!)
                }
            }
            TYPE_SCROLL_COURSES_CONTENT -> {
                // Example: position 4 holding ItemType.SCROLL_COURSES_CONTENT maps to 12, so a
                // ScrollNextViewHolder built from layout_scroll_next is cast here.
                val scrollCoursesContentHolder: ScrollNextViewHolder = holder as
                        ScrollNextViewHolder

                if(currentMode == MODE_COURSE) {
                    scrollCoursesContentHolder.bindCourseOverview(iwRecyclerItemList!![position]!!)
                }else{
                    scrollCoursesContentHolder.bindCourseOverview(iwRecyclerItemList!![position]!!)
                }
            }
        TYPE_SUMMARY_CARD ->{
            val productSummaryCardHolder = holder as ProductOverviewSummaryViewHolder
            productSummaryCardHolder.bindIWItem(context,
                iwRecyclerItemList!![position]!!)
        }

        TYPE_LANGUAGE ->{
            // Follows the same rule as the category row: MODE_COURSE binds course data, and every
            // other mode binds collection data.
            val overviewLanguageViewHolder: OverviewLanguageViewHolder = holder as OverviewLanguageViewHolder

            if(currentMode  == MODE_COURSE){
                overviewLanguageViewHolder.bindIWCourseItem(context,
                    iwRecyclerItemList!![position]!!)
            }else{
                overviewLanguageViewHolder.bindIWCollectionItem(context,
                    iwRecyclerItemList!![position]!!)
            }
            }

        }
    }

    /**
     * Throws NullPointerException if the adapter was constructed with a null list. An empty list
     * gives zero rows, and no other method is then called.
     */
    override fun getItemCount(): Int {
        return iwRecyclerItemList!!.size
    }

    /**
     * Example: an entry whose itemType is FULL_DATA_VIEW returns 10. That produces a
     * FullDataViewHolder from layout_full_data, which is bound by currentMode. Both the list and
     * the entry at position must be non-null.
     */
    override fun getItemViewType(position: Int): Int {
        when (iwRecyclerItemList!![position]!!.itemType) {
            ItemType.SPACE -> return TYPE_SPACE
            ItemType.RATING_STATS -> return TYPE_RATING_STATS
            ItemType.STANDALONE_CARD_HEADER -> return TYPE_STANDALONE_CARD_HEADER
            ItemType.REGULAR_RATING -> return TYPE_REGULAR_RATING
            ItemType.SELF_RATING -> return TYPE_SELF_RATING
            ItemType.ACK -> return TYPE_ACK
            ItemType.OVERVIEW_COLLECTION -> return TYPE_PARENT_COLLECTION
            ItemType.OVERVIEW_CATEGORY -> return TYPE_PARENT_CATEGORY
            ItemType.FULL_DATA_VIEW -> return TYPE_DESC
            ItemType.MORE_LOADING -> return TYPE_LOADING
            ItemType.SCROLL_COURSES_CONTENT -> return TYPE_SCROLL_COURSES_CONTENT
            ItemType.CARD_END -> return TYPE_CARD_END
            ItemType.PRODUCT_OVERVIEW_SUMMARY_CARD -> return  TYPE_SUMMARY_CARD
            ItemType.OVERVIEW_LANGUAGE ->{
                return TYPE_LANGUAGE
            }
            else -> {}
        }
        return TYPE_SPACE
    }

    /**
     * RecyclerView recycles holders by these view type values, so each must stay distinct. If two
     * were equal, a holder of one class could reach another type's cast in onBindViewHolder. The
     * numbers themselves carry no order, and 9 and 13 are unused.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_LOADING = 1
        const val TYPE_STANDALONE_CARD_HEADER = 2
        const val TYPE_RATING_STATS = 3
        const val TYPE_SELF_RATING = 4
        const val TYPE_REGULAR_RATING = 5
        const val TYPE_ACK = 6
        const val TYPE_PARENT_COLLECTION = 7
        const val TYPE_PARENT_CATEGORY = 8
        const val TYPE_DESC = 10
        const val TYPE_CARD_END = 11
        const val TYPE_SCROLL_COURSES_CONTENT = 12
        const val TYPE_SUMMARY_CARD = 14
        const val TYPE_LANGUAGE = 15

        /**
         * Passed as the constructor's mode. onBindViewHolder compares against these values when a
         * row type has separate course and collection bindings.
         */
        const val MODE_COURSE = 1
        const val MODE_COLLECTION = 2
    }
}
