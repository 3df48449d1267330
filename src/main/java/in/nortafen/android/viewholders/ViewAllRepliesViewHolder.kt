/*
 * Shows a "view all replies" row for a comment. It shows up to five round avatars, one for each
 * distinct user who replied, in reply order. A tap on the row calls
 * onViewAllReviewsClicked(comment, false) on the fragment passed as the item's first option. The
 * views are looked up once in init. Each of the two bind methods then fills the avatars and
 * replaces the row's click listener. The two methods differ only in the fragment type they cast
 * that option to.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenFragment
import `in`.nortafen.android.utilities.CircleTransform

class ViewAllRepliesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)  {
    
    private var imageviewGtInitialsGthumb1: ImageView ?= null
    private var imageviewGtInitialsGthumb2: ImageView ?= null
    private var imageviewGtInitialsGthumb3: ImageView ?= null
    private var imageviewGtInitialsGthumb4: ImageView ?= null
    private var imageviewGtInitialsGthumb5: ImageView ?= null
    
    private var imageViewGtColorBgGthumb1:ImageView? = null
    private var imageViewGtColorBgGthumb2:ImageView? = null
    private var imageViewGtColorBgGthumb3:ImageView? = null
    private var imageViewGtColorBgGthumb4:ImageView? = null
    private var imageViewGtColorBgGthumb5:ImageView? = null
    
    private var  relativePicGthumb1:RelativeLayout? = null
    private var  relativePicGthumb2:RelativeLayout? = null
    private var  relativePicGthumb3:RelativeLayout? =null
    private var  relativePicGthumb4:RelativeLayout? =null
    private var  relativePicGthumb5:RelativeLayout? = null

    /**
     * The whole row is the tap target. Each bind replaces its listener, so a recycled row reports
     * its current comment and not a previous one.
     */
    private var relativeLayoutHolder: LinearLayout ? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        relativeLayoutHolder = rootView.findViewById(R.id.relativeHolder)

        relativePicGthumb5 = rootView.findViewById(R.id.relative_pic_gthumb5)
        imageViewGtColorBgGthumb5 = rootView.findViewById(R.id.imageView_gt_color_bg_gthumb5)
        imageviewGtInitialsGthumb5 = rootView.findViewById(R.id.imageview_gt_initials_gthumb5)

        relativePicGthumb4 = rootView.findViewById(R.id.relative_pic_gthumb4)
        imageViewGtColorBgGthumb4 = rootView.findViewById(R.id.imageView_gt_color_bg_gthumb4)
        imageviewGtInitialsGthumb4 = rootView.findViewById(R.id.imageview_gt_initials_gthumb4)

        relativePicGthumb3 = rootView.findViewById(R.id.relative_pic_gthumb3)
        imageViewGtColorBgGthumb3 = rootView.findViewById(R.id.imageView_gt_color_bg_gthumb3)
        imageviewGtInitialsGthumb3 = rootView.findViewById(R.id.imageview_gt_initials_gthumb3)

        relativePicGthumb2 = rootView.findViewById(R.id.relative_pic_gthumb2)
        imageViewGtColorBgGthumb2 = rootView.findViewById(R.id.imageView_gt_color_bg_gthumb2)
        imageviewGtInitialsGthumb2 = rootView.findViewById(R.id.imageview_gt_initials_gthumb2)

        relativePicGthumb1 = rootView.findViewById(R.id.relative_pic_gthumb1)
        imageViewGtColorBgGthumb1 = rootView.findViewById(R.id.imageView_gt_color_bg_gthumb1)
        imageviewGtInitialsGthumb1 = rootView.findViewById(R.id.imageview_gt_initials_gthumb1)
    }

    /**
     * Use this for rows inside a course player content item. A null options list fails at !!, and
     * a first option of another type throws ClassCastException. Both happen after the avatars have
     * already been updated.
     */
    fun bindIWRecyclerItemForItemFragment(iwRecyclerItem: IWRecyclerItem) {
        val comment = iwRecyclerItem.item as Comment

        setThumbsForCommentReplies(comment)

        // NOTE: The fragment is passed as the first option
        val fragment = iwRecyclerItem.options!![0] as CoursePlayerScreenContentItemBaseFragment

        relativeLayoutHolder!!.setOnClickListener {
            fragment.onViewAllReviewsClicked(comment, false)
        }
    }

    /**
     * This is the standalone comment screen variant. The contract is the same, but the first
     * option must be a CoursePlayerStandaloneCommentScreenFragment.
     */
    fun bindIWRecyclerItemForStandalone(iwRecyclerItem: IWRecyclerItem) {
        val comment = iwRecyclerItem.item as Comment

        setThumbsForCommentReplies(comment)

        // NOTE: The fragment is passed as the first option
        val fragment = iwRecyclerItem.options!![0] as CoursePlayerStandaloneCommentScreenFragment

        relativeLayoutHolder!!.setOnClickListener {
            fragment.onViewAllReviewsClicked(comment, false)
        }
    }

    /**
     * Fills avatar slots in reply order and skips users already shown. For example, replies by
     * users 7, 7, 3 and 9 fill slot 1 with 7, slot 2 with 3 and slot 3 with 9. Slots 4 and 5 stay
     * invisible. Replies by six or more distinct users stop after the fifth. A null reply list, or
     * a reply with a null user, throws.
     */
    private fun setThumbsForCommentReplies(comment: Comment) {
        // The order of this list is the on-screen slot order. The size of userIdsList is always
        // the index of the next free slot.
        val imageViewList:MutableList<ImageView?> = ArrayList<ImageView?>()
        imageViewList.add(imageViewGtColorBgGthumb1)
        imageViewList.add(imageViewGtColorBgGthumb2)
        imageViewList.add(imageViewGtColorBgGthumb3)
        imageViewList.add(imageViewGtColorBgGthumb4)
        imageViewList.add(imageViewGtColorBgGthumb5)

        // Setting visibility to all thumbnail to Invisible
        for (v in imageViewList) {
            // All slots are hidden first, so a recycled row that showed five avatars doesn't keep
            // extras when the new comment has fewer repliers.
            v!!.visibility = View.INVISIBLE
        }

        // One thumbnail per distinct replying user, up to the number of thumbnails
        val userIdsList: MutableList<Int> = ArrayList()
        for (userComment in comment.replies!!) {
            // The duplicate check comes before the capacity check. A repeat user is skipped
            // without using a slot or stopping the loop.
            if (userIdsList.contains(userComment.user!!.id))
                continue

            // This is reached only when a new user would need a sixth slot. It ends the loop, and
            // later replies are ignored.
            if (userIdsList.size == imageViewList.size)
                break

            // The index is the count of distinct users placed so far, so the slot for the first
            // new user is 0.
            imageViewList[userIdsList.size]!!.visibility = View.VISIBLE
            // A user without a thumbnail URL still takes a visible slot; any picture a recycled
            // row left in it is cleared.
            if (userComment.user!!.profileImageThumbUrl != null)
                // The load runs asynchronously and crops the thumbnail to a circle in the slot's
                // view.
                Picasso.get()
                    .load(userComment.user!!.profileImageThumbUrl)
                    .transform(CircleTransform())
                    .into(imageViewList[userIdsList.size]!!)
            else {
                // Cancelling first stops an earlier pending load for this view from finishing
                // later and overwriting the cleared slot.
                Picasso.get().cancelRequest(imageViewList[userIdsList.size]!!)
                imageViewList[userIdsList.size]!!.setImageDrawable(null)
            }
            // Recording the id here moves the slot index forward and marks the user as shown for
            // later replies.
            userIdsList.add(userComment.user!!.id)
        }
    }
}
