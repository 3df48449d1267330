/*
 * Shows the state of one active collection in a card. The card shows an enroll or purchase prompt
 * when the user has no access, a start-date notice when the collection is blocked, a completed
 * summary when every published course is done, and otherwise a progress bar. On each
 * bindCollectionIndex call, the collection is fetched again from ActiveCollectionManager by index.
 * refreshView sets the click listener and card titles, hides all three panels, then reveals at
 * most one of them. Taps on the paid panel are forwarded to the owning
 * CollectionShowScreenActivity when one was supplied.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.CommonCardTitleOption

class CollectionStatusViewHolder(
    itemView: View,
    private var collectionShowScreenActivity: CollectionShowScreenActivity?
) : RecyclerView.ViewHolder(itemView) {


    private var linearPaid: LinearLayout? = null
    private var textTapHere: TextView? = null
    private var textCollectionPriceDesc: TextView? = null
    private var linearCollectionProgress: LinearLayout? = null
    private var textViewCourseCompletedCount: TextView? = null
    private var textViewTotalCourseCount: TextView? = null
    private var linearProgressHolder: LinearLayout? = null
    private var viewProgress: View? = null
    private var linearCourseCompleted: LinearLayout? = null
    private var textViewDoneCourseCompletedCount: TextView? = null
    private var textViewDoneTotalCourseCount: TextView? = null
    private var imgDummy: ImageView? = null
    private var attachedCourseActiveIndex = 0
    /**
     * This is first filled from index 0 at construction and then re-read by refreshView on each
     * bind. refreshView returns early when it comes back null.
     */
    var collection: Collection? = ActiveCollectionManager.getCollection(attachedCourseActiveIndex)
    private var progressTitle: CommonCardTitleViewHolder
    private var completedTitle: CommonCardTitleViewHolder
    var context: Context? = null


    /**
     * bindViews must run first, because the two title holders are built from panel layouts that it
     * looks up; before that, those fields are still null.
     */
    init {
        bindViews(itemView)
        progressTitle = CommonCardTitleViewHolder(linearCollectionProgress)
        completedTitle = CommonCardTitleViewHolder(linearCourseCompleted)
    }

    private fun bindViews(rootView: View) {
        linearPaid = rootView.findViewById(R.id.linearPaid)
        textTapHere = rootView.findViewById(R.id.text_tap_here)
        textCollectionPriceDesc = rootView.findViewById(R.id.text_collection_price_desc)
        linearCollectionProgress = rootView.findViewById(R.id.linear_course_progress)
        textViewCourseCompletedCount = rootView.findViewById(R.id.textview_course_completed_count)
        textViewTotalCourseCount = rootView.findViewById(R.id.textView_total_course_count)
        linearProgressHolder = rootView.findViewById(R.id.linear_progressHolder)
        viewProgress = rootView.findViewById(R.id.view_progress)
        linearCourseCompleted = rootView.findViewById(R.id.linearCourseCompleted)
        textViewDoneCourseCompletedCount = rootView.findViewById(R.id.textView_done_course_completed_Count)
        textViewDoneTotalCourseCount = rootView.findViewById(R.id.textView_done_total_course_count)
        imgDummy = rootView.findViewById(R.id.imgDummy)
    }


    /**
     * Stores the index and the context before refreshView, which reads both; setTitles passes on
     * the stored context.
     */
    fun bindCollectionIndex(
        context: Context?,
        activeCourseIndex: Int
    ) {
        attachedCourseActiveIndex = activeCourseIndex
        this.context = context
        refreshView()
    }

    private fun refreshView() {
        collection = ActiveCollectionManager.getCollection(attachedCourseActiveIndex)
        // With no collection, nothing below runs. Listeners, titles and panel visibility stay as
        // they were before this call.
        if (collection == null) return
        setClickListeners()
        setTitles()
        hideAllScreens()
        // Access is checked before the start date, so a collection the user cannot access always
        // shows the enroll or purchase prompt. Only the first price variant's paid flag decides
        // between free and paid, so productVariantPrices needs at least one entry on this path.
        if (!collection!!.isHasAccess) {
            if (!collection!!.productVariantPrices[0].paid) {
                textTapHere!!.setText(R.string.tap_here_to_enroll)
                textCollectionPriceDesc!!.setText(R.string.free_collection_enroll_description)
            } else {
                textTapHere!!.setText(R.string.tap_here_to_purchase)
                textCollectionPriceDesc!!.setText(R.string.paid_collection_purchase_description)
            }
            linearPaid!!.visibility = View.VISIBLE
            return
        }
        if (collection!!.blockedByCourseStartDate) {
            // With a null message, no panel is shown at all, because hideAllScreens has already
            // run.
            if (collection!!.blockedByCourseStartDateMessage != null) {
                textTapHere!!.visibility = View.GONE
                imgDummy!!.visibility = View.GONE
                // This text lives inside the paid panel, so that panel is shown on this path.
                textCollectionPriceDesc!!.text = "Collection starts on " + collection!!.blockedByCourseStartDateMessage
                linearPaid!!.visibility = View.VISIBLE
            }
        } else if (areAllCoursesCompleted()) {
            linearCourseCompleted!!.visibility = View.VISIBLE
            textViewDoneCourseCompletedCount!!.text = "" + collection!!.completedCoursesCount
            // The completed count and this "/"-prefixed total are shown side by side, for example
            // 3 and /8.
            textViewDoneTotalCourseCount!!.text = "/" + collection!!.publishedCoursesCount
        } else {
            textViewTotalCourseCount!!.text = "/" + collection!!.publishedCoursesCount
            textViewCourseCompletedCount!!.text = "" + collection!!.completedCoursesCount
            linearCollectionProgress!!.visibility = View.VISIBLE
            // The bar fills by layout weights. The holder's weightSum is the published count, and
            // viewProgress gets width 0 with a weight equal to the completed count, so the weight
            // alone sets its width. For example, 3 of 8 courses done fills three eighths of the
            // holder.
            linearProgressHolder!!.weightSum = collection!!.publishedCoursesCount.toFloat()
            val completedCount = collection!!.completedCoursesCount.toFloat()
            val params = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                completedCount
            )
            viewProgress!!.layoutParams = params
        }
    }

    /**
     * Zero published courses counts as not completed. An empty collection therefore goes to the
     * progress branch with weightSum 0 and shows 0 and /0 there.
     */
    private fun areAllCoursesCompleted(): Boolean {
        return if (collection!!.publishedCoursesCount == 0)
            false
        else collection!!.publishedCoursesCount == collection!!.completedCoursesCount
    }

    private fun setTitles() {
        // Both titles are rebound on every refresh, whichever panel ends up visible.
        completedTitle.bind(context, CommonCardTitleOption(0, "Collection completed",  null))
        progressTitle.bind(context, CommonCardTitleOption(0,  "Collection progress", null))
    }

    private fun hideAllScreens() {
        linearPaid!!.visibility = View.GONE
        linearCourseCompleted!!.visibility = View.GONE
        linearCollectionProgress!!.visibility = View.GONE
    }

    private fun setClickListeners() {
        // The listener reads collectionShowScreenActivity at tap time, so taps do nothing when no
        // activity was supplied. Each refresh replaces the previous listener.
        linearPaid!!.setOnClickListener { v: View? ->
            if (collectionShowScreenActivity != null) {
                collectionShowScreenActivity!!.actionButtonClicked()
            }
        }
    }
}
