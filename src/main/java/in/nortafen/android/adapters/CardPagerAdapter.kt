/*
 * Pages a list of banners as cards, inflating each page on demand and routing taps on a banner's
 * image to a course, a collection, a web page, a video or an external browser. addCardItem grows
 * the data list and a parallel list of CardView slots. instantiateItem fills a slot and
 * destroyItem clears it, so getCardViewAt returns null for any page not currently created.
 */
package `in`.nortafen.android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Banner
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.web_view_screen.WebViewScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil

class CardPagerAdapter(
    val context: Context?,
) : PagerAdapter() {

    /**
     * One entry per banner, index-aligned with mData; an entry is null while that page is not
     * instantiated.
     */
    private val mViews: MutableList<CardView?>
    private val mData: MutableList<Banner>
    /**
     * Stays zero until the first card is inflated, then holds that card's elevation.
     */
    private var mBaseElevation = 0f


    fun addCardItem(item: Banner) {
        // The null placeholder keeps mViews the same length as mData, so instantiateItem can
        // assign by position.
        mViews.add(null)
        mData.add(item)
    }

    fun getBaseElevation(): Float {
        return mBaseElevation
    }

    fun getCardViewAt(position: Int): CardView? {
        return mViews[position]
    }

    override fun getCount(): Int {
        return mData.size
    }

    /**
     * An identity check is enough because instantiateItem returns the inflated view itself as the
     * page key.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.banner_adapter, container, false)
        container.addView(view)
        bind(mData[position], view)
        val cardView = view.findViewById<CardView>(R.id.cardView)
        // The base is captured only once; for example, a base of 4 gives every card a maximum
        // elevation of 8.
        if (mBaseElevation == 0f) {
            mBaseElevation = cardView.cardElevation
        }
        cardView.maxCardElevation = mBaseElevation * MAX_ELEVATION_FACTOR
        mViews[position] = cardView
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        mViews[position] = null
    }

    /**
     * The image loads only when both context and item are present. The click listener is always
     * set but acts only for a non-null item, and unknown type codes do nothing.
     */
    private fun bind(item: Banner?, view: View) {
        val bannerImageView = view.findViewById<ImageView>(R.id.img_banner)
        if (context != null) {
            if (item != null) {
                Picasso.get().load(item.image?.largeImageUrl).into(bannerImageView)
            }
        }

        bannerImageView.setOnClickListener {
            if (item != null) {
                when (item.bannerType?.code) {
                    "COURSE" -> {
                        CourseShowScreenActivity.openCourse(context!!, item.course)
                    }

                    "COLLECTION" -> {
                        // Nothing happens if the banner carries no collection.
                        item.collection?.let { collection ->
                            CollectionShowScreenActivity.launchCollectionScreen(
                                context,
                                collection
                            )
                        }
                    }
                    "WEB_LINK" -> {
                        handleBannerClickForWebLink(item)
                    }
                }
            }
        }
    }


    /**
     * Other open modes, a null context or a null banner do nothing; in the web view case the link
     * URL is passed twice.
     */
    private fun handleBannerClickForWebLink(banner: Banner?) {
        if (context == null || banner == null) return
        if (banner.webLinkOpenMode == "inside_app") {
            if (banner.webLinkYoutubeVideoId != null) {
                ForTrainerUtil.playVideoForYoutubeID(
                    context,
                    banner.webLinkYoutubeVideoId
                )
            } else {
                WebViewScreenActivity.launch(
                    context,
                    banner.title,
                    banner.linkUrl,
                    banner.linkUrl
                )
            }
        } else if (banner.webLinkOpenMode == "outside_app") {
            ForTrainerUtil.openLinkInExternalBrowser(context, banner.linkUrl)
        }
    }

    companion object {

        const val MAX_ELEVATION_FACTOR = 2
    }

    init {
        mViews = ArrayList()
        mData = ArrayList()
    }


}
