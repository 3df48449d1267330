/*
 * Shows a PDF course item as a list of rows and routes its open, footer and delete actions to an
 * in-app web viewer, an external PDF app for a downloaded copy, or a download run by
 * itemPDFViewHolder. Which route is taken depends on three things about sharedDocument:
 * forceDownload, a pdfDownloadModeCode of "disabled", and whether the file is already downloaded.
 * onAttach caches the host as CoursePlayerScreenActivity, and that reference is used for file
 * checks, the FileProvider and launching the external viewer. onDetach clears it, so the action
 * handlers must run while the fragment is attached. The row list is built once and reattached on
 * later setups.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CoursePlayerItemPdfScreenFragmentBinding
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.SharedDocument
import `in`.nortafen.android.screens.course_player_content_item_pdf_viewer_screen.CoursePlayerContentItemPdfViewerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.shared.item_recycler_adapter.ItemRecyclerAdapter
import `in`.nortafen.android.utilities.CommentLoader
import `in`.nortafen.android.views.CPNavigationBar

class CoursePlayerScreenContentItemPdfFragment : CoursePlayerScreenContentItemBaseFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Cast in onAttach: a host of another type throws ClassCastException there. The field is null
     * once the fragment is detached.
     */
    private var coursePlayerScreenActivity: CoursePlayerScreenActivity? = null

    private lateinit var binding: CoursePlayerItemPdfScreenFragmentBinding
    var mContext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemPdfScreenFragmentBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the navigation bar in OPEN_PDF mode; onResume refreshes it again each time the
        // fragment resumes.
        cpNavigationBar!!.setActiveMode(CPNavigationBar.ActionState.OPEN_PDF, this, false)


        setUpRecyclerView()
    }


    private fun setUpRecyclerView() {
        // Rows are built only when the list is null or empty; otherwise the existing adapter is
        // simply reattached.
        if (recyclerItems == null || recyclerItems!!.size == 0) {
            recyclerItems = ArrayList()
            recyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.ITEM_PDF, item))


            // Three outcomes: no access gives the PDF row alone with no activity given to the
            // adapter; access with public comments adds the new-comment row and starts loading;
            // access otherwise gives the PDF row with the activity set on the adapter.
            if (item!!.isHasAccess) {
                //new comment item only when comments are public
                if (item!!.coursePlayerCommentModeCode == CoursePlayerCommentModeCode.public_) {
                    val newCommentModel = IWRecyclerItem(IWRecyclerItem.ItemType.NEW_COMMENT_ITEM, item)

                    iwNewCommentItem = newCommentModel!!

                    recyclerItems!!.add(newCommentModel)


                    adapter = ItemRecyclerAdapter(
                            mContext,
                            this, recyclerItems
                    )

                    adapter!!.setCoursePlayerScreenActivity(coursePlayerScreenActivity)


                    // Loading starts after the adapter is ready and fetches into this fragment's
                    // recycler view.
                    commentLoader = CommentLoader(this, binding.recyclerView)
                    commentLoader!!.startFetching()

                } else {
                    adapter = ItemRecyclerAdapter(
                            mContext,
                            this, recyclerItems
                    )

                    adapter!!.setCoursePlayerScreenActivity(coursePlayerScreenActivity)
                }
            } else {
                adapter = ItemRecyclerAdapter(
                        mContext,
                        this, recyclerItems
                )
            }
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter


    }


    override fun onAttach(context: Context) {
        // Read before super.onAttach; a null activity casts to null rather than throwing.
        coursePlayerScreenActivity = activity as CoursePlayerScreenActivity?

        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        coursePlayerScreenActivity = null
        mListener = null
    }


    override fun onResume() {
        super.onResume()

        // Any exception from the refresh, including a null cpNavigationBar hitting `!!`, is
        // printed and swallowed, so resuming continues.
        try {
            cpNavigationBar!!.refresh(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Order of checks: forceDownload first, then mode "disabled" opens the web viewer, then a
     * downloaded copy opens externally. Example: downloads enabled but no local copy falls through
     * to the web viewer, not a download.
     */
    fun openButtonClicked() {
        val sharedDocument = item!!.sharedDocument

        if (sharedDocument!!.forceDownload) {
            handleButtonClickForForcedDownload(sharedDocument)
            return
        }


        if (sharedDocument.pdfDownloadModeCode == "disabled") {
            //open in web view
            openPDFInWebview()
        } else {
            /// open local file in PDF VIEWER
            if (sharedDocument.isFileDownloaded(coursePlayerScreenActivity)) {
                openLocalPDFFile()
                return
            }

            //open in web view
            openPDFInWebview()

        }
    }

    //Card footer Action
    fun cardFooterActionButtonClicked() {
        // Differs from openButtonClicked only in the last case: downloads enabled with no local
        // copy starts a download instead of opening the web viewer.
        val sharedDocument = item!!.sharedDocument

        if (sharedDocument!!.forceDownload) {
            handleButtonClickForForcedDownload(sharedDocument)
            return
        }

        //download disabled
        if (sharedDocument.pdfDownloadModeCode == "disabled") {
            //open in web view
            openPDFInWebview()
        } else {
            /// Download enabled
            //already downloaded
            if (sharedDocument.isFileDownloaded(coursePlayerScreenActivity)) {

                openLocalPDFFile()
            } else {
                itemPDFViewHolder!!.downloadFile()
            }

        }
    }

    /**
     * Under forceDownload the web viewer is never used: a local copy opens externally, otherwise a
     * download starts.
     */
    private fun handleButtonClickForForcedDownload(sharedDocument: SharedDocument) {
        // open local file
        if (sharedDocument.isFileDownloaded(coursePlayerScreenActivity)) {
            //open in 3rd part pdf viewer
            openLocalPDFFile()
        } else {
            itemPDFViewHolder!!.downloadFile()
        }

    }

    private fun openPDFInWebview() {
        // markAutoComplete runs on every web open, before the viewer launches.
        markAutoComplete()
        val sharedDocument = item!!.sharedDocument

        CoursePlayerContentItemPdfViewerScreenActivity.launch(context, sharedDocument!!.getPdfViewerUrl(), sharedDocument.filename)
    }

    fun openLocalPDFFile() {
        // markAutoComplete runs before the context check, so it still runs when the fragment is
        // detached and nothing opens.
        markAutoComplete()
        if (context == null) return

        val sharedDocument = item!!.sharedDocument
        val activity = coursePlayerScreenActivity!!

        val file = sharedDocument!!.localFile(activity)

        // A zero-length file counts as not there and takes the fallback branch.
        if (file.exists() && file.length() > 0) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            val applicationId = activity.packageName
            // getUriForFile throws IllegalArgumentException unless this authority, the package
            // name plus ".provider", matches a FileProvider declared in the manifest.
            val authority = "$applicationId.provider"

            val photoURI = FileProvider.getUriForFile(
                    activity,
                    authority,
                    file
            )
            intent.setDataAndType(photoURI, "application/pdf")

            // Without this grant, the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // Launched from the activity, so the result returns to the activity's
                // onActivityResult, not this fragment's.
                activity.startActivityForResult(intent, OPEN_LOCAL_FILE_IN_PDF_VIEWER)
            } catch (e: ActivityNotFoundException) {
                // No installed app views PDFs: the user is told instead of the tap doing nothing.
                Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show()
            }

        } else {
            // A forced-download document with no usable file does nothing here rather than falling
            // back to the web viewer.
            if (!sharedDocument.forceDownload) {
                openPDFInWebview()
            }
        }

    }

    /**
     * Removes the local copy if one exists, then always refreshes the view holder's action bar so
     * its buttons match the file's new state.
     */
    fun deleteButtonClicked() {
        val sharedDocument = item!!.sharedDocument

        // delete the downloaded local file
        if (sharedDocument!!.isFileDownloaded(coursePlayerScreenActivity)) {
            val status = sharedDocument.localFile(coursePlayerScreenActivity).delete()
            Log.d("DEBUG", status.toString() + "")
        }

        itemPDFViewHolder!!.refreshLayoutForActionBar()
    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        const val OPEN_LOCAL_FILE_IN_PDF_VIEWER = 1

        @JvmStatic
        fun newInstance(
                activeCourseIndex: Int,
                sectionIndexPosition: Int,
                itemIndexPosition: Int
        ): CoursePlayerScreenContentItemPdfFragment {
            val fragment = CoursePlayerScreenContentItemPdfFragment()
            val args = Bundle()
            args.putInt("activeCourseIndex", activeCourseIndex)
            args.putInt("sectionIndexPosition", sectionIndexPosition)
            args.putInt("itemIndexPosition", itemIndexPosition)
            fragment.arguments = args
            return fragment
        }
    }
}
