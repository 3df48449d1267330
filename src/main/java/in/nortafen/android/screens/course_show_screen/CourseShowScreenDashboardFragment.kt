/*
 * Shows a course's dashboard as a recycler list, with a gray overlay and a paid or enroll panel
 * over it. startLoadingFromScratch rebuilds the list and adapter, puts a loading row at the end
 * and starts two requests at once: course show data, which sets the overlay and panel text, and
 * dashboard details, which adds the self-rating and report-summary cards. courseShowScreenActivity
 * must be set before the view is created, because onViewCreated and every load read its
 * activeCourse with non-null assertions. Both failure paths switch the screen to retry, and every
 * retry target calls startLoadingFromScratch again.
 */
package `in`.nortafen.android.screens.course_show_screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CourseShowScreenDashboardFragmentBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.IWRecyclerItem.ItemType
import `in`.nortafen.android.models.ProductRatingReviewModeCode
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.SelfRatingViewHolder
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.CommonRecyclerScreen.AlignMode
import `in`.nortafen.android.views.CommonRecyclerScreen.ScreenMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseShowScreenDashboardFragment : Fragment() {

    private lateinit var binding: CourseShowScreenDashboardFragmentBinding

    /**
     * Backing list shared with the adapter; inserts and removals here must be followed by the
     * matching adapter notify call.
     */
    var recyclerItemList: MutableList<IWRecyclerItem?>? = null
    var crs: CommonRecyclerScreen? = null
    var courseShowScreenDashboardFragmentAdapter: CourseShowScreenDashboardFragmentAdapter? = null
    var mContext: Context? = null
    var activeCourse: Course? = null
    var courseShowScreenActivity: CourseShowScreenActivity? = null
    /**
     * Set once dashboard details have been handled, on success or on failure, so loadNextCard does
     * not fetch them again; resetAllFlags clears it.
     */
    var flagDashboardDetails = false
    private var flagMyReport = false
    private var flagStats = false
    /**
     * Kept so onCourseLoaded can find the summary row's position by identity.
     */
    private var iwReportSummary: IWRecyclerItem? = null
    var iwSelfRating: IWRecyclerItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, with its list and adapter, across configuration changes.
        retainInstance = true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseShowScreenDashboardFragmentBinding.inflate(layoutInflater)
        // The recycler screen wraps the inflated root; crs is used with non-null assertions from
        // here on, so no load may run before onCreateView.
        crs = CommonRecyclerScreen(context, binding.root)
        crs?.alignMode = AlignMode.TOP

        // The failed panel and the retry image both restart the whole load, not just the request
        // that failed.
        crs?.llFailed?.setOnClickListener {
            startLoadingFromScratch()
        }
        crs?.imageViewRetryButton?.setOnClickListener {
            startLoadingFromScratch()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the activity's course; reloadData repeats this copy before reloading when the
        // activity's course changes.
        activeCourse = courseShowScreenActivity!!.activeCourse
        setClickListener()
        // Only shows the loading state; nothing is fetched until startLoadingFromScratch is
        // called.
        crs!!.setScreen(ScreenMode.LOADING)
        crs!!.setRetryClickListener { startLoadingFromScratch() }

    }

    private fun setClickListener() {
        binding.linearPaid.setOnClickListener {
            // The paid panel hands the tap to the activity, which decides between enrolling and
            // purchasing.
            courseShowScreenActivity!!.actionButtonClicked()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    fun reloadData() {
        activeCourse = courseShowScreenActivity!!.activeCourse
        startLoadingFromScratch()
    }

    fun startLoadingFromScratch() {
        crs!!.setScreen(ScreenMode.LOADING)

        recyclerItemList = ArrayList()
        // A new list and adapter are made on every load, so rows from an earlier load never mix
        // with new ones.
        courseShowScreenDashboardFragmentAdapter = CourseShowScreenDashboardFragmentAdapter(mContext!!, courseShowScreenActivity!!, recyclerItemList!!)
        crs!!.attachAdapter(courseShowScreenDashboardFragmentAdapter)
        // Shown as done right away, so the list is visible with only the loading row while both
        // requests are pending.
        crs!!.setScreen(ScreenMode.DONE)
        // Appends the loading row, so the list is [loading] until dashboard details arrive.
        ForTrainerUtil.addLoadingMoreAtEnd(recyclerItemList, courseShowScreenDashboardFragmentAdapter, false)
        resetAllFlags()

        excludeCards()
        loadNextCard()

        // Runs at the same time as the dashboard fetch, and either response may arrive first.
        loadCourseDetails()
    }

    private fun loadCourseDetails() {

        val apiService = RetrofitHelper.getRetrofitService(mContext);
        val courseId = activeCourse!!.id
        val call = apiService.getCourseShowData(courseId.toString())
        call.enqueue(object : Callback<Course> {
            override fun onResponse(call: Call<Course>, response: Response<Course>) {
                val course = response.body()
                if (course != null) {
                    val hasAccess = course.isHasAccess
                    // The overlay covers the dashboard only when the user has no access and there
                    // is no price variant to buy or enroll in.
                    if (!hasAccess && course.productVariantPrices.isEmpty()) {
                        binding.rlGrayTransparentOverlay.visibility = View.VISIBLE

                    } else {
                        binding.rlGrayTransparentOverlay.visibility = View.GONE

                    }

                    // Only the first price variant decides between the enroll and purchase texts;
                    // with no variants at all, the purchase text from the third branch is used.
                    if (!course.isHasAccess && !course.productVariantPrices.isEmpty() && !course.productVariantPrices[0].paid) {
                        binding.tvPaidMessage.setText(R.string.free_course_enroll_description)
                        binding.textTapHere.setText(R.string.tap_here_to_enroll)

                    } else if (!course.isHasAccess && !course.productVariantPrices.isEmpty() && course.productVariantPrices[0].paid) {
                        binding.tvPaidMessage.setText(R.string.paid_course_purchase_description)
                        binding.textTapHere.setText(R.string.tap_here_to_purchase)

                    } else if (!course.isHasAccess) {
                        binding.tvPaidMessage.setText(R.string.paid_course_purchase_description)
                        binding.textTapHere.setText(R.string.tap_here_to_purchase)
                    } else if (course.isHasAccess && course.blockedByCourseStartDate && course.blockedByCourseStartDateMessage != null) {
                        binding.textTapHere.visibility = View.GONE
                        binding.imgDummy.visibility = View.GONE
                        binding.tvPaidMessage.text = course.blockedByCourseStartDateMessage
                        binding.linearPaid.visibility = View.VISIBLE
                    }
                }

                crs!!.setScreen(ScreenMode.DONE)
            }

            override fun onFailure(call: Call<Course>, t: Throwable) {
                binding.rlGrayTransparentOverlay.visibility = View.GONE
                // On failure the overlay is hidden, so the retry screen is not covered.
                crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
                ForTrainerUtil.removeLoadingFromEnd(
                    recyclerItemList,
                    courseShowScreenDashboardFragmentAdapter
                )
                if (courseShowScreenDashboardFragmentAdapter != null) {
                    courseShowScreenDashboardFragmentAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }


        /**
         * Has an empty body, so the call in startLoadingFromScratch changes nothing.
         */
        private
    fun excludeCards() {
    }

    /**
     * Fetches dashboard details only while flagDashboardDetails is false; the success path sets
     * the flag and calls this again, so the second call returns without a request.
     */
    private fun loadNextCard() {

        if (courseShowScreenActivity != null) {
            if (courseShowScreenActivity!!.activeCourse != null) {
                if (!flagDashboardDetails) {
                    fetchDashBoardDetails()
                    return
                }
            }
        }
    }

    private fun addMyReportSummary() {

        val hasAccess = activeCourse!!.isHasAccess
        // Without access no summary row is added, and the panel stays visible for enrolling or
        // purchasing.
        if (hasAccess) {
            // A course blocked by its start date keeps the panel for its start-date message.
            val blocked = activeCourse!!.blockedByCourseStartDate && activeCourse!!.blockedByCourseStartDateMessage != null
            binding.linearPaid.visibility = if (blocked) View.VISIBLE else View.GONE
            iwReportSummary =
                IWRecyclerItem(ItemType.COURSE_REPORT_SUMMARY, activeCourse)
            iwReportSummary?.let { recyclerItemList!!.add(it) }
            // The summary is appended after any self-rating row, so with ratings on it lands at
            // index 1.
            courseShowScreenDashboardFragmentAdapter!!.notifyItemInserted(recyclerItemList!!.size - 1)
            flagMyReport = true
        }
        else{
            binding.linearPaid.visibility = View.VISIBLE
        }

    }


    private fun resetAllFlags() {
        flagMyReport = false
        flagDashboardDetails = false
        flagStats = false
    }

    private fun fetchDashBoardDetails() {
        try {
            val apiService = RetrofitHelper.getRetrofitService(mContext)
            val call = apiService.getCourseDashboardDetails(courseShowScreenActivity!!.activeCourse!!.id)
            call.enqueue(object : Callback<JsonObject> {
                // Worked case with access and public ratings: [loading] loses its loading row to
                // become [], gets the self-rating at 0 to become [SELF_RATING], then the summary
                // is appended to give [SELF_RATING, COURSE_REPORT_SUMMARY].
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if (response.isSuccessful) {
                        try {
                            ForTrainerUtil.removeLoadingFromEnd(recyclerItemList, courseShowScreenDashboardFragmentAdapter)

                            // A null body or a missing has_rated key throws here and lands in the
                            // catch below, which only prints the stack trace, so no cards are
                            // added and no retry screen is shown.
                            val hasRated = response.body()?.get("has_rated")!!.asBoolean
                            activeCourse!!.isSelfRated = hasRated
                            if (hasRated) {
                                // rating_status is read only when has_rated is true, and the
                                // parsed rating is tagged with the current user before it is
                                // stored on the course.
                                val ratingJson = response.body()?.get("rating_status")!!.asJsonObject
                                val rating = Gson().fromJson(ratingJson, Rating::class.java)
                                rating.user = User.current(context)!!
                                activeCourse!!.selfRating = rating
                            }
                            // The self-rating card appears only in the public or private ratings
                            // modes; in any other mode refreshSelfRatingItem finds no row and
                            // returns.
                            if (activeCourse!!.ratingsReviewsModeCode == ProductRatingReviewModeCode.public_ || activeCourse!!.ratingsReviewsModeCode == ProductRatingReviewModeCode.private_) {
                                iwSelfRating = IWRecyclerItem(
                                    ItemType.SELF_RATING,
                                    courseShowScreenActivity!!
                                )
                                val options: MutableList<Any> = ArrayList()
                                // Options hold the course index first and then the course mode, in
                                // that order.
                                options.add(courseShowScreenActivity!!.activeCourseIndex)
                                options.add(SelfRatingViewHolder.MODE_COURSE)
                                iwSelfRating!!.options = options
                                // Inserted at the top so the self-rating card always comes before
                                // the report summary.
                                recyclerItemList!!.add(0, iwSelfRating!!)
                                courseShowScreenDashboardFragmentAdapter!!.notifyItemInserted(0)
                            }
                            addMyReportSummary()
                            flagDashboardDetails = true
                            loadNextCard()
                            crs!!.setScreen(ScreenMode.DONE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A non-2xx status goes through the same failure handling as a network
                        // error.
                        onFailure(call, Throwable("HTTP " + response.code()))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    binding.rlGrayTransparentOverlay.visibility = View.GONE
                    crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
                    ForTrainerUtil.removeLoadingFromEnd(
                        recyclerItemList,
                        courseShowScreenDashboardFragmentAdapter
                    )
                    if (courseShowScreenDashboardFragmentAdapter != null) {
                        courseShowScreenDashboardFragmentAdapter!!.notifyDataSetChanged()
                    }
                    // Marks details as handled even on failure, so only a fresh
                    // startLoadingFromScratch refetches them.
                    flagDashboardDetails = true
                }
            })
        } catch (e: Exception) {
            // Catches errors thrown while building or enqueueing the call, and shows the same
            // retry state as a failed request.
            e.printStackTrace()
            binding.rlGrayTransparentOverlay.visibility = View.GONE
            crs!!.setScreenModeToRetry("Failed to load dashboard. Click to try again.")
            ForTrainerUtil.removeLoadingFromEnd(
                recyclerItemList,
                courseShowScreenDashboardFragmentAdapter
            )
            if (courseShowScreenDashboardFragmentAdapter != null) {
                courseShowScreenDashboardFragmentAdapter!!.notifyDataSetChanged()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Redraws every row on resume, so self-rating or summary changes made elsewhere are shown.
        if (courseShowScreenDashboardFragmentAdapter != null) {
            courseShowScreenDashboardFragmentAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Redraws only the report-summary row, found by identity in the current list.
     */
    fun onCourseLoaded() {
        if (courseShowScreenDashboardFragmentAdapter != null) {
            courseShowScreenDashboardFragmentAdapter!!.notifyItemChanged(
                recyclerItemList!!.indexOf(iwReportSummary)
            )
        }
    }

    fun refreshSelfRatingItem() {
        if (courseShowScreenDashboardFragmentAdapter == null || iwSelfRating == null) {
            return
        }

        // The self-rating row may be missing, for example when the ratings mode is off or the list
        // was rebuilt, so nothing is redrawn then.
        if (recyclerItemList!!.indexOf(iwSelfRating) == -1) {
            return
        }

        courseShowScreenDashboardFragmentAdapter!!.notifyItemChanged(
            recyclerItemList!!.indexOf(iwSelfRating)
        )
    }


}
