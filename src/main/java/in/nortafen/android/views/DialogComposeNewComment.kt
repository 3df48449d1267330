/*
 * Presents a full-width, untitled dialog where the user writes a comment and posts it through the
 * Retrofit service. Once the view exists, it wires the close and submit buttons and enables submit
 * only for non-blank text. It also fetches the current user's details to show a round thumbnail
 * and raises the keyboard. Which of the two host fragment fields is set decides the endpoint, and
 * the item fragment wins over the standalone one. While a post is pending, freezeScreen locks the
 * inputs; a success hands the returned Comment to the host and dismisses, and a failure calls
 * activateScreen to unlock them.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.SharedImage
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.screens.course_player_standalone_comment_screen.CoursePlayerStandaloneCommentScreenFragment
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogComposeNewComment: DialogFragment() {

    /**
     * Set true by freezeScreen and false by activateScreen, so it marks that an upload request is
     * pending.
     */
    private var isFreezed = false
    lateinit var buttonSubmit: Button
    private lateinit var editTextComment: EditText
    lateinit var progressBar: ProgressBar
    private lateinit var imageClose: ImageView

    // Response Views
    private lateinit var relativePic: RelativeLayout
    lateinit var imageViewGtColorBg: ImageView
    private lateinit var imageViewGtInitials: ImageView

    private var profileImage: SharedImage? = null

    /**
     * Public so it can be assigned before the dialog is shown. When non-null it takes priority
     * over standAloneFragment, both for choosing the upload call and for receiving the posted
     * comment.
     */
    var coursePlayerScreenContentItemBaseFragment:
            CoursePlayerScreenContentItemBaseFragment? = null
    /**
     * Consulted only when coursePlayerScreenContentItemBaseFragment is null; its item, image
     * gallery and subItemPosition pick the image being commented on.
     */
    var standAloneFragment: CoursePlayerStandaloneCommentScreenFragment? = null

    /**
     * Every lateinit view field is first assigned here, so this must run before any listener,
     * watcher or request below touches them.
     */
    private fun bindViews(rootView: View){
        editTextComment = rootView.findViewById(R.id.editText_comment)
        buttonSubmit = rootView.findViewById(R.id.button_submit)
        progressBar = rootView.findViewById(R.id.progressbar)
        imageClose = rootView.findViewById(R.id.imageClose)

        relativePic = rootView.findViewById(R.id.relative_pic)

        imageViewGtColorBg = rootView.findViewById(R.id.imageView_gt_color_bg)
        imageViewGtInitials = rootView.findViewById(R.id.imageView_gt_initials)
    }

    /**
     * The width is set in onStart, when the dialog window exists and is about to be shown; the
     * height still follows the content.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_compose_comment_dialog,container, false)
        bindViews(rootView)
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.setBackgroundDrawable(null)
        // The dialog starts non-cancelable, so back press and outside taps do not close it. Only
        // the close icon does, until activateScreen makes it cancelable after a failed post.
        dialog!!.setCancelable(false)
        return rootView
    }

    /**
     * Runs after onCreateView has called bindViews, which all four setup calls rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        setTextWatcher()
        getProfile()
        openKeyboard()
    }

    private fun setTextWatcher() {
        editTextComment.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Trimming drops every character at or below a space. For example, "  hi \n" becomes
            // "hi" and enables submit, whereas "   " trims to empty and disables it.
            override fun afterTextChanged(s: Editable) {
                buttonSubmit.isEnabled =
                        s.toString().trim { it <= ' ' }.isNotEmpty()
            }

        })
    }

    /**
     * Forces the soft keyboard up for the comment box as the dialog appears; onSubmitClicked hides
     * it again.
     */
    private fun openKeyboard(){
        (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    /**
     * Requires a stored current user, since its id is dereferenced with !!. A null user throws
     * before any request is sent.
     */
    private fun getProfile() {
        val user = User.current(context)
        val userId = user!!.id

        RetrofitHelper.getRetrofitService(context).getUserDetails(userId).enqueue(object: Callback<User?> {
            override fun onResponse(call: Call<User?>, response: Response<User?>) {
                if (response.isSuccessful) {
                    val currentUser: User = response.body()!!
                    // The full SharedImage is kept in profileImage, while only
                    // profileImageThumbUrl is drawn below.
                    this@DialogComposeNewComment.profileImage = currentUser.profileImage

                    // With no thumbnail URL, the background view keeps whatever the layout gives
                    // it.
                    if (currentUser.profileImageThumbUrl != null) {
                        Picasso.get()
                                .load(currentUser.profileImageThumbUrl)
                                .transform(CircleTransform())
                                .into(imageViewGtColorBg)
                    }
                }
            }

            override fun onFailure(call: Call<User?>, t: Throwable) {
                // The callback can arrive after the dialog has detached, so a missing context
                // skips the toast instead of throwing.
                val ctx = context ?: return
                Toast.makeText(ctx, R.string.error_connection_undefined, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setClickListeners(){
        buttonSubmit.setOnClickListener {
            onSubmitClicked()
        }

        imageClose.setOnClickListener {
            // Closing sends no request and leaves both host fragments untouched.
            editTextComment.isEnabled = false
            dialog!!.dismiss()
        }
    }

    /**
     * Hides the keyboard and trims the text the same way as the watcher. It posts only when
     * ForTrainerUtil reports a connection; otherwise a toast says none is available and the dialog
     * stays as it was.
     */
    private fun onSubmitClicked() {
        val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editTextComment.windowToken, 1)
        val comment: String = editTextComment.text.toString().trim { it <= ' ' }
        if (ForTrainerUtil.isDataAdapterOn(context, null)) {
            // The screen is frozen before the request is enqueued, so submit cannot be tapped a
            // second time while the first post is pending.
            freezeScreen()
            if (coursePlayerScreenContentItemBaseFragment != null) {
                RetrofitHelper.getRetrofitService(context).uploadComment(coursePlayerScreenContentItemBaseFragment!!.item!!.id, comment)
                        .enqueue(object : Callback<Comment?> {
                            override fun onResponse(call: Call<Comment?>, response: Response<Comment?>) {
                                if (response.isSuccessful)
                                    try {
                                        val comment: Comment? = response.body()
                                        // Re-checks which host is set inside the callback. It
                                        // forwards the server's Comment, which may be null, to
                                        // that host before closing.
                                        if (coursePlayerScreenContentItemBaseFragment != null) coursePlayerScreenContentItemBaseFragment!!.onNewCommentPosted(comment) else if (standAloneFragment != null) standAloneFragment!!.onNewCommentPosted(comment)
                                        dismiss()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } else {
                                        // A refused comment keeps the dialog and its text, and
                                        // the user is told.
                                        activateScreen()
                                        context?.let { ForTrainerUtil.handleDefaultRetrofitError(it, null, response.message()) }
                                    }
                            }

                            override fun onFailure(call: Call<Comment?>, t: Throwable) {
                                try {
                                    // Unlocks the form so the user can retry with the same text.
                                    // If the dialog has detached, context!! throws and the catch
                                    // only prints the trace.
                                    activateScreen()
                                    ForTrainerUtil.handleDefaultRetrofitError(context!!, null, t.message)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
            else if (standAloneFragment != null) {
                // The standalone endpoint needs three ids: the item, its image gallery and the
                // child image at subItemPosition. For example, a position of 2 sends the id of the
                // third child image.
                RetrofitHelper.getRetrofitService(context).uploadImageGalleryComment(standAloneFragment!!.item!!.id,
                        standAloneFragment!!.item!!.itemImageGallery!!.id,
                        standAloneFragment!!.item!!.itemImageGallery!!.childImages!![standAloneFragment!!.subItemPosition].id,
                        comment)
                        .enqueue(object : Callback<Comment?> {
                            override fun onResponse(call: Call<Comment?>, response: Response<Comment?>) {
                                if (response.isSuccessful)
                                    try {
                                        val comment: Comment? = response.body()
                                        if (coursePlayerScreenContentItemBaseFragment != null) coursePlayerScreenContentItemBaseFragment!!.onNewCommentPosted(comment) else if (standAloneFragment != null) standAloneFragment!!.onNewCommentPosted(comment)
                                        dismiss()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } else {
                                        activateScreen()
                                        context?.let { ForTrainerUtil.handleDefaultRetrofitError(it, null, response.message()) }
                                    }
                            }

                            override fun onFailure(call: Call<Comment?>, t: Throwable) {
                                try {
                                    activateScreen()
                                    ForTrainerUtil.handleDefaultRetrofitError(context!!, null, t.message)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
        } else Toast.makeText(context, context!!.resources.getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
    }

    /**
     * Disables the text field and submit, hides the close icon and shows the progress bar. It
     * keeps the dialog non-cancelable, so a pending post cannot be abandoned by back press.
     */
    private fun freezeScreen() {
        isFreezed = true
        dialog!!.setCancelable(false)
        editTextComment.isEnabled= false
        progressBar.visibility = View.VISIBLE
        buttonSubmit.isEnabled = false
        imageClose.visibility = View.GONE
    }

    /**
     * Reverses freezeScreen, but it also makes the dialog cancelable, which it was not when first
     * shown. After one failed post, back press or an outside tap can close it.
     */
    private fun activateScreen() {
        imageClose.visibility = View.VISIBLE
        editTextComment.isEnabled = true
        dialog!!.setCancelable(true)
        progressBar.visibility = View.INVISIBLE
        buttonSubmit.isEnabled = true
        isFreezed = false
    }
}
