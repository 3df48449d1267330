/*
 * Fills a recycler row showing a rating breakdown: an average score, a row of stars, a total user
 * count and one horizontal bar per star level. The item's payload is cast to
 * Rating.RatingSupporter, and its RatingStat supplies every value shown. An overlay appears when
 * the supporter reports no users. setUserCountBar sizes each bar against maximumUserCount, so all
 * five bars share one scale. The card becomes clickable only when the item's first option is a
 * click listener.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.RatingStat
import `in`.nortafen.android.views.Rating5StarsView

import kotlin.math.roundToInt

class RatingStatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Public and nullable, unlike the other views; bindRatingStatProvider dereferences it with !!,
     * so the layout must contain it.
     */
    var cardView: CardView? = null
    private lateinit var textViewRatingStarsMain: TextView
    private lateinit var totalUserCount: TextView
    private lateinit var linearIndicatorStars: LinearLayout
    private lateinit var linearUserCount: LinearLayout
    private lateinit var textViewStar5users: TextView
    private lateinit var textViewStar4users: TextView
    private lateinit var textViewStar3users: TextView
    private lateinit var textViewStar2users: TextView
    private lateinit var textViewStar1users: TextView
    private lateinit var linearStar5BarHolder: LinearLayout
    private lateinit var viewStarUserBar5: View
    private lateinit var linearStar4BarHolder: LinearLayout
    private lateinit var viewStarUserBar4: View
    private lateinit var linearStar3BarHolder: LinearLayout
    private lateinit var viewStarUserBar3: View
    private lateinit var linearStar2BarHolder: LinearLayout
    private lateinit var viewStarUserBar2: View
    private lateinit var linearStar1BarHolder: LinearLayout
    private lateinit var viewStarUserBar1: View
    private lateinit var linear5StarHolder: LinearLayout
    private lateinit var relativeNoDataAvailable: RelativeLayout

    /**
     * Star drawing is delegated to Rating5StarsView, built around linear5StarHolder. It must be
     * created after bindViews, which assigns that holder.
     */
    private lateinit var rating5StarsView: Rating5StarsView

    init {
        bindViews(itemView)
        rating5StarsView = Rating5StarsView(linear5StarHolder)
    }

    private fun bindViews(rootView: View) {
        cardView = rootView.findViewById(R.id.cardView)
        textViewRatingStarsMain = rootView.findViewById(R.id.textView_ratingStarsMain)
        totalUserCount = rootView.findViewById(R.id.totalUserCount)
        linearIndicatorStars = rootView.findViewById(R.id.linearIndicatorStars)
        linearUserCount = rootView.findViewById(R.id.linearUserCount)
        textViewStar5users = rootView.findViewById(R.id.textViewStar5users)
        textViewStar4users = rootView.findViewById(R.id.textViewStar4users)
        textViewStar3users = rootView.findViewById(R.id.textViewStar3users)
        textViewStar2users = rootView.findViewById(R.id.textViewStar2users)
        textViewStar1users = rootView.findViewById(R.id.textViewStar1users)
        linearStar5BarHolder = rootView.findViewById(R.id.linearStar5BarHolder)
        viewStarUserBar5 = rootView.findViewById(R.id.viewStarUserBar5)
        linearStar4BarHolder = rootView.findViewById(R.id.linearStar4BarHolder)
        viewStarUserBar4 = rootView.findViewById(R.id.viewStarUserBar4)
        linearStar3BarHolder = rootView.findViewById(R.id.linearStar3BarHolder)
        viewStarUserBar3 = rootView.findViewById(R.id.viewStarUserBar3)
        linearStar2BarHolder = rootView.findViewById(R.id.linearStar2BarHolder)
        viewStarUserBar2 = rootView.findViewById(R.id.viewStarUserBar2)
        linearStar1BarHolder = rootView.findViewById(R.id.linearStar1BarHolder)
        viewStarUserBar1 = rootView.findViewById(R.id.viewStarUserBar1)
        linear5StarHolder = rootView.findViewById(R.id.linear5StarHolder)
        relativeNoDataAvailable = rootView.findViewById(R.id.relativeNoRatingOverlay)
    }

    fun bindRatingStatProvider(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        // Precondition: the item's payload must be a Rating.RatingSupporter, or the cast throws
        // ClassCastException.
        val ratingSupporter = iwRecyclerItem.item as Rating.RatingSupporter
        val ratingStats: RatingStat? = ratingSupporter.ratingStat
        // The overlay's visibility depends on the supporter's ratingUserCount, while the total
        // shown below comes from ratingStats.ratingUsersCount. The stats are still bound
        // underneath when the overlay is visible.
        if (ratingSupporter.ratingUserCount == 0) {
           relativeNoDataAvailable.visibility = View.VISIBLE
        } else {
            relativeNoDataAvailable.visibility = View.GONE
        }
        // ratingStat must be non-null here, or the !! throws. The average is shown as is, but the
        // stars use it rounded: 3.5 becomes 4 and 3.4 becomes 3.
        textViewRatingStarsMain.text = "" + ratingStats!!.rating
        rating5StarsView.setRatingStars(context, ratingStats.rating.roundToInt())
        totalUserCount.text = "" + ratingStats.ratingUsersCount

        // Falls back to 1 so that each holder gets a positive weightSum when no level has users.
        // With all counts at 0, every bar then has weight 0 and stays empty.
        val maxWeight = if (ratingStats.maximumUserCount == 0) {
            1
        } else {
            ratingStats.maximumUserCount
        }
        // Bars are set from one star up to five, each against the same maximum so their lengths
        // can be compared directly.
        setUserCountBar(maxWeight, ratingStats.rating1Count, linearStar1BarHolder, viewStarUserBar1, textViewStar1users)
        setUserCountBar(maxWeight, ratingStats.rating2Count, linearStar2BarHolder, viewStarUserBar2, textViewStar2users)
        setUserCountBar(maxWeight, ratingStats.rating3Count, linearStar3BarHolder, viewStarUserBar3, textViewStar3users)
        setUserCountBar(maxWeight, ratingStats.rating4Count, linearStar4BarHolder, viewStarUserBar4, textViewStar4users)
        setUserCountBar(maxWeight, ratingStats.rating5Count, linearStar5BarHolder, viewStarUserBar5, textViewStar5users)

        // Only the first option is checked. Null options, or any other type in that slot, leave
        // the card non-clickable.
        if (iwRecyclerItem.options != null && iwRecyclerItem.options!![0] is View.OnClickListener) {
            val listener = iwRecyclerItem.options!![0] as View.OnClickListener
            cardView!!.setOnClickListener( listener )
            cardView!!.isClickable = true
        } else {
            cardView!!.isClickable = false
        }

    }

    private fun setUserCountBar(
        maxWeight: Int,
        userCount: Int,
        linearHolder: LinearLayout,
        userCountBar: View,
        textViewCount: TextView
    ) {
        // The holder's weightSum is the maximum and the bar's weight is this level's count, so the
        // bar covers count divided by maximum of the holder. For example, with a maximum of 40 and
        // 10 users, the bar fills a quarter. A width of 0 means the bar's width comes from its
        // weight alone.
        linearHolder.weightSum = maxWeight.toFloat()
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, userCount.toFloat())
        userCountBar.layoutParams = lp
        textViewCount.text = "" + userCount
    }

}
