/*
 * Feeds a horizontal RecyclerView from a list of IWRecyclerItem. Each item's type becomes a
 * numeric view type, a matching holder is inflated, and the wrapped item is cast to the model that
 * holder binds. getItemViewType drives both onCreateViewHolder and onBindViewHolder, so all three
 * must agree for each type. Course and home-category tiles share the same fixed-size course
 * layout, and any type without its own holder gets a space layout.
 */
package `in`.nortafen.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.viewholders.CollectionViewHolder
import `in`.nortafen.android.viewholders.CommonSpaceViewHolder
import `in`.nortafen.android.viewholders.CourseTileViewHolder
import `in`.nortafen.android.viewholders.HomeCategoriesTileViewHolder

class HorizontalScrollerAdapter(
    var context: Context?,
    var iwRecyclerItems: List<IWRecyclerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The event, store-product and space view types all fall to the else branch and get a
        // CommonSpaceViewHolder.
        return when (viewType) {
            TYPE_COURSE_TILE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_fixedsize_courseholder, parent, false)
                CourseTileViewHolder(itemView)
            }
            TYPE_COLLECTION_TILE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_fixedsize_collectionholder, parent, false)
                CollectionViewHolder(itemView)
            }
            // Reuses the course tile layout but binds through HomeCategoriesTileViewHolder.
            TYPE_HOME_CATEGORIES_TILE -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_fixedsize_courseholder, parent, false)
                HomeCategoriesTileViewHolder(view)
            }
            else -> {
                val space =
                    LayoutInflater.from(context)
                        .inflate(R.layout.learnapt_recycler_space, parent, false)
                CommonSpaceViewHolder(space)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each cast assumes the item at this position wraps the model matching its type; for
        // example, a COURSE_TILE item must wrap a Course or the cast throws ClassCastException.
        // Positions of event, store-product or space type hit no branch, so their space holders
        // are left unbound.
        when (getItemViewType(position)) {
            TYPE_COURSE_TILE -> {
                val courseTileViewHolder = holder as CourseTileViewHolder
                courseTileViewHolder.attachCourse(
                    context,
                    iwRecyclerItems[position].item as Course
                )
            }
            TYPE_COLLECTION_TILE -> {
                val collectionViewHolder = holder as CollectionViewHolder
                collectionViewHolder.attachCollection(
                    context,
                    iwRecyclerItems[position].item as Collection
                )
            }
            TYPE_HOME_CATEGORIES_TILE -> {
                val categoryHolder = holder as HomeCategoriesTileViewHolder
                categoryHolder.attachCourse(
                    context,
                    iwRecyclerItems[position].item as CommonHomeItem
                )
            }
        }
    }

    /**
     * Counts every item, spacers included.
     */
    override fun getItemCount(): Int {
        return iwRecyclerItems.size
    }

    /**
     * Any item type not listed here becomes TYPE_SPACE (6), so it is laid out as an empty spacer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (iwRecyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.COURSE_TILE -> {
                TYPE_COURSE_TILE
            }
            IWRecyclerItem.ItemType.COLLECTION_TILE -> {
                TYPE_COLLECTION_TILE
            }
            IWRecyclerItem.ItemType.HOME_CATEGORIES_TILE -> {
                TYPE_HOME_CATEGORIES_TILE
            }
            IWRecyclerItem.ItemType.EVENT_TILE -> {
                TYPE_EVENT_TILE
            }
            IWRecyclerItem.ItemType.STORE_PRODUCT_TILE -> {
                TYPE_STORE_PRODUCT_TILE
            }
            else -> {
                TYPE_SPACE
            }

        }
    }

    /**
     * These are the view type ids; 3 is not assigned, and only 1, 2 and 7 have dedicated holders.
     */
    companion object {
        const val TYPE_COURSE_TILE = 1
        const val TYPE_COLLECTION_TILE = 2
        const val TYPE_EVENT_TILE = 4
        const val TYPE_STORE_PRODUCT_TILE = 5
        const val TYPE_SPACE = 6
        const val TYPE_HOME_CATEGORIES_TILE = 7
    }

}
