/*
 * Maps each IWRecyclerItem of the list it is given to a post card or to the loading row, by its
 * item type. The list is kept by reference, so changes its owner makes show up once this adapter
 * is notified. Binding a post hands the Post, its position and the fragment to
 * PostImageViewHolder. Binding the last row, whatever its type, is what drives paging.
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
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.viewholders.CommonLoadingViewHolder
import `in`.nortafen.android.viewholders.PostImageViewHolder

/**
 * Post cards of the posts tab plus the loading row; every post (image or video) is drawn by
 * PostImageViewHolder. Binding near the end of the list asks the fragment for the next page.
 */
class StartScreenPostFragmentAdapter(
    val context: Context,
    private val recyclerItemList: List<IWRecyclerItem>,
    private val startScreenPostFragment: StartScreenPostFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids from getItemViewType; onCreateViewHolder builds the loading row for any value
     * other than TYPE_POST.
     */
    companion object {
        private const val TYPE_POST = 0
        private const val TYPE_LOADING = 1
    }

    /**
     * Made once from the adapter's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_POST -> PostImageViewHolder(inflater.inflate(R.layout.item_main_tabs_post_tab_post_image, parent, false), this)
            else -> CommonLoadingViewHolder(inflater.inflate(R.layout.item_common_loading_symbol, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind; a post row's item must hold a Post or the cast
        // throws.
        if (getItemViewType(position) == TYPE_POST) {
            (holder as PostImageViewHolder).bindItem(context, recyclerItemList[position].item as Post, position, startScreenPostFragment)
        }
        // With 20 rows this fires when position 19 is bound, and again each time that row is
        // rebound after scrolling away and back, so onPageEndReached can be called more than once
        // for the same end.
        if (position == recyclerItemList.size - 1) {
            startScreenPostFragment.onPageEndReached()
        }
    }

    override fun getItemCount(): Int = recyclerItemList.size

    override fun getItemViewType(position: Int): Int {
        // Any item type other than MORE_LOADING is treated as a post.
        return if (recyclerItemList[position].itemType == ItemType.MORE_LOADING) TYPE_LOADING else TYPE_POST
    }
}
