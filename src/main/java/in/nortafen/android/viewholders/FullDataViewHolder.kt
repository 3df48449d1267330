/*
 * Shows a "Details" card for a course or a collection: an optional subtitle and a full description
 * that can collapse to a preview. Both bind methods store the context and copy the name, short and
 * full descriptions into fields. They then call setFullDescView, which hides the card when there
 * is no full description and otherwise calls refreshFullDesc. refreshFullDesc draws either the
 * whole text or a preview cut to a resource-defined limit. It flips the showFull flag from its
 * "Show more"/"Show less" click listeners and redraws itself. The context must be stored before
 * any redraw, because the limit is read from its resources.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.CommonCardTitleOption

class FullDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    /**
     * Set by the bind methods and read by refreshFullDesc to look up the preview limit.
     */
    var context: Context? = null

    var cardView : CardView? = null
    var linearHolder : LinearLayout? = null
    /**
     * Built in init on the same item view. Only bindIWCourseItem fills it, with the list icon and
     * the "Details" label.
     */
    private var titleViewHolder : CommonCardTitleViewHolder? = null
    private var textViewSubTitle : TextView? = null
    private var textViewFullDesc : TextView? = null
    private var shadowView : View? = null
    private var textViewShowFull : TextView? = null
    private val expandText = "Show more"
    private val collapseText = "Show less"

    /**
     * These fields keep the bound item's texts, so the click listeners can redraw without
     * rebinding.
     */
    private var fullDesc : String? = null
    var name : String? = null
    private var shortDesc : String? = null

    init {
        bindViews(itemView)
        titleViewHolder = CommonCardTitleViewHolder(itemView)
    }

    private fun bindViews(view: View){
        cardView = view.findViewById(R.id.cardView)
        linearHolder = view.findViewById(R.id.linear_holder)
        textViewSubTitle = view.findViewById(R.id.textView_subTitle)
        textViewFullDesc = view.findViewById(R.id.textView_fullDesc)
        shadowView = view.findViewById(R.id.viewShadow)
        textViewShowFull = view.findViewById(R.id.textShowFull)

    }

    /**
     * The item must hold a Course, or the cast throws.
     */
    fun bindIWCourseItem(context: Context?,iwRecyclerItem: IWRecyclerItem) {

        titleViewHolder!!.bind(context, CommonCardTitleOption(R.drawable.ic_baseline_format_list_bulleted_24,"Details",null))

        val course = iwRecyclerItem.item as Course
        this.context=context
        fullDesc = course.fullDescription
        name = course.name
        shortDesc = course.shortDescription
        setFullDescView()
    }

    /**
     * The item must hold a Collection, or the cast throws.
     */
    fun bindIWCollectionItem(context: Context?,iwRecyclerItem: IWRecyclerItem) {
        val collection = iwRecyclerItem.item as Collection
        this.context=context
        fullDesc = collection.fullDescription
        name = collection.name
        shortDesc = collection.shortDescription
        setFullDescView()
    }

    private fun setFullDescView() {

        // A null or empty full description hides the whole card, subtitle included.
        if (fullDesc != null && fullDesc!!.isNotEmpty()) {

            linearHolder!!.visibility = View.VISIBLE

            if (shortDesc != null && shortDesc!!.isNotEmpty()) {
                // Shown here and hidden below, so a recycled holder matches its item.
                textViewSubTitle!!.text = shortDesc
                textViewSubTitle!!.visibility = View.VISIBLE
            } else textViewSubTitle!!.visibility = View.GONE

            refreshFullDesc()
        } else {

            linearHolder!!.visibility = View.GONE

        }
    }

    /**
     * Shared toggle state between refreshFullDesc and its click listeners. It starts collapsed.
     */
    private var showFull = false
    /**
     * Example: with a limit of 200, a 150-character text is forced to show in full with no toggle.
     * A 500-character text first shows 200 characters, the shadow and "Show more". A click then
     * shows all 500 characters with "Show less".
     */
    private fun refreshFullDesc() {

        val desc = fullDesc

        val descPreviewLimit = context!!.resources.getInteger(R.integer.descPreviewLimit)

        // Descriptions shorter than the preview limit are always shown in full
        if(desc!!.length < descPreviewLimit){
            showFull = true

        }

        if (showFull) {
            textViewFullDesc!!.text = fullDesc
            // The toggle and shadow are hidden first. The toggle comes back as "Show less" only
            // when the text is longer than the limit.
            textViewShowFull!!.visibility = View.GONE
            shadowView!!.visibility = View.GONE

            if(desc.length > descPreviewLimit){
                textViewShowFull!!.text = collapseText
                textViewShowFull!!.visibility = View.VISIBLE
                //display show less

                textViewShowFull!!.setOnClickListener {
                    showFull = false
                    refreshFullDesc()
                }
            }

        } else {
            // Reaching this branch means the length is at least the limit, since shorter texts
            // forced showFull to true above, so the substring stays in range.
            val shortDesc = desc.substring(0,descPreviewLimit)
            textViewFullDesc!!.text = shortDesc
            textViewShowFull!!.text = expandText
            textViewShowFull!!.visibility = View.VISIBLE
            shadowView!!.visibility = View.VISIBLE

            // The listener is replaced on each redraw, so every click flips the state once and
            // redraws.
            textViewShowFull!!.setOnClickListener {
                showFull = true
                refreshFullDesc()
            }
        }
    }

}
