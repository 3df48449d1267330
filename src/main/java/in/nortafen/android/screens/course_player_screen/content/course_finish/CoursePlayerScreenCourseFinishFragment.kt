/*
 * Shows the finish page for the course stored at an index in ActiveCourseManager. The index comes
 * from the arguments, and every step looks the course up again by that index. onViewCreated fills
 * in the names, wires the buttons, shows the completion flag cached on the course, and then asks
 * the server for the finish screen; the reply may overwrite that flag and reveal the next-course
 * row. The toggle button sends a mark complete or mark incomplete request, and the local flag
 * changes only on success. Opening the next course registers it with ActiveCourseManager and ends
 * the activity with a result. Callbacks reach views only through _binding, which is null after
 * onDestroyView.
 */
package `in`.nortafen.android.screens.course_player_screen.content.course_finish

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerCourseFinishScreenFragmentBinding
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Last page of the player: marks the course complete or incomplete on the server and, when the
 * server names a next course (the next one of its collection), offers to open it.
 */
class CoursePlayerScreenCourseFinishFragment : Fragment() {

    private var _binding: CoursePlayerCourseFinishScreenFragmentBinding? = null
    /**
     * Stays -1 when the arguments carry no index; every lookup passes this value to
     * ActiveCourseManager.getCourse as it is.
     */
    private var activeCourseIndex = -1
    /**
     * Set only by a finish-screen reply that holds a "next_course" object; while it is null,
     * openNextCourse does nothing.
     */
    private var nextCourse: Course? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle also gives -1, the same as a missing key.
        activeCourseIndex = arguments?.getInt(ARG_ACTIVE_COURSE_INDEX, -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CoursePlayerCourseFinishScreenFragmentBinding.inflate(inflater, container, false)
        // Non-null right after inflate; it stays valid only until onDestroyView clears it.
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        // With no course at the index, the page keeps its layout defaults, has no listeners and
        // makes no request.
        val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return
        binding.textViewTitleCourseName.text = course.name
        binding.textviewCollectionName.text = course.parentCollection?.name
        binding.textviewCollectionName.visibility = if (course.parentCollection == null) View.GONE else View.VISIBLE
        // No final quiz is offered by this page.
        binding.linearTakeQuizHolder.visibility = View.GONE
        binding.linearReviewFinalQuiz.visibility = View.GONE
        // The next row stays hidden until a server reply names a next course.
        binding.linearNextHolder.visibility = View.GONE
        binding.upButton.setOnClickListener { activity?.onBackPressed() }
        // Asks for the opposite of the course's current flag; setCourseCompleted looks the course
        // up again by index.
        binding.relativeMarkedCompleteButton.setOnClickListener { setCourseCompleted(!course.isCompleted) }
        binding.imageViewRetry.setOnClickListener { fetchFinishScreen() }
        binding.relativeNextCourseHolder.setOnClickListener { openNextCourse() }
        // Shows the cached flag at once so the page is not empty while the request runs.
        showCompletion(course.isCompleted)
        fetchFinishScreen()
    }

    override fun onResume() {
        super.onResume()
        // Makes this page the player's current page each time it comes to the front; the null-safe
        // chain skips this when the course or its player fragment is missing.
        ActiveCourseManager.getCourse(activeCourseIndex)?.attachedCoursePlayerScreenFragment?.currentFragment = this
    }

    private fun showCompletion(completed: Boolean) {
        // For example, completed = true shows the completed holder and the "mark incomplete" text
        // and hides the "mark complete" text and its subtitle.
        val binding = _binding ?: return
        binding.linearCompletedHolder.visibility = if (completed) View.VISIBLE else View.GONE
        binding.textViewMarkComplete.visibility = if (completed) View.GONE else View.VISIBLE
        binding.textViewMarkCompleteSub.visibility = if (completed) View.GONE else View.VISIBLE
        binding.textViewMarkIncomplete.visibility = if (completed) View.VISIBLE else View.GONE
    }

    private fun setLoading(loading: Boolean) {
        val binding = _binding ?: return
        binding.relativeLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun fetchFinishScreen() {
        val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return
        setLoading(true)
        // Hidden while the request runs; only onFailure shows it again.
        _binding?.imageViewRetry?.visibility = View.GONE
        RetrofitHelper.getRetrofitService(context).getCourseFinishScreen(course.id)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    setLoading(false)
                    // A reply without a body leaves the page as it is, with the retry icon hidden
                    // and no message.
                    val body = response.body() ?: return
                    // A missing or JSON-null "completed" keeps the local flag unchanged.
                    if (body.has("completed") && !body.get("completed").isJsonNull) {
                        course.isCompleted = body.get("completed").asBoolean
                        showCompletion(course.isCompleted)
                    }
                    if (body.has("next_course") && body.get("next_course").isJsonObject) {
                        // Gson maps the nested object onto Course and replaces any earlier next
                        // course, so a retry refreshes it.
                        nextCourse = Gson().fromJson(body.get("next_course"), Course::class.java)
                        _binding?.nextCourseName?.text = nextCourse?.name
                        _binding?.linearNextHolder?.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    setLoading(false)
                    _binding?.imageViewRetry?.visibility = View.VISIBLE
                }
            })
    }

    private fun setCourseCompleted(completed: Boolean) {
        val course = ActiveCourseManager.getCourse(activeCourseIndex) ?: return
        setLoading(true)
        val service = RetrofitHelper.getRetrofitService(context)
        val call = if (completed) service.markCourseAsComplete(course.id, "")
        else service.markCourseAsIncomplete(course.id, "")
        call.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                setLoading(false)
                // The local flag and the view change only on a success status; any other status
                // leaves both as they were.
                if (response.isSuccessful) {
                    course.isCompleted = completed
                    showCompletion(completed)
                } else if (context != null) {
                    Toast.makeText(context, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                setLoading(false)
                if (context != null)
                    Toast.makeText(context, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** The show screen opens the next course after the player hands it back. */
    private fun openNextCourse() {
        val next = nextCourse ?: return
        val activity = activity ?: return
        val data = Intent()
        // The value returned by addNewActiveCourse goes into the result under
        // EXTRA_ACTIVE_COURSE_INDEX.
        data.putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, ActiveCourseManager.addNewActiveCourse(next))
        activity.setResult(CourseShowScreenActivity.RESULT_OPEN_NEW_COURSE, data)
        activity.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every callback that goes through _binding or setLoading returns without
        // touching views.
        _binding = null
    }

    companion object {
        const val ARG_ACTIVE_COURSE_INDEX = "activeCourseIndex"

        /**
         * Puts the index into the arguments; a fragment built with the bare constructor reads -1.
         */
        @JvmStatic
        fun newInstance(activeCourseIndex: Int): CoursePlayerScreenCourseFinishFragment {
            val fragment = CoursePlayerScreenCourseFinishFragment()
            val args = Bundle()
            args.putInt(ARG_ACTIVE_COURSE_INDEX, activeCourseIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
