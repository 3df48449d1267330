/*
 * Fills an item row's view, comment and recommendation counters with formatted text. The
 * constructor finds the child views once, and bindItem then writes the three labels from the
 * item's counts. The suffixes are fixed English words with no plural handling.
 */
package `in`.nortafen.android.views

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item


 class ItemCountView(var rootView: View) {

    private var linearCount: LinearLayout? = null
    private var linearViewCount: LinearLayout? = null
    private var linearLayoutCommentCountHolder: LinearLayout? = null
    private var linearRecommendationCountHolder: LinearLayout? = null


    private var imageViewIcViews: ImageView? = null
    private var imageViewIcComments: ImageView? = null
    private var imageViewIcRecommendation: ImageView? = null

    private var textViewCount: TextView? = null
    private var textViewCommentCount: TextView? = null
    private var textViewRecommendation: TextView? = null


    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {

        linearCount = rootView.findViewById(R.id.linear_counts)
        linearViewCount = rootView.findViewById(R.id.linear_viewCountHolder)
        linearLayoutCommentCountHolder = rootView.findViewById(R.id.linear_commentViewHolder)
        linearRecommendationCountHolder = rootView.findViewById(R.id.linear_recommendationViewHolder)

        // These casts fail at construction if an id is missing or is not an ImageView.
        imageViewIcViews = rootView.findViewById<View>(R.id.imageView_ic_views) as ImageView
        imageViewIcRecommendation = rootView.findViewById<View>(R.id.imageView_ic_recommendation) as ImageView
        imageViewIcComments = rootView.findViewById<View>(R.id.imageView_ic_comment) as ImageView

        textViewCount = rootView.findViewById(R.id.textView_viewCount)
        textViewCommentCount = rootView.findViewById(R.id.textView_commentCount)
        textViewRecommendation = rootView.findViewById(R.id.textView_recommendationCount)
    }

    /**
     * Example: counts of 12, 1 and 0 give "12 Views", "1 Comments" and "0 Recommendation".
     */
    fun bindItem(item: Item) {
        textViewCount!!.text = "${item.viewsCount} Views"
        textViewCommentCount!!.text = "${item.commentsCount} Comments"
        textViewRecommendation!!.text = "${item.recommendationsCount} Recommendation"
    }
}
