/*
 * Shows a live-class banner on the home screen, filling it only after the banner's course has been
 * fetched over the network. bindIWItem stores the context and banner, starts the course request
 * and attaches the click listener. The Retrofit callback stores the course and calls setData,
 * which writes the title and subtitle and sets the card VISIBLE. A tap launches the course player
 * with whatever the course field holds at that moment.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.HomeScreenLiveClassBanner
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.utilities.ForTrainerRetrofitService
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeScreenLiveClassBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var llMainLayout: CardView? = null
    private var imgLiveIcon: ImageView? = null
    private var imgJoinNow: ImageView? = null
    private var tvLiveClassBannerTitle: TextView? = null
    private var tvLiveClassBannerSubTitle: TextView? = null
    private var constraintBanner: ConstraintLayout? = null
    /**
     * Set on every bind and read later by the click listener and the network request.
     */
    private var context: Context? = null
    private var llCourseDetails: LinearLayout? = null

    private var homeScreenLiveClassBanner: HomeScreenLiveClassBanner? = null

    /**
     * Null until a successful response arrives. It is not cleared on rebind, so a recycled holder
     * keeps the previous course until the new response replaces it.
     */
    private var course: Course? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        llMainLayout = rootView.findViewById(R.id.llMainLayout)
        constraintBanner = rootView.findViewById(R.id.constraint_banner)
        imgLiveIcon = rootView.findViewById(R.id.imgliveIcon)
        imgJoinNow = rootView.findViewById(R.id.imgJoinNow)
        llCourseDetails = rootView.findViewById(R.id.llCourseDetails)
        tvLiveClassBannerTitle = rootView.findViewById(R.id.tvLiveClassBannerTitle)
        tvLiveClassBannerSubTitle = rootView.findViewById(R.id.tvLiveClassBannerSubTitle)
    }

    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {
        this.context = context
        // Throws ClassCastException if the recycler item does not hold a
        // HomeScreenLiveClassBanner.
        this.homeScreenLiveClassBanner = iwRecyclerItem.item as HomeScreenLiveClassBanner
        fetchCourse()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        llMainLayout!!.setOnClickListener {
            // Passes the banner's section and item ids together with the course as it stands at
            // tap time.
            CourseShowScreenActivity.launchCoursePlayerOnItem(
                context, course, homeScreenLiveClassBanner!!.sectionId,
                homeScreenLiveClassBanner!!.itemId, -1, -1
            )
        }
    }

    private fun fetchCourse() {
        // No request is sent when this check is false, so setData never runs and the banner texts
        // stay unset.
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            val retrofitService: ForTrainerRetrofitService = RetrofitHelper.getRetrofitService(context)
            retrofitService.getCourseShowData("${homeScreenLiveClassBanner!!.courseId}")
                .enqueue(object : Callback<Course> {
                    // Retrofit on Android delivers this callback on the main thread, so views can
                    // be updated here directly.
                    override fun onResponse(call: Call<Course>, response: Response<Course>) {
                        // A non-2xx response leaves the course and the views unchanged. A
                        // successful response can still have a null body, which setData checks.
                        if (response.isSuccessful) {
                            course = response.body()
                            setData()
                        }
                    }

                    override fun onFailure(call: Call<Course>, t: Throwable) {
                        t.stackTrace
                    }
                })
        }
    }

    /**
     * Fills the banner text only once a course exists; otherwise the card's visibility is left as
     * it was.
     */
    private fun setData() {
        if (course != null) {
            tvLiveClassBannerTitle!!.text = homeScreenLiveClassBanner!!.title
            tvLiveClassBannerSubTitle!!.text = homeScreenLiveClassBanner!!.subTitle
            llMainLayout!!.visibility = View.VISIBLE
        }
    }

}
