/*
 * A dialog lets the signed-in user pick one to five stars and write an optional review for a
 * course or a collection, then sends it through Retrofit. On success it updates the rated object
 * it holds in memory: the average, the user count, the star stat and the user's own rating. The
 * launch helpers and newInstance pack an index, the requested stars and a mode into the fragment
 * arguments, and onCreate reads them back. getRatingSupporter uses the index and mode to look up
 * the rated object afresh from ActiveCourseManager or ActiveCollectionManager each time it is
 * called. While a submit is in flight the inputs are locked, and the outcome of the call either
 * unlocks them or dismisses the dialog.
 */
package `in`.nortafen.android.views

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.FragmentDialogSelfRateBinding
import `in`.nortafen.android.models.Rating
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.ActiveCollectionManager
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Must be created through newInstance or the launch helpers, because without arguments the mode
 * stays -1 and every getRatingSupporter()!! call throws.
 */
class DialogSelfRate : DialogFragment() {
    private lateinit var binding: FragmentDialogSelfRateBinding
    /**
     * Position of the rated object inside ActiveCourseManager or ActiveCollectionManager, chosen
     * by currentActiveMode in getRatingSupporter.
     */
    private var activeRatingListenerIndex = 0
    /**
     * Star count asked for by the caller. refreshView shows it only when the user has no earlier
     * rating of their own.
     */
    private var requestedStars = 0
    /**
     * The default -1 matches neither MODE_COURSE nor MODE_COLLECTION, so getRatingSupporter
     * returns null until onCreate reads a mode.
     */
    private var currentActiveMode = -1
    /**
     * The current selection, where 0 means none. Only setStarSelected writes it, and
     * onSubmitClicked sends nothing unless it is above 0.
     */
    var dialogRatedStar = 0
    // flag to check is dialog elements freezed or not
    // (used at the time of network call)
    private var isFreezed = false
    /**
     * Holds star 1 at index 0 through star 5 at index 4. It must be filled by prepareStarArray
     * before any setStarSelected call, which dereferences it with !!.
     */
    private var starImages: MutableList<ImageView>? = null

    /**
     * Arguments are read here, before the view exists, so refreshView and getRatingSupporter can
     * rely on the mode and index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            activeRatingListenerIndex = requireArguments().getInt(ARG_ACTIVE_RATING_LISTENER_INDEX)
            requestedStars = requireArguments().getInt(ARG_REQUESTED_STARS)
            currentActiveMode = requireArguments().getInt(ARG_MODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogSelfRateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * prepareStarArray has to run before refreshView, because refreshView calls setStarSelected,
     * which needs starImages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareStarArray()
        setClickListeners()
        loadStaticData()
        refreshView()
        openKeyboard();
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so a keyboard that is already showing
     * would be hidden instead.
     */
    private fun openKeyboard() {
        val imm: InputMethodManager =
            activity!!.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * The avatar is loaded only for a non-null, non-empty thumbnail URL, and is cropped to a
     * circle by CircleTransform. The subtitle shows the name of the object being rated.
     */
    private fun loadStaticData() {
        val user = User.current(context)!!
        if (user.profileImageThumbUrl != null && user.profileImageThumbUrl != "") {
            Picasso.get()
                .load(user.profileImageThumbUrl)
                .transform(CircleTransform())
                .into(binding.imageViewGtColorBg)
        }

        binding.textViewUserFullname.text = user.fullName
        binding.textViewSubtitle.text = getRatingSupporter()!!.name
    }

    /**
     * Each star holder maps to a fixed count from 1 to 5, so tapping the third holder always
     * selects 3 stars.
     */
    private fun setClickListeners() {
        binding.relativeHolderStar1.setOnClickListener { setStarSelected(1) }
        binding.relativeHolderStar2.setOnClickListener { setStarSelected(2) }
        binding.relativeHolderStar3.setOnClickListener { setStarSelected(3) }
        binding.relativeHolderStar4.setOnClickListener { setStarSelected(4) }
        binding.relativeHolderStar5.setOnClickListener { setStarSelected(5) }

        binding.buttonSubmit.setOnClickListener { onSubmitClicked() }
    }

    /**
     * The keyboard is hidden first. Then there are three outcomes: no star chosen gives a hint
     * toast, a failed ForTrainerUtil.isDataAdapterOn check gives a connection toast, and otherwise
     * the inputs are frozen and a course or collection request is queued by mode.
     */
    private fun onSubmitClicked() {

        val imm: InputMethodManager =
            activity!!.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editTextDesc.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)

        if (dialogRatedStar > 0) {
            // The lambda trims every character up to the space (spaces and control characters)
            // from both ends. An empty review is still sent.
            val editTextRating = binding.editTextDesc.text.toString().trim { it <= ' ' }

            if (ForTrainerUtil.isDataAdapterOn(context, null)) {
                // Inputs stay locked until the call finishes. onFailure and an error response
                // unlock them, and a successful response dismisses the dialog.
                freezeScreen()
                // Course branch: it sends the object id, the chosen stars and the trimmed review
                // to rateCourse.
                if (currentActiveMode == MODE_COURSE) {
                    val call =
                        RetrofitHelper.getRetrofitService(context)
                            .rateCourse(getRatingSupporter()!!.id, dialogRatedStar, editTextRating)
                    call!!.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            if (response.isSuccessful) {
                                try {
                                    // Builds a local Rating that mirrors what was sent. The review
                                    // is read again from the text field, which is disabled while
                                    // frozen, so it matches the submitted text.
                                    val justRated = Rating()
                                    justRated.ratingStars = dialogRatedStar
                                    justRated.user = User.current(context)!!
                                    justRated.review = binding.editTextDesc.text.toString().trim { it <= ' ' }
                                    // This placeholder is kept only for a first rating. When the
                                    // user edits an earlier rating, it is replaced by that
                                    // rating's postedAt.
                                    justRated.postedAt = "less than a minute ago"
                                    var updatedOverallRating = 0f
                                    var updatedOverallCount = 0
                                    // An earlier own rating exists, so the user count stays the
                                    // same and only this user's old stars are swapped for the new
                                    // ones in the sum.
                                    if (getRatingSupporter()!!.isSelfRated) {
                                        // current rating is changed
                                        justRated.postedAt =
                                            getRatingSupporter()!!.selfRating!!.postedAt

                                        // course rating changes
                                        updatedOverallCount = getRatingSupporter()!!.ratingUserCount

                                        // Example: an average of 4.0 over 10 users, with the old
                                        // own rating 2 and the new rating 5, gives (40 + 5 - 2) /
                                        // 10 = 4.3.
                                        updatedOverallRating =
                                            (getRatingSupporter()!!.rating * getRatingSupporter()!!.ratingUserCount + dialogRatedStar - getRatingSupporter()!!.selfRating!!.ratingStars) / getRatingSupporter()!!.ratingUserCount
                                        // getFormattedRating rounds to one decimal, so the stored
                                        // average matches what a one-decimal display would show.
                                        updatedOverallRating =
                                            getFormattedRating(updatedOverallRating)
                                        getRatingSupporter()!!.rating = updatedOverallRating
                                    } else {
                                        // new rating is added
                                        // course rating changes
                                        updatedOverallRating =
                                            (getRatingSupporter()!!.rating * getRatingSupporter()!!.ratingUserCount + dialogRatedStar) / (getRatingSupporter()!!.ratingUserCount + 1)
                                        // New rating example: 4.0 over 10 users plus a new 5 gives
                                        // (40 + 5) / 11 ≈ 4.09, which rounds to 4.1 with a count
                                        // of 11.
                                        updatedOverallCount = getRatingSupporter()!!.ratingUserCount + 1

                                        updatedOverallRating =
                                            getFormattedRating(updatedOverallRating)

                                        // The count is raised only after the average has been
                                        // computed with the old count. Raising it earlier would
                                        // divide by 12 in the example above.
                                        getRatingSupporter()!!.ratingUserCount++
                                        getRatingSupporter()!!.rating = updatedOverallRating
                                    }

                                    // updates data of the course rating stat
                                    if (getRatingSupporter()!!.ratingStat != null) {
                                        // The stat gets the new average and count. Then one user
                                        // moves from the old star bucket (when editing) into the
                                        // new one, so a change from 2 to 5 lowers bucket 2 and
                                        // raises bucket 5.
                                        val courseRatingStat = getRatingSupporter()!!.ratingStat
                                        courseRatingStat!!.rating = updatedOverallRating
                                        courseRatingStat.ratingUsersCount = updatedOverallCount
                                        // selfRating still holds the old stars here, because
                                        // updateSelfRating runs only after the stat update.
                                        if (getRatingSupporter()!!.isSelfRated)
                                            courseRatingStat.decreaseUserCount(
                                                getRatingSupporter()!!.selfRating!!.ratingStars
                                            )
                                        courseRatingStat.increaseUserCount(justRated.ratingStars)
                                        getRatingSupporter()!!.updateRatingStat(courseRatingStat)
                                    }

                                    Toast.makeText(
                                        context,
                                        "Your rating is successfully submitted. Thank you for rating.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // Runs after the average and stat updates, which read the
                                    // previous selfRating, so moving it earlier would subtract the
                                    // new stars instead of the old ones.
                                    getRatingSupporter()!!.updateSelfRating(justRated)
                                    dismiss()
                                } catch (e: Exception) {
                                    // Any exception in the local update, such as context being
                                    // null after the fragment detaches, is only printed.
                                    e.printStackTrace()
                                }
                            } else {
                                try {
                                    // A non-2xx response passes its HTTP message to the shared
                                    // error handler before the inputs are unlocked.
                                    ForTrainerUtil.handleDefaultRetrofitError(
                                        context!!,
                                        null,
                                        response.message()
                                    )
                                    activateScreen()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Transport failure (no response at all). The throwable's message, which
                        // may be null, goes to the same error handler.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            try {
                                ForTrainerUtil.handleDefaultRetrofitError(
                                    context!!,
                                    null,
                                    t.message
                                )
                                activateScreen()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    })

                } else if (currentActiveMode == MODE_COLLECTION) {
                    // Collection branch: it calls rateCollection with the same id, stars and
                    // review. The response handling repeats the course branch step by step.
                    val call =
                        RetrofitHelper.getRetrofitService(context)
                            .rateCollection(
                                getRatingSupporter()!!.id,
                                dialogRatedStar,
                                editTextRating
                            )
                    call!!.enqueue(object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            if (response.isSuccessful) {
                                try {
                                    val justRated = Rating()
                                    justRated.ratingStars = dialogRatedStar
                                    justRated.user = User.current(context)!!
                                    justRated.review = binding.editTextDesc.text.toString().trim { it <= ' ' }
                                    justRated.postedAt = "less than a minute ago"
                                    var updatedOverallRating = 0f
                                    var updatedOverallCount = 0
                                    if (getRatingSupporter()!!.isSelfRated) {
                                        // current rating is changed
                                        justRated.postedAt =
                                            getRatingSupporter()!!.selfRating!!.postedAt

                                        // collection rating changes
                                        updatedOverallCount = getRatingSupporter()!!.ratingUserCount

                                        // The same edit formula as for courses: the sum is rebuilt
                                        // from average × count, the old stars are swapped for the
                                        // new, and the result is divided by the unchanged count.
                                        updatedOverallRating =
                                            (getRatingSupporter()!!.rating * getRatingSupporter()!!.ratingUserCount + dialogRatedStar - getRatingSupporter()!!.selfRating!!.ratingStars) / getRatingSupporter()!!.ratingUserCount
                                        updatedOverallRating =
                                            getFormattedRating(updatedOverallRating)
                                        getRatingSupporter()!!.rating = updatedOverallRating
                                    } else {
                                        // new rating is added
                                        // collection rating changes
                                        updatedOverallRating =
                                            (getRatingSupporter()!!.rating * getRatingSupporter()!!.ratingUserCount + dialogRatedStar) / (getRatingSupporter()!!.ratingUserCount + 1)
                                        updatedOverallCount = getRatingSupporter()!!.ratingUserCount + 1

                                        updatedOverallRating =
                                            getFormattedRating(updatedOverallRating)

                                        // As with courses, the count is incremented only after the
                                        // new average has used the old count.
                                        getRatingSupporter()!!.ratingUserCount++
                                        getRatingSupporter()!!.rating = updatedOverallRating
                                    }

                                    // updates data of the collection rating stat
                                    if (getRatingSupporter()!!.ratingStat != null) {
                                        val courseRatingStat = getRatingSupporter()!!.ratingStat
                                        courseRatingStat!!.rating = updatedOverallRating
                                        courseRatingStat.ratingUsersCount = updatedOverallCount
                                        // The old stars are read before updateSelfRating below
                                        // replaces selfRating.
                                        if (getRatingSupporter()!!.isSelfRated)
                                            courseRatingStat.decreaseUserCount(
                                                getRatingSupporter()!!.selfRating!!.ratingStars
                                            )
                                        courseRatingStat.increaseUserCount(justRated.ratingStars)
                                        getRatingSupporter()!!.updateRatingStat(courseRatingStat)
                                    }

                                    Toast.makeText(
                                        context,
                                        "Your rating is successfully submitted. Thank you for rating.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    getRatingSupporter()!!.updateSelfRating(justRated)
                                    dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                try {
                                    ForTrainerUtil.handleDefaultRetrofitError(
                                        context!!,
                                        null,
                                        response.message()
                                    )
                                    activateScreen()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            try {
                                ForTrainerUtil.handleDefaultRetrofitError(
                                    context!!,
                                    null,
                                    t.message
                                )
                                activateScreen()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    })

                }
            } else {
                // Nothing is frozen on this path, so the user can retry straight away.
                Toast.makeText(
                    context,
                    context!!.resources.getString(R.string.error_connection_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Reached when dialogRatedStar is 0, meaning setStarSelected was only ever called with
            // a non-positive count.
            Toast.makeText(context, "Tap start to rate.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * "#.#" keeps at most one decimal and drops a trailing zero. US symbols force '.' as the
     * separator so toFloat can parse the result in any device locale. For example, 4.0909 becomes
     * "4.1" and 4.0 becomes "4".
     */
    private fun getFormattedRating(newAverageRating: Float): Float {
        val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        return df.format(newAverageRating.toDouble()).toFloat()
    }

    /**
     * Disables the review field, the submit button and all five star holders, and shows the
     * progress bar, so the request cannot be changed or sent twice.
     */
    private fun freezeScreen() {
        isFreezed = true
        binding.editTextDesc.isEnabled = false
        binding.progressbar.visibility = View.VISIBLE
        binding.buttonSubmit.isEnabled = false
        binding.relativeHolderStar1.isClickable = false
        binding.relativeHolderStar2.isClickable = false
        binding.relativeHolderStar3.isClickable = false
        binding.relativeHolderStar4.isClickable = false
        binding.relativeHolderStar5.isClickable = false

    }

    /**
     * Undoes freezeScreen. It is reached only after a submit with at least one star, so enabling
     * submit without a check matches setStarSelected's state.
     */
    private fun activateScreen() {
        binding.editTextDesc.isEnabled = true
        binding.progressbar.visibility = View.INVISIBLE
        binding.buttonSubmit.isEnabled = true
        binding.relativeHolderStar1.isClickable = true
        binding.relativeHolderStar2.isClickable = true
        binding.relativeHolderStar3.isClickable = true
        binding.relativeHolderStar4.isClickable = true
        binding.relativeHolderStar5.isClickable = true
        isFreezed = false
    }

    /**
     * The order must follow the star holders so that ForTrainerUtil.setRatingStar fills the images
     * from star 1 upward.
     */
    private fun prepareStarArray() {
        starImages = ArrayList()
        starImages!!.add(binding.imageViewStar1)
        starImages!!.add(binding.imageViewStar2)
        starImages!!.add(binding.imageViewStar3)
        starImages!!.add(binding.imageViewStar4)
        starImages!!.add(binding.imageViewStar5)
    }

    /**
     * An existing own rating takes priority over requestedStars and pre-fills its review, with the
     * cursor placed at the end. This path requires that review to be non-null.
     */
    private fun refreshView() {

        if (getRatingSupporter()!!.isSelfRated) {
            setStarSelected(getRatingSupporter()!!.selfRating!!.ratingStars)
            binding.editTextDesc.setText(
                Editable.Factory.getInstance().newEditable(
                    getRatingSupporter()!!.selfRating!!.review
                )
            )
            binding.editTextDesc.setSelection(getRatingSupporter()!!.selfRating!!.review!!.length)
        } else {
            setStarSelected(requestedStars)
        }
    }

    /**
     * A count above 0 selects that many stars and enables submit. A count of 0 or below clears the
     * selection and disables submit. A count above 5 still selects, but its subtitle falls back to
     * "Rating".
     */
    private fun setStarSelected(starsCount: Int) {
        if (starsCount > 0) {
            dialogRatedStar = starsCount

            ForTrainerUtil.setRatingStar(
                context!!,
                dialogRatedStar.toFloat(),
                starImages!!,
                true
            )

            val subtitle: String?
            if (dialogRatedStar == 1)
                subtitle = STAR_1_STATUS
            else if (dialogRatedStar == 2)
                subtitle = STAR_2_STATUS
            else if (dialogRatedStar == 3)
                subtitle = STAR_3_STATUS
            else if (dialogRatedStar == 4)
                subtitle = STAR_4_STATUS
            else if (dialogRatedStar == 5)
                subtitle = STAR_5_STATUS
            else
                subtitle = "Rating"

            // Submit is enabled again here, so it is usable after refreshView started from 0
            // stars.
            binding.buttonSubmit.isEnabled = true
            binding.textViewStarSubtitle.text = subtitle
            binding.textViewStarSubtitle.setTextColor(context!!.resources.getColor(R.color.ratingStarFillColor))
        } else {
            binding.buttonSubmit.isEnabled = false
            binding.textViewStarSubtitle.setTextColor(context!!.resources.getColor(R.color.google_gray_700))

            dialogRatedStar = 0
            ForTrainerUtil.setRatingStar(
                context!!,
                dialogRatedStar.toFloat(),
                starImages!!,
                false
            )
        }

    }

    /**
     * Looks up the rated object afresh on every call instead of caching it, so changes made
     * through the manager are seen here. It returns null for any mode other than course or
     * collection.
     */
    private fun getRatingSupporter(): Rating.RatingSupporter? {
        return if (currentActiveMode == MODE_COURSE)
            // The cast assumes that the course at this index implements Rating.RatingSupporter.
            ActiveCourseManager.getCourse(activeRatingListenerIndex) as Rating.RatingSupporter?
        else if (currentActiveMode == MODE_COLLECTION)
            ActiveCollectionManager.getCollection(activeRatingListenerIndex) as Rating.RatingSupporter?
        else
            null
    }


    /**
     * The argument keys are shared between newInstance and onCreate, and the mode values are
     * matched in getRatingSupporter and onSubmitClicked.
     */
    companion object {
        private const val ARG_ACTIVE_RATING_LISTENER_INDEX = "activeRatingListenerIndex"
        private const val ARG_REQUESTED_STARS = "requestedStars"
        private const val ARG_MODE = "activeMode"

        private const val MODE_COURSE = 0
        private const val MODE_COLLECTION = 1

        /**
         * Subtitles for one to five stars, picked by dialogRatedStar in setStarSelected.
         */
        private const val STAR_1_STATUS = "Bad"
        private const val STAR_2_STATUS = "Not good"
        private const val STAR_3_STATUS = "Ok"
        private const val STAR_4_STATUS = "Good"
        private const val STAR_5_STATUS = "Excellent"

        /**
         * Values go into the arguments bundle rather than fields, so the fragment framework
         * restores them when it recreates the dialog.
         */
        fun newInstance(
            activeRatingListenerIndex: Int,
            requestedStars: Int,
            mode : Int
        ): DialogSelfRate {
            val fragment =
                DialogSelfRate()
            val args = Bundle()
            args.putInt(ARG_ACTIVE_RATING_LISTENER_INDEX, activeRatingListenerIndex)
            args.putInt(ARG_REQUESTED_STARS, requestedStars)
            args.putInt(ARG_MODE, mode)
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens the dialog in course mode. The activity must be non-null because of the !!, and
         * the fragment is added under the tag "Your rating".
         */
        fun launchCourseRateDialog(
            activity: AppCompatActivity?,
            activeCourseIndex: Int,
            starRequested: Int
        ) {
            val dialogSelfRate =
                newInstance(
                    activeCourseIndex,
                    starRequested,
                    MODE_COURSE
                )
            dialogSelfRate.show(activity!!.supportFragmentManager, "Your rating")
        }

        /**
         * Opens the dialog in collection mode, so activeCourseIndex is used as the index into
         * ActiveCollectionManager.
         */
        fun launchCollectionRateDialog(
            activity: AppCompatActivity?,
            activeCourseIndex: Int,
            starRequested: Int
        ) {
            val dialogSelfRate =
                newInstance(
                    activeCourseIndex,
                    starRequested,
                    MODE_COLLECTION
                )
            dialogSelfRate.show(activity!!.supportFragmentManager, "Your rating")
        }
    }
}
