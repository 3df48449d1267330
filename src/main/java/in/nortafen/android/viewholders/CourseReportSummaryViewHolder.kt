/*
 * Fills a progress-summary card for one course in a RecyclerView, with one row per content type
 * showing completed items out of total and a weighted progress bar. Callers use bindCourseInReport
 * or bindCourseInDashBoard, which store the host activity and then run bindCourse. bindCourse
 * first hides every row and divider through hideAll. It shows only a loading row until all
 * sections are loaded, and otherwise lets setItemProgress reveal each non-empty row. The stored
 * host decides what taps do: on the course screen rows and footer open the report, while on the
 * report screen rows scroll to their type.
 */
package `in`.nortafen.android.viewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_report_screen.CourseReportScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity

class CourseReportSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
    private lateinit var cardViewReportSummary: CardView
    private lateinit var textViewCardTitle: TextView
    private lateinit var textViewSubtitle: TextView
    private lateinit var linearLoading: LinearLayout

    private lateinit var linearVideos: LinearLayout
    private lateinit var linearGallery: LinearLayout
    private lateinit var linearPictures: LinearLayout
    private lateinit var linearQuizzes: LinearLayout
    private lateinit var linearQuestions: LinearLayout
    private lateinit var linearReads: LinearLayout
    private lateinit var linearLinks: LinearLayout
    private lateinit var linearPdfs: LinearLayout

    private lateinit var textViewProgressVideo: TextView
    private lateinit var textViewProgressGallery: TextView
    private lateinit var textViewProgressPicture: TextView
    private lateinit var textViewProgressQuizzes: TextView
    private lateinit var textViewProgressQuestion: TextView
    private lateinit var textViewProgressReads: TextView
    private lateinit var textViewProgressLinks: TextView
    private lateinit var textViewProgressPDFs: TextView

    private lateinit var viewProgressVideo: View
    private lateinit var viewProgressGallery: View
    private lateinit var viewProgressPictures: View
    private lateinit var viewProgressQuizzes: View
    private lateinit var viewProgressQuestions: View
    private lateinit var viewProgressReads: View
    private lateinit var viewProgressLinks: View
    private lateinit var viewProgressPDFs: View

    private lateinit var viewDividerVideo: View
    private lateinit var viewDividerGallery: View
    private lateinit var viewDividerPicture: View
    private lateinit var viewDividerQuizzes: View
    private lateinit var viewDividerQuestions: View
    private lateinit var viewDividerReads: View
    private lateinit var viewDividerLinks: View
    private lateinit var viewDividerPDF: View

    private lateinit var linearFooter: LinearLayout
    private lateinit var textViewFooter: TextView
    private lateinit var dividerFooter: View

    /**
     * Divider of the most recent row that setItemProgress made visible; bindCourse hides it after
     * all rows are filled so the final shown row has no divider below it.
     */
    private var lastDivider: View? = null

    /**
     * Each public bind method assigns only its own one of these, and bindCourse checks each for
     * null to pick the footer and the row click behaviour.
     */
    private var courseReport: CourseReportScreenActivity? = null
    private var courseShowScreenActivity: CourseShowScreenActivity? = null

    init {
        bindViews(itemView)
    }

    /**
     * Looks up every child view once, from the constructor, so later binds only change text,
     * visibility and layout params. rootView!! throws if the view passed in is null.
     */
    private fun bindViews(rootView: View?) {
        cardViewReportSummary = rootView!!.findViewById(R.id.card_report_summary)
        textViewCardTitle = rootView.findViewById(R.id.textView_card_title)
        textViewSubtitle = rootView.findViewById(R.id.textView_card_subTitle)
        linearLoading = rootView.findViewById(R.id.linear_loading)

        linearVideos = rootView.findViewById(R.id.linear_videos)
        linearGallery = rootView.findViewById(R.id.linear_gallery)
        linearPictures = rootView.findViewById(R.id.linear_pictures)
        linearQuizzes = rootView.findViewById(R.id.linear_quizzes)
        linearQuestions = rootView.findViewById(R.id.linear_questions)
        linearReads = rootView.findViewById(R.id.linear_reads)
        linearLinks = rootView.findViewById(R.id.linear_links)
        linearPdfs = rootView.findViewById(R.id.linear_pdfs)

        textViewProgressVideo = rootView.findViewById(R.id.textView_progress_video)
        textViewProgressGallery = rootView.findViewById(R.id.textView_progress_gallery)
        textViewProgressPicture = rootView.findViewById(R.id.textView_progress_picture)
        textViewProgressQuizzes = rootView.findViewById(R.id.textView_progress_quizzes)
        textViewProgressQuestion = rootView.findViewById(R.id.textView_progress_questions)
        textViewProgressReads = rootView.findViewById(R.id.textView_progress_reads)
        textViewProgressLinks = rootView.findViewById(R.id.textView_progress_links)
        textViewProgressPDFs = rootView.findViewById(R.id.textView_progress_pdf)

        viewProgressVideo = rootView.findViewById(R.id.view_progressVideo)
        viewProgressGallery = rootView.findViewById(R.id.view_progressGallery)
        viewProgressPictures = rootView.findViewById(R.id.view_progressPicture)
        viewProgressQuizzes = rootView.findViewById(R.id.view_progressQuizzes)
        viewProgressQuestions = rootView.findViewById(R.id.view_progressQuestions)
        viewProgressReads = rootView.findViewById(R.id.view_progressReads)
        viewProgressLinks = rootView.findViewById(R.id.view_progressLinks)
        viewProgressPDFs = rootView.findViewById(R.id.view_progressPDF)

        viewDividerVideo = rootView.findViewById(R.id.view_dividerVideo)
        viewDividerGallery = rootView.findViewById(R.id.view_dividerGallery)
        viewDividerPicture = rootView.findViewById(R.id.view_dividerPicture)
        viewDividerQuizzes = rootView.findViewById(R.id.view_dividerQuizzes)
        viewDividerQuestions = rootView.findViewById(R.id.view_dividerQuestions)
        viewDividerReads = rootView.findViewById(R.id.view_dividerReads)
        viewDividerLinks = rootView.findViewById(R.id.view_dividerLinks)
        viewDividerPDF = rootView.findViewById(R.id.view_dividerPDF)

        linearFooter = rootView.findViewById(R.id.linear_footer_holder)
        textViewFooter = rootView.findViewById(R.id.textView_footer)
        dividerFooter = rootView.findViewById(R.id.divider_footer)

    }

    /**
     * Shared by both public bind methods; the host field must be assigned before this runs,
     * because the footer and click listeners are chosen from it.
     */
    private fun bindCourse(course: Course) {
        textViewCardTitle.text = course.name
        textViewCardTitle.text = "Progress summary"
        // Runs on every bind because RecyclerView reuses holders, so rows shown for an earlier
        // course must be hidden before this course's rows are revealed.
        hideAll()

        // Until every section is loaded the card shows only the loading row: the early return
        // leaves all type rows and the footer hidden and attaches no click listeners.
        if(!course.areAllSectionsLoaded()) {
            linearLoading.visibility = View.VISIBLE
            return;
        }

        // Call order matters: lastDivider ends as the divider of the last non-empty list here,
        // e.g. with PDFs empty but videos not, the video divider is the one hidden below.
        setItemProgress(course.itemQuizList, linearQuizzes, textViewProgressQuizzes, viewProgressQuizzes, viewDividerQuizzes)
        setItemProgress(course.itemQuestionList, linearQuestions, textViewProgressQuestion, viewProgressQuestions, viewDividerQuestions)
        setItemProgress(course.itemReadsList, linearReads, textViewProgressReads, viewProgressReads, viewDividerReads)
        setItemProgress(course.itemGalleryList, linearGallery, textViewProgressGallery, viewProgressGallery, viewDividerGallery)
        setItemProgress(course.itemImageList, linearPictures, textViewProgressPicture, viewProgressPictures, viewDividerPicture)
        setItemProgress(course.itemVideoList, linearVideos, textViewProgressVideo, viewProgressVideo, viewDividerVideo)
        setItemProgress(course.itemPDFList, linearPdfs, textViewProgressPDFs, viewProgressPDFs, viewDividerPDF)

        // The footer row is shown only on the course screen; on the report screen it keeps the
        // GONE set by hideAll.
        if (courseShowScreenActivity != null) {
            linearFooter.visibility = View.VISIBLE
        }
        // The last visible section has no divider below it.
        lastDivider?.visibility = View.GONE

        // On the course screen the footer opens the report passing null instead of a type string
        // as the rows do; otherwise only the footer divider is hidden.
        if (courseShowScreenActivity != null) {
            linearFooter.setOnClickListener {
                courseShowScreenActivity?.openCourseReport(null)
            }
        } else {
            dividerFooter.visibility = View.GONE
        }

        // The type strings here match the ones given to the report host below, so each row maps to
        // the same content type on both screens.
        if (courseShowScreenActivity != null) {
            setListenerForDashBoard(linearVideos, "video")
            setListenerForDashBoard(linearReads, "text")
            setListenerForDashBoard(linearPictures, "image")
            setListenerForDashBoard(linearGallery, "image_gallery")
            setListenerForDashBoard(linearQuestions, "question")
            setListenerForDashBoard(linearQuizzes, "quiz")
            setListenerForDashBoard(linearPdfs, "pdf")
        }

        if (courseReport != null) {
            setListenerForReport(linearVideos, "video")
            setListenerForReport(linearReads, "text")
            setListenerForReport(linearPictures, "image")
            setListenerForReport(linearGallery, "image_gallery")
            setListenerForReport(linearQuestions, "question")
            setListenerForReport(linearQuizzes, "quiz")
            setListenerForReport(linearPdfs, "pdf")
        }
    }

    /**
     * The !! holds because this is only called inside the null check on courseShowScreenActivity
     * in bindCourse; the field is read again when the row is tapped.
     */
    private fun setListenerForDashBoard(linearHolder: LinearLayout, type: String) {
        linearHolder.setOnClickListener {
            courseShowScreenActivity!!.openCourseReport(type)
        }
    }

    /**
     * Same pattern for the report host: only called after courseReport is checked non-null, and a
     * tap asks that screen to scroll to the given type.
     */
    private fun setListenerForReport(linearHolder: LinearLayout, type: String) {
        linearHolder.setOnClickListener {
            courseReport!!.scrollToType(type)
        }
    }


    /**
     * Entry point for the report screen; the activity is stored before bindCourse so the report
     * click listeners get attached.
     */
    public fun bindCourseInReport(courseReport: CourseReportScreenActivity?, course: Course) {
        this.courseReport = courseReport

        bindCourse(course)
    }

    public fun bindCourseInDashBoard(courseShowScreenActivity: CourseShowScreenActivity?, course: Course) {
        this.courseShowScreenActivity = courseShowScreenActivity
        bindCourse(course)
    }

    /**
     * A null or empty list hides the row and its divider and leaves lastDivider untouched, so an
     * empty type is never the one whose divider gets hidden.
     */
    private fun setItemProgress(itemList: List<Item>?, linearHolder: LinearLayout, textViewProgress: TextView, viewProgress: View, viewDivider: View?) {
        if(isListEmpty(itemList)) {
            linearHolder.visibility = View.GONE
            viewDivider?.visibility = View.GONE
        } else {
            linearHolder.visibility = View.VISIBLE
            viewDivider?.visibility = View.VISIBLE
            val completedCount = getCompletedCount(itemList)
            textViewProgress.text = "" + completedCount + " of " + itemList!!.size
            // Worked example: 1 of 3 completed gives 0.333 * 100 = 33.33, which toInt truncates to
            // weight 33; 0 of 4 gives weight 0. The !! above cannot fail since isListEmpty already
            // rejected null.
            var progressPercent = completedCount.toFloat()/itemList.size
            progressPercent *= 100
            // The completed percentage becomes the layout weight of the progress bar.
            val params = LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                progressPercent.toInt().toFloat())
            viewProgress.layoutParams = params
            lastDivider = viewDivider
        }
    }

    /**
     * Counts items whose isCompleted flag is set; a null list counts as 0, though setItemProgress
     * only calls it with a non-empty list.
     */
    private fun getCompletedCount(itemList: List<Item>?): Int {
        var count = 0
        if (itemList != null) {
            for (item in itemList) {
                if (item.isCompleted) {
                    count += 1
                }
            }
        }
        return count
    }

    private fun isListEmpty(itemList: List<Item>?): Boolean {
        return (itemList == null || itemList.isEmpty())
    }

    /**
     * Sets every type row and its divider to GONE, plus the loading row, footer and subtitle, so
     * each bind starts from a blank card and only rows with items reappear.
     */
    private fun hideAll() {
        linearLoading.visibility = View.GONE
        linearFooter.visibility = View.GONE
        textViewSubtitle.visibility = View.GONE
        linearVideos.visibility = View.GONE
        linearGallery.visibility = View.GONE
        linearLinks.visibility = View.GONE
        linearPictures.visibility = View.GONE
        linearQuestions.visibility = View.GONE
        linearQuizzes.visibility = View.GONE
        linearReads.visibility = View.GONE
        linearPdfs.visibility = View.GONE

        viewDividerVideo.visibility = View.GONE
        viewDividerGallery.visibility = View.GONE
        viewDividerLinks.visibility = View.GONE
        viewDividerPicture.visibility = View.GONE
        viewDividerQuestions.visibility = View.GONE
        viewDividerQuizzes.visibility = View.GONE
        viewDividerReads.visibility = View.GONE
        viewDividerPDF.visibility = View.GONE
    }


}
