/*
 * Renders the course player's side drawer as a RecyclerView list of section headers, item rows and
 * a finish-course link. getItemViewType maps each IWRecyclerItem's itemType to one of the integer
 * constants. onCreateViewHolder inflates the layout for that constant, and onBindViewHolder hands
 * the same list entry to the matching holder. Every holder also receives the context and the
 * player fragment.
 */
package `in`.nortafen.android.screens.course_player_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.viewholders.DrawerNormalItemViewHolder
import `in`.nortafen.android.viewholders.DrawerSectionViewHolder
import `in`.nortafen.android.viewholders.FinishCourseLinkViewHolder

class CoursePlayerScreenSideDrawerAdapter(
    var mContext: Context,
    private val playerFragment: CoursePlayerScreenFragment,
    var recyclerItems: List<IWRecyclerItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once from mContext and reused for every inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only TYPE_SECTION, TYPE_ITEM and TYPE_COURSE_FINISH assign a holder, so the non-null
        // assertion below requires viewType to be one of those three.
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_SECTION -> {
                val sectionView = inflater.inflate(
                    R.layout.course_player_screen_side_drawer_section_item,
                    parent,
                    false
                )
                viewHolder = DrawerSectionViewHolder(sectionView)
            }
            TYPE_ITEM -> {
                val view = inflater.inflate(
                    R.layout.course_player_screen_side_drawer_item_item,
                    parent,
                    false
                )
                viewHolder = DrawerNormalItemViewHolder(view)
            }
            TYPE_COURSE_FINISH -> {
                val view = inflater.inflate(
                    R.layout.course_player_screen_finish_item,
                    parent,
                    false
                )
                viewHolder = FinishCourseLinkViewHolder(view)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position instead of read from the holder, so it must
        // agree with the type the holder was created for.
        val type = getItemViewType(position)
        when (type) {
            TYPE_SECTION -> {
                val sectionViewHolder = holder as DrawerSectionViewHolder
                // A DRAWER_SECTION entry must carry a Section in its item field, or this cast
                // throws.
                sectionViewHolder.attachSection(mContext, recyclerItems[position].item as Section, playerFragment)
            }
            TYPE_ITEM -> {
                val normalItemViewHolder = holder as DrawerNormalItemViewHolder
                // Item rows and the finish link receive the whole IWRecyclerItem rather than its
                // unwrapped item.
                normalItemViewHolder.attachItem(mContext, playerFragment, recyclerItems[position])
            }
            TYPE_COURSE_FINISH -> {
                val courseFinishViewHolder = holder as FinishCourseLinkViewHolder
                courseFinishViewHolder.bindDrawerItem(mContext, playerFragment, recyclerItems[position])
            }
        }
    }

    /**
     * Any itemType other than the three drawer kinds maps to TYPE_SPACE, which onCreateViewHolder
     * has no branch for.
     */
    override fun getItemViewType(position: Int): Int {
        return when (recyclerItems[position].itemType) {
            IWRecyclerItem.ItemType.DRAWER_SECTION -> TYPE_SECTION
            IWRecyclerItem.ItemType.DRAWER_ITEM -> TYPE_ITEM
            IWRecyclerItem.ItemType.COURSE_FINISH_LINK -> TYPE_COURSE_FINISH
            else -> TYPE_SPACE
        }
    }

    override fun getItemCount(): Int {
        return recyclerItems.size
    }

    /**
     * View type ids returned by getItemViewType; 0 is reserved for TYPE_SPACE.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_SECTION = 1
        const val TYPE_ITEM = 2
        const val TYPE_COURSE_FINISH = 3
    }
}
