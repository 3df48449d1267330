/*
 * Shows a video course item in a RecyclerView row. With access, it fills the header, an optional
 * thumbnail, an optional HTML description, counts and actions. It also wires two click targets,
 * and each one requests video info through Retrofit and passes the returned otp and playbackInfo
 * strings to the holder fragment to start playback. Without access, it hides the item card and
 * shows the paid card with a blocked or purchase message. bindItem stores the video id and context
 * on the holder, and the click callbacks read them only when they run, so a click uses the values
 * from the latest bind.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.ItemActionView
import `in`.nortafen.android.views.ItemCountView
import `in`.nortafen.android.views.ItemHeader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemVdoVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * This is assigned only in the access branch of bindItem. Both click callbacks and their
     * toasts read it later.
     */
    var mContext: Context? = null
    var relativeItemHeaderHolder: RelativeLayout? = null
    var cardView: CardView? = null
    private var imageViewThumb: ImageView? = null
    var progressBar: ProgressBar? = null
    private var relativeThumbOverlay: RelativeLayout? = null
    private var relativeDetails: RelativeLayout? = null
    private var cardViewPaid: CardView? = null
    var wvDescriptionText: WebView? = null
    var tvAlertMsg: TextView? = null

    /**
     * videoId is overwritten on every bind that has access. Each successful video-info response
     * replaces otp and playbackInfo before they are passed on.
     */
    private var videoId: String? = null
    private var otp: String? = null
    private var playbackInfo: String? = null

    private var itemCountView: ItemCountView
    var itemActionView: ItemActionView
    private var itemHeader: ItemHeader

    init {
        bindViews(itemView)

        itemCountView = ItemCountView(itemView)
        itemActionView = ItemActionView(itemView)

        // The header container must exist in the row layout, or the !! throws while the holder is
        // constructed.
        itemHeader = ItemHeader(relativeItemHeaderHolder!! as View)
    }

    private fun bindViews(rootView: View) {
        relativeItemHeaderHolder = rootView.findViewById(R.id.relativeItemHeaderHolder)
        cardView = rootView.findViewById(R.id.cardView_item)
        imageViewThumb = rootView.findViewById(R.id.imageView_image_thumb)
        progressBar = rootView.findViewById(R.id.progressBar)
        relativeThumbOverlay = rootView.findViewById(R.id.relative_video_thumb_overlay)
        relativeDetails = rootView.findViewById(R.id.relative_details)
        cardViewPaid = rootView.findViewById(R.id.cardView_paid)
        wvDescriptionText = rootView.findViewById(R.id.wvDescriptionText)
        tvAlertMsg = rootView.findViewById(R.id.tv_alertMsg)
    }

    /**
     * Items with access must carry itemVdoVideo, because every read of it below uses !!.
     */
    fun bindItem(context: Context?, holderFragment: Fragment, item: Item) {
        if (item.isHasAccess) {
            cardView!!.visibility = View.VISIBLE
            cardViewPaid!!.visibility = View.GONE
            mContext = context
            itemHeader.bindItem(context, item, holderFragment)

            videoId = item.itemVdoVideo!!.vdoVideoId

            // A null or zero-length thumbnail URL hides both the progress bar and the overlay. A
            // view that is GONE receives no clicks, so the action view is then the only play
            // trigger.
            if (item.itemVdoVideo!!.vdoThumbnailUrl == null || item.itemVdoVideo!!.vdoThumbnailUrl!!.length == 0) {
                progressBar!!.visibility = View.GONE
                relativeThumbOverlay!!.visibility = View.GONE
            } else {
                // Picasso loads the URL off the main thread and sets the image on imageViewThumb
                // once it arrives.
                Picasso.get()
                    .load(item.itemVdoVideo!!.vdoThumbnailUrl)
                    .into(imageViewThumb)
            }

            val descriptionTextHtml = item.descriptionTextHtml
            // Without description HTML, the WebView is hidden so that a recycled row does not keep
            // a previous item's text.
            if (descriptionTextHtml != null) {
                wvDescriptionText!!.visibility = View.VISIBLE
                wvDescriptionText!!.loadDataWithBaseURL(
                    null,
                    descriptionTextHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            } else {
                wvDescriptionText!!.visibility = View.GONE
            }

            itemCountView.bindItem(item)
            itemActionView.bindItem(context, item)
            // Each click issues a fresh request for the current videoId. Nothing is cached between
            // clicks.
            itemActionView.setClickListener {
                RetrofitHelper.getRetrofitService(mContext)
                    .getVideoInfo(videoId)
                    .enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            // A response without a success code is dropped with no message. A null
                            // body or a missing key leaves otp or playbackInfo null, and
                            // playVdoVideo is still called with them.
                            if (response.isSuccessful) {
                                val jsonObject = response.body()

                                otp = jsonObject?.get("otp")?.asString
                                playbackInfo = jsonObject?.get("playbackInfo")?.asString

                                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVdoVideo(
                                    otp,
                                    playbackInfo,
                                    mContext
                                )
                            }
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            // The throwable's message may be null, in which case the toast text is
                            // null.
                            Toast.makeText(mContext, t.message, Toast.LENGTH_LONG).show()
                        }
                    })
            }
            // This repeats the action view's request and handling, so tapping the thumbnail
            // overlay starts playback the same way as the action view.
            relativeThumbOverlay!!.setOnClickListener {
                RetrofitHelper.getRetrofitService(mContext)
                    .getVideoInfo(videoId)
                    .enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            if (response.isSuccessful) {
                                val jsonObject = response.body()

                                otp = jsonObject?.get("otp")?.asString
                                playbackInfo = jsonObject?.get("playbackInfo")?.asString

                                (holderFragment as CoursePlayerScreenContentItemBaseFragment).playVdoVideo(
                                    otp,
                                    playbackInfo,
                                    mContext
                                )
                            }
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            Toast.makeText(mContext, t.message, Toast.LENGTH_LONG).show()
                        }
                    })
            }
        } else {
            // Unlike the rich-text holder, this one picks the blocked case by a non-null message
            // rather than a flag. For example, a null message with no access shows the purchase
            // string.
            if (item.blockedByCourseStartDateMessage != null) {
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text = item.blockedByCourseStartDateMessage
            } else {
                cardView!!.visibility = View.GONE
                cardViewPaid!!.visibility = View.VISIBLE
                tvAlertMsg!!.text =
                    context?.getString(R.string.coursePlayerScreenYouNeedToPurchaseText)
            }
        }
    }
}
