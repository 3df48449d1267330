/*
 * Supplies a home-screen RecyclerView from a nullable list of IWRecyclerItem entries, one row per
 * entry. For each position, getItemViewType maps the entry's ItemType to one of the private
 * integer constants. onCreateViewHolder turns that integer into an inflated layout wrapped in a
 * matching holder class. onBindViewHolder reads the same integer again, casts the holder, and
 * passes it either the whole entry or its item payload. The three when blocks must agree, because
 * a constant routed to one holder class on creation is cast to that same class on binding.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.SocialMediaLink
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.CommonCardTitleOption
import `in`.nortafen.android.viewholders.BannerViewHolder
import `in`.nortafen.android.viewholders.CardEndViewHolder
import `in`.nortafen.android.viewholders.CategoryHeaderViewHolder
import `in`.nortafen.android.viewholders.CategoryListItemViewHolder
import `in`.nortafen.android.viewholders.CommonAckViewHolder
import `in`.nortafen.android.viewholders.CommonCardTitleViewHolder
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder
import `in`.nortafen.android.viewholders.HomeScreenLiveClassBannerViewHolder
import `in`.nortafen.android.viewholders.SocialLinkExpandViewHolder
import `in`.nortafen.android.viewholders.SocialLinkViewHolder
import `in`.nortafen.android.viewholders.UserProfileViewHolder

/**
 * The adapter never changes recyclerItems; a null list simply yields zero rows.
 */
class StartScreenHomeAdapter(val context: Context, val recyclerItems: List<IWRecyclerItem>?): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Built once from the constructor context and reused by every onCreateViewHolder branch.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    companion object{

        // TYPE_BLANK is what getItemViewType returns for any ItemType it does not list, and
        // onCreateViewHolder gives it an EmptyViewHolder.
        private const val TYPE_BLANK = 0
        private const val TYPE_SECTION = 1
        private const val TYPE_CATEGORY = 2
        private const val TYPE_ACK = 3
        private const val TYPE_LOADING = 4
        private const val TYPE_CARD_END = 5
        private const val TYPE_COURSE_COLLECTION_SCROLLER = 8
        // TYPE_CHILDREN and TYPE_POST_CARD are produced by getItemViewType but have no branch in
        // onCreateViewHolder, so those rows get an EmptyViewHolder and are never bound.
        private const val TYPE_CHILDREN = 9
        private const val TYPE_STANDALONE_CARD_HEADER = 10
        private const val TYPE_BANNER_PAGER = 11
        private const val TYPE_POST_CARD = 12
        private const val TYPE_USER_PROFILE = 13
        private const val TYPE_HOME_LIVE_CLASS_BANNER = 14
        private const val TYPE_SOCIAL_LINK = 15
        private const val TYPE_EXPAND_ARROW = 16
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView add the view itself while the layout
     * params still come from parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){

            TYPE_SECTION -> CategoryHeaderViewHolder( inflater.inflate(R.layout.layout_full_span_category_header, parent, false))

            TYPE_CATEGORY -> CategoryListItemViewHolder(inflater.inflate(R.layout.layout_category_list_item, parent, false))

            TYPE_ACK -> CommonAckViewHolder(inflater.inflate(R.layout.layout_card_ack, parent, false))

            // Loading and card-end holders are created here, but onBindViewHolder has no branch
            // for them, so they show their layouts as inflated.
            TYPE_LOADING -> CommonLoadingViewHolder(inflater.inflate(R.layout.item_common_loading_symbol, parent, false))

            TYPE_CARD_END -> CardEndViewHolder(inflater.inflate(R.layout.layout_bottomcard_holder, parent, false))

            TYPE_COURSE_COLLECTION_SCROLLER -> CoursesCollectionsScrollerViewHolder(inflater.inflate(R.layout.layout_recycler_scroller, parent, false))

            TYPE_STANDALONE_CARD_HEADER -> CommonCardTitleViewHolder(inflater.inflate(R.layout.layout_standalone_card_header, parent, false))

            TYPE_BANNER_PAGER -> BannerViewHolder(inflater.inflate(R.layout.vh_banner_pager, parent, false))

            TYPE_USER_PROFILE -> UserProfileViewHolder(inflater.inflate(R.layout.vh_home_user_profile, parent, false))

            TYPE_HOME_LIVE_CLASS_BANNER -> HomeScreenLiveClassBannerViewHolder(inflater.inflate(R.layout.vh_home_live_class_banner, parent, false))

            TYPE_SOCIAL_LINK -> SocialLinkViewHolder(inflater.inflate(R.layout.vh_social_link, parent, false))

            // The expand-arrow row reuses the social-link layout but wraps it in
            // SocialLinkExpandViewHolder, which is bound without any item data.
            TYPE_EXPAND_ARROW -> SocialLinkExpandViewHolder(inflater.inflate(R.layout.vh_social_link, parent, false))

            else -> EmptyViewHolder( inflater.inflate(R.layout.item_common_empty , parent, false ))
        }
    }

    /**
     * Looks up the view type again for the position and casts holder to the class
     * onCreateViewHolder made for that type; if the two methods disagree, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            // Binders that take the whole IWRecyclerItem run inside let, so binding is skipped
            // when the list is null.
            TYPE_SECTION -> recyclerItems?.get(position)?.let { (holder as CategoryHeaderViewHolder).attachIWItem(context, it) }
            TYPE_CATEGORY -> recyclerItems?.get(position)?.let { (holder as CategoryListItemViewHolder).attachCategory(context, it) }
            // Payload binders cast item directly, so an ACK row's item must be a non-null String,
            // and the same holds for CommonCardTitleOption, User and SocialMediaLink on the rows
            // below; a null or other type throws.
            TYPE_ACK -> (holder as CommonAckViewHolder).setAcknowledgement(recyclerItems?.get(position)?.item as String)
            TYPE_COURSE_COLLECTION_SCROLLER -> recyclerItems?.get(position)?.let { (holder as CoursesCollectionsScrollerViewHolder).bindIWItem(context, it) }
            TYPE_STANDALONE_CARD_HEADER -> (holder as CommonCardTitleViewHolder).bind(context, (recyclerItems?.get(position)?.item as CommonCardTitleOption))
            TYPE_BANNER_PAGER -> recyclerItems?.get(position)?.let { (holder as BannerViewHolder).bindIWItem(context, it) }
            TYPE_USER_PROFILE -> (holder as UserProfileViewHolder).bindUser(context, recyclerItems?.get(position)?.item as User)
            TYPE_HOME_LIVE_CLASS_BANNER -> recyclerItems?.get(position)?.let { (holder as HomeScreenLiveClassBannerViewHolder).bindIWItem(context, it) }
            TYPE_SOCIAL_LINK -> (holder as SocialLinkViewHolder).bind(context, recyclerItems?.get(position)?.item as SocialMediaLink)
            TYPE_EXPAND_ARROW -> (holder as SocialLinkExpandViewHolder).bind(context)
        }
    }

    /**
     * Reporting zero rows for a null list keeps RecyclerView from calling getItemViewType, where
     * the !! would throw.
     */
    override fun getItemCount(): Int {
        return recyclerItems?.size ?: 0
    }

    /**
     * The !! throws if an entry's itemType is null. For example, an entry of ItemType.SOCIAL_LINK
     * returns 15, which onCreateViewHolder turns into a SocialLinkViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(recyclerItems?.get(position)?.itemType!!){
            ItemType.CATEGORY_SECTION -> TYPE_SECTION
            ItemType.CATEGORY_LIST_ITEM -> TYPE_CATEGORY
            ItemType.CARD_ACK -> TYPE_ACK
            ItemType.MORE_LOADING -> TYPE_LOADING
            ItemType.CARD_END -> TYPE_CARD_END
            ItemType.COURSES_COLLECTIONS_SCROLLER -> TYPE_COURSE_COLLECTION_SCROLLER
            ItemType.CHILDREN_HOME -> TYPE_CHILDREN
            ItemType.STANDALONE_CARD_HEADER -> TYPE_STANDALONE_CARD_HEADER
            ItemType.BANNER_PAGER -> TYPE_BANNER_PAGER
            ItemType.POST_CARD -> TYPE_POST_CARD
            ItemType.USER_PROFILE -> TYPE_USER_PROFILE
            ItemType.HOME_LIVE_CLASS_BANNER -> TYPE_HOME_LIVE_CLASS_BANNER
            ItemType.EXPAND_ARROW -> TYPE_EXPAND_ARROW
            ItemType.SOCIAL_LINK -> TYPE_SOCIAL_LINK
            else -> TYPE_BLANK
        }
    }

    /**
     * Holds rows that need no content: TYPE_BLANK and any view type without its own branch in
     * onCreateViewHolder.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
