/*
 * Holds one course study item as parsed from JSON by Gson, along with local comment and paging
 * state, and sends completion and favourite changes for it to the server. The item's kind is the
 * item_type string, which is matched against the TYPE_* constants to pick a thumbnail icon, a
 * fallback title and whether opening it can auto-complete it. Completion flows from
 * markAutoComplete, markAutoCompleteOnFirstVisit or setManuallyCompletedAndUpdateServer into
 * UpdateCompletionState, an AsyncTask that posts isCompleted in the background. Every server call
 * reads parentSection and its parentCourse, whose id goes into the request.
 */
package `in`.nortafen.android.models.items

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.CoursePlayerCommentModeCode
import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.models.SharedDocument
import `in`.nortafen.android.models.SharedLiveVideo
import `in`.nortafen.android.models.SharedVimeoVideo
import `in`.nortafen.android.models.JalvetorPaper
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.ItemActionView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Item {

    @Transient
    var representedPlayerItem: CoursePlayerItem? = null

    @Expose
    var id: Int = 0

    /**
     * Not read directly by other code; getShareableLink fills it lazily when the server sent no
     * link.
     */
    @Expose
    @SerializedName("shareable_link")
    private var shareableLink: String? = null

    @Expose
    @SerializedName("views_count")
    var viewsCount: Int = 0

    @Expose
    @SerializedName("completed")
    var isCompleted: Boolean = false

    @Expose
    @SerializedName("favourited")
    var isFavourited: Boolean = false

    @Expose
    @SerializedName("marked_as_uncompleted")
    var isMarkedAsUncompleted: Boolean = false

    @Expose
    @SerializedName("has_access")
    var isHasAccess: Boolean = false

    @Expose
    @SerializedName("recommendations_count")
    var recommendationsCount: Int = 0

    @Expose
    @SerializedName("comments_count")
    var commentsCount: Int = 0

    @Expose
    @SerializedName("favourited_users_count")
    var favouritedUserCount: Int = 0

    @Expose
    @SerializedName("item_text")
    var itemText: ItemText? = null

    @Expose
    @SerializedName("question")
    var itemQuestion: ItemQuestion? = null

    @Expose
    @SerializedName("quiz")
    var itemQuiz: ItemQuiz? = null

    @Expose
    @SerializedName("item_image")
    var itemImage: ItemImage? = null

    @Expose
    @SerializedName("item_video")
    var itemVideo: ItemVideo? = null

    @Expose
    @SerializedName("item_vdo_cipher_private_video")
    var itemVdoVideo: ItemVdoVideo? = null

    @Expose
    @SerializedName("image_gallery")
    var itemImageGallery: ItemImageGallery? = null

    @Expose
    var sharedVimeoVideo: SharedVimeoVideo? = null

    @Expose
    var sharedDocument: SharedDocument? = null
        /**
         * The private setter limits writes to this class, while Gson still fills the field by
         * reflection during parsing.
         */
        private set

    @Expose
    var sharedLiveVideo: SharedLiveVideo? = null

    @Expose
    var jalvetorPaper: JalvetorPaper? = null

    @Expose
    var descriptionTextHtml: String? = null

    @Expose
    @SerializedName("item_type")
    var itemType: String? = null

    @Expose
    @SerializedName("position")
    var position: Int = 0

    @Expose
    var title: String? = null

    @Expose
    var description: String? = null

    var comments: MutableList<Comment>? = null

    @Expose
    @SerializedName("parent_section")
    var parentSection: Section? = null

    @Expose
    var coursePlayerCommentModeCode: CoursePlayerCommentModeCode? = null

    @Expose
    var blockedByCourseStartDateMessage: String? = null

    @Expose
    var blockedByCourseStartDate: Boolean = false

    /**
     * Paging counter for comments, kept only in memory alongside comments and
     * isAreAllCommentsLoaded.
     */
    var commentLoadedPage: Int = 0

    @Expose
    @SerializedName("preview")
    var isPreview: Boolean = false

    var isAreAllCommentsLoaded: Boolean = false //used to know if this the last page of comments

    /**
     * Maps itemType to a drawable, and types without their own entry, including TYPE_TEXT and a
     * null type, get the description icon. ContextCompat.getDrawable returns a nullable value, and
     * the !! makes a missing drawable throw here instead of returning null.
     */
    fun getTypeThumbIcon(context: Context): Drawable = ContextCompat.getDrawable(context, when (itemType) {

            TYPE_PDF -> R.drawable.ic_pdf

            TYPE_QUIZ -> R.drawable.ic_quiz_black_filled

            TYPE_QUIZ_V2 -> R.drawable.ic_quiz_black_filled

            TYPE_QUESTION -> R.drawable.ic_question_black

            TYPE_VIDEO -> R.drawable.ic_theaters_black_24dp

            TYPE_IMAGE -> R.drawable.ic_image_black_24dp

            TYPE_IMAGE_GALLERY -> R.drawable.ic_collections_black_24dp

            TYPE_VIMEO_VIDEO -> R.drawable.ic_theaters_black_24dp

            TYPE_VDO_VIDEO -> R.drawable.ic_theaters_black_24dp

            TYPE_LIVE_VIDEO -> R.drawable.ic_theaters_black_24dp

            TYPE_WORD_POWER -> R.drawable.ic_flash_white

            else -> R.drawable.ic_description_black_24dp

        })!!

    /**
     * When the server sent no link, the first call stores RetrofitHelper.appWebsiteUrl(context) in
     * shareableLink, so later calls return that same stored string.
     */
    fun getShareableLink(context: Context?): String {

            if (shareableLink == null) {

                shareableLink = RetrofitHelper.appWebsiteUrl(context)

            }

            return this.shareableLink!!

        }

    val itemTitleText: String
        get() {

            var title: String? = this.title

            // Quiz and question items take their title from their content object and need itemQuiz
            // or itemQuestion to be non-null, otherwise !! throws; all other types keep the
            // top-level title.
            if (this.itemType == TYPE_QUIZ) {

                title = this.itemQuiz!!.title

            } else if (this.itemType == TYPE_QUESTION) {

                title = ForTrainerUtil.getTitleFromHTML(this.itemQuestion!!.text)

            }

            // A missing or empty title falls back to a readable label chosen by type. For example,
            // a quiz whose itemQuiz.title is "" shows "Quiz", while a "pdf" item with no title
            // shows "Study Item" because TYPE_PDF has no label of its own.
            if (title == null || title.isEmpty()) {

                title = when (itemType) {

                    TYPE_QUIZ -> READABLE_TYPE_QUIZ

                    TYPE_TEXT -> READABLE_TYPE_TEXT

                    TYPE_IMAGE -> READABLE_TYPE_IMAGE

                    TYPE_QUESTION -> READABLE_TYPE_QUESTION

                    TYPE_IMAGE_GALLERY -> READABLE_TYPE_IMAGE_GALLERY

                    TYPE_VIDEO -> READABLE_TYPE_VIDEO

                    TYPE_VIMEO_VIDEO -> READABLE_TYPE_VIMEO_VIDEO

                    TYPE_QUIZ_V2 -> READABLE_TYPE_QUIZ_V2

                    // RalroNia videos share the plain "Video" label rather than a label of their
                    // own.
                    TYPE_VDO_VIDEO -> READABLE_TYPE_VIDEO

                    TYPE_LIVE_VIDEO -> READABLE_TYPE_LIVE_VIDEO

                    TYPE_WORD_POWER -> READABLE_TYPE_WORD_POWER

                    else -> "Study Item"

                }

            }

            // Every branch above leaves a non-null string, so this !! cannot fail.
            return title!!

        }

    /**
     * Returns 0 when there is no parent section, the same value as the first slot, and -1 when the
     * section's list does not hold this object. indexOf relies on equals, which this class does
     * not override, so it matches this exact instance.
     */
    val indexInParent: Int
        get() = if (parentSection != null) {

            parentSection!!.items!!.indexOf(this)

        } else {

            0

        }

    /**
     * Manual changes also set isMarkedAsUncompleted to the opposite of completed, which keeps auto
     * completion off once a user unmarks an item. After a call with false, isMarkedAsUncompleted
     * is true and markAutoComplete does nothing. Local state changes before the request is sent,
     * whatever the result of that request.
     */
    fun setManuallyCompletedAndUpdateServer(context: Context?, completed: Boolean) {

        this.isMarkedAsUncompleted =  !completed

        this.isCompleted = completed

        this.setCompletedOnServer(context)

    }

    /**
     * Called only by the two auto completion paths, which check eligibility first; it leaves
     * isMarkedAsUncompleted untouched.
     */
    private fun setCompletedAndUpdateServer(context: Context?) {

        this.isCompleted = true

        setCompletedOnServer(context)

    }

    private fun setCompletedOnServer(context: Context?) {

        // The task reads isCompleted from the item when its background step runs, not when it is
        // queued.
        UpdateCompletionState().execute(context, this)

    }

    fun addCommentAtTop(comment: Comment) {

        if (this.comments == null) {

            this.comments = ArrayList()

        }

        // Inserting at index 0 shifts the existing comments down by one, so the most recently
        // added comment comes first.
        this.comments!!.add(0, comment)

    }

    /**
     * An item is eligible only while it is neither completed nor explicitly unmarked by the user.
     */
    private val isEligibleForAutoCompletion: Boolean
        get() = !isMarkedAsUncompleted && !isCompleted

    /**
     * On swipe, only text and image items are auto-completed; other types are completed through
     * markAutoComplete or by hand.
     */
    private val isEligibleForAutoCompletionOnSwipe: Boolean
        get() = isEligibleForAutoCompletion && (itemType == TYPE_TEXT || itemType == TYPE_IMAGE)

    /**
     * Does nothing unless ForTrainerUtil.isDataAdapterOn returns true. A successful response
     * changes nothing here. The count and icon are touched only on an error response or a failure,
     * and only when itemActionView is non-null.
     */
    fun markAsFavoriteToServer(context: Context?, itemActionView: ItemActionView?) {

        if (ForTrainerUtil.isDataAdapterOn(context, null)) {

            try {

                val retrofitService = RetrofitHelper.getRetrofitService(context)

                // A missing parentSection or parentCourse throws inside the try, so the exception
                // is printed and no request is sent.
                retrofitService.markItemAsFavouriteAsync(parentSection!!.parentCourse!!.id, id, "").enqueue(object : Callback<JsonObject> {

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                        if (!response.isSuccessful) {

                            if (itemActionView != null) {

                                // Lowers favouritedUserCount by one and refreshes the icon as not
                                // favourited, so the view shows the item as not favourited.
                                favouritedUserCount--

                                itemActionView!!.refreshFavouriteIcon(false)

                                Toast.makeText(context, "Could not mark " + " as favourite.", Toast.LENGTH_SHORT).show()

                            }

                        }

                    }

                    // A network or conversion failure is handled the same way as an unsuccessful
                    // response.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                        if (itemActionView != null) {

                            favouritedUserCount--

                            itemActionView!!.refreshFavouriteIcon(false)

                            Toast.makeText(context, "Could not mark " + " as favourite.", Toast.LENGTH_SHORT).show()

                        }

                    }
                })

            } catch (e: Exception) {

                // Errors raised before the request is queued, such as while building the service,
                // are printed and otherwise ignored, and local state stays as it was.
                e.printStackTrace()

            }

        }

    }

    /**
     * Mirrors markAsFavoriteToServer. On an error response or a failure, and only with a non-null
     * itemActionView, it adds one back to favouritedUserCount and shows the icon as favourited.
     */
    fun markAsUnfavoriteToServer(context: Context?, itemActionView: ItemActionView?) {

        if (ForTrainerUtil.isDataAdapterOn(context, null)) {

            try {

                val retrofitService = RetrofitHelper.getRetrofitService(context)

                retrofitService.markItemAsUnfavouriteAsync(parentSection!!.parentCourse!!.id, this.id).enqueue(object : Callback<JsonObject> {

                    override fun onResponse( call: Call<JsonObject>,  response: Response<JsonObject>) {

                        if (!response.isSuccessful) {

                            if (itemActionView != null) {

                                favouritedUserCount++

                                itemActionView.refreshFavouriteIcon(true)

                                Toast.makeText(context, "Could not mark "  + " as unfavourite.", Toast.LENGTH_SHORT).show()

                            }

                        }

                    }

                    override fun onFailure( call: Call<JsonObject>, t: Throwable) {

                        if (itemActionView != null) {

                            favouritedUserCount++

                            itemActionView.refreshFavouriteIcon(true)

                            Toast.makeText(context, "Could not mark "  + " as unfavourite.", Toast.LENGTH_SHORT).show()

                        }

                    }
                })

            } catch (e: Exception) {

                e.printStackTrace()

            }

        }

    }

    /**
     * Requires parentSection and its items to be set, otherwise !! throws. In a section of 3
     * items, the item at index 2 is last because 2 == 3 - 1.
     */
    fun isLastItemInParentSection(): Boolean {

        return indexInParent == parentSection!!.items!!.size - 1

    }

    /**
     * Also true when parentSection is null, because indexInParent returns 0 in that case.
     */
    fun isFirstItemInParentSection(): Boolean {

        return indexInParent == 0

    }

    fun markAutoCompleteOnFirstVisit(context: Context?) {

        if (isEligibleForAutoCompletionOnSwipe) {

            // Requires a non-null context, unlike markAutoComplete, which passes a null context
            // straight through.
            setCompletedAndUpdateServer(context!!)

        }

    }

    /**
     * Applies to every item type, unlike markAutoCompleteOnFirstVisit.
     */
    fun markAutoComplete(context: Context?) {

        if (isEligibleForAutoCompletion) {

            setCompletedAndUpdateServer(context)

        }

    }

    /**
     * As an inner class, each task keeps a reference to the Item that created it in addition to
     * the item passed in params.
     */
    @SuppressLint("StaticFieldLeak")
    inner class UpdateCompletionState : AsyncTask<Any, Int, Error>() {
        override fun doInBackground(vararg params: Any?): Error? {
            // Expects params in the order context then Item, as setCompletedOnServer passes them;
            // any other order fails the casts.
            val context: Context? = params[0] as Context?
            val item: Item = params[1] as Item

            try {

                val retrofitService = RetrofitHelper.getRetrofitService(context)

                // execute() blocks, and this is acceptable here because doInBackground runs off
                // the main thread. The response is not inspected, so a server error leaves the
                // local isCompleted as it is.
                retrofitService.updateItemCompletionState( item.parentSection!!.parentCourse!!.id, item.id, item.isCompleted).execute()

            } catch (e: Exception) {

                e.printStackTrace()

            }

            // Always null; errors are only printed in the catch above.
            return null
        }

    }

    /**
     * TYPE_* values are compared with itemType from the item_type JSON key, and the
     * READABLE_TYPE_* strings are the fallback titles used by itemTitleText.
     */
    companion object {

        const val TYPE_PDF = "pdf"

        const val TYPE_TEXT = "text"

        const val TYPE_QUIZ = "quiz"

        const val TYPE_QUESTION = "question"

        const val TYPE_QUIZ_V2 = "quiz_v2"

        const val TYPE_VIDEO = "video"

        const val TYPE_IMAGE = "image"

        const val TYPE_IMAGE_GALLERY = "image_gallery"

        const val TYPE_VDO_VIDEO = "vdo_cipher_private_video"

        const val TYPE_VIMEO_VIDEO = "vimeo_video"

        const val TYPE_LIVE_VIDEO = "live_video"

        const val TYPE_WORD_POWER = "word_power"

        const val EXTRA_ITEM_ID = "itemID"

        const val READABLE_TYPE_WORD_POWER = "Word power quiz"

        const val READABLE_TYPE_LIVE_VIDEO = "Live Video"

        const val READABLE_TYPE_QUIZ = "Quiz"

        const val READABLE_TYPE_QUIZ_V2 = "Assessment (Beta)"

        const val READABLE_TYPE_VIDEO = "Video"

        const val READABLE_TYPE_IMAGE = "Image"

        const val READABLE_TYPE_TEXT = "Read"

        const val READABLE_TYPE_QUESTION = "Question"

        const val READABLE_TYPE_IMAGE_GALLERY = "Image Gallery"

        const val READABLE_TYPE_VIMEO_VIDEO = "Private Video"
    }
}
