/*
 * Shows a rating as five star images: the constructor looks up the holder and the five stars
 * inside the given layout, and setRatingStars hands the stars and the rating to
 * ForTrainerUtil.setRatingStar, which is left to set the images.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import `in`.nortafen.android.R
import `in`.nortafen.android.utilities.ForTrainerUtil

import java.util.ArrayList

class Rating5StarsView {

    private var linear5StarHolder: LinearLayout? = null
    private var imageViewStar1: ImageView? = null
    private var imageViewStar2: ImageView? = null
    private var imageViewStar3: ImageView? = null
    private var imageViewStar4: ImageView? = null
    private var imageViewStar5: ImageView? = null

    /**
     * The layout must be non-null; !! throws before any view is bound.
     */
    constructor(linearLayout: LinearLayout?) {
        bindViews(linearLayout!!)
    }


    private fun bindViews(rootView: View) {
        linear5StarHolder = rootView.findViewById<View>(R.id.linear5StarHolder) as LinearLayout
        imageViewStar1 = rootView.findViewById<View>(R.id.imageViewStar1) as ImageView
        imageViewStar2 = rootView.findViewById<View>(R.id.imageViewStar2) as ImageView
        imageViewStar3 = rootView.findViewById<View>(R.id.imageViewStar3) as ImageView
        imageViewStar4 = rootView.findViewById<View>(R.id.imageViewStar4) as ImageView
        imageViewStar5 = rootView.findViewById<View>(R.id.imageViewStar5) as ImageView
    }

    fun setRatingStars(context: Context?, rating: Int) {

        // The list order matters: index 0 holds star one and index 4 holds star five, so the
        // helper receives star one first and star five last.
        val ratingImages = ArrayList<ImageView?>()
        ratingImages.add(imageViewStar1)
        ratingImages.add(imageViewStar2)
        ratingImages.add(imageViewStar3)
        ratingImages.add(imageViewStar4)
        ratingImages.add(imageViewStar5)
        ForTrainerUtil.setRatingStar(context!!, rating, ratingImages, false)
    }
}
