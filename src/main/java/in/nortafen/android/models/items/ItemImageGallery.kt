/*
 * Tracks an image gallery's children and loads them page by page from a Retrofit service,
 * appending each page to childImages. A fetch runs only when none is in progress, not everything
 * is loaded yet and the fragment has a context. Each successful page advances loadedChildPages,
 * notifies any attached card view holder and gallery player fragment, and then starts the next
 * page itself until the list reaches imagesCount. Reaching that count drops both attached views;
 * an empty or unsuccessful page asks the fragment to retry instead.
 */
package `in`.nortafen.android.models.items

import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_image_gallery_player_screen.CoursePlayerImageGalleryPlayerScreenFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.image_gallery.CoursePlayerScreenContentItemImageGalleryFragment
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.viewholders.ImageGalleryCardViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemImageGallery {

    @Expose @SerializedName("id")
    var id = 0 // This is the image gallery ID.

    @Expose @SerializedName("images_count")
    var imagesCount = 0

    var childImages: MutableList<ItemImage>? = null // The list will remain null until the fetch is done.
    var areAllChildImagesFetched = false
    /**
     * Counts the pages already merged into childImages; the next request asks for this plus one,
     * so page numbers start at 1.
     */
    var loadedChildPages = 0

    @Transient
    private var attachedCardViewholder: ImageGalleryCardViewHolder? = null
    @Transient
    var attachedGalleryPlayerFragment: CoursePlayerImageGalleryPlayerScreenFragment? = null
    /**
     * Set before the request is enqueued and cleared in every callback path, so overlapping calls
     * return early.
     */
    var isFetchInProgess = false

    companion object {
        var PER_PAGE_RESULTS = 10
    }

    fun fetchNextChildImages(fragment: CoursePlayerScreenContentItemImageGalleryFragment?) {
        if (isFetchInProgess) {
            return
        }
        if (areAllChildImagesFetched) {
            return
        }
        if (fragment == null || fragment.context == null) {
            return
        }

        isFetchInProgess = true

        val activeCourse: Course = ActiveCourseManager.getCourse(fragment.activeCourseIndex)!!
        val retrofitApiService = RetrofitHelper.getRetrofitService(fragment.context!!)

        val callGetChildImagesOfGallery = retrofitApiService.getChildImagesOfGalleryAsync(activeCourse.id, this.id, loadedChildPages + 1, PER_PAGE_RESULTS)
        var isFetchSuccessful = false
        callGetChildImagesOfGallery.enqueue(object: Callback<JsonArray> {
            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                val responseData = response.body()

                if (response.isSuccessful) {
                    val listType = object : TypeToken<ArrayList<ItemImage>>() {}.type
                    val newlyFetchedItems = Gson().fromJson<MutableList<ItemImage>>(responseData, listType)

                    // An empty page counts as a failed fetch: the page counter is not advanced and
                    // the fragment is told to retry.
                    if (newlyFetchedItems.isNotEmpty()) {
                        if (childImages == null) {
                            childImages = mutableListOf<ItemImage>()
                        }
                        childImages!!.addAll(newlyFetchedItems)
                        isFetchSuccessful = true
                    } else {
                        isFetchSuccessful = false
                    }

                    // Mark that the fetch operation has finished
                    isFetchInProgess = false

                    if (isFetchSuccessful) {
                        // For example, with imagesCount 25 and PER_PAGE_RESULTS 10, full pages 1
                        // to 3 give sizes 10, 20 and 25, and only the third marks the gallery
                        // complete.
                        loadedChildPages++

                        if (childImages!!.size == imagesCount) {
                            areAllChildImagesFetched = true
                        }

                        attachedCardViewholder?.refreshImages()

                        attachedGalleryPlayerFragment?.onNewItemsLoaded()

                        if (!areAllChildImagesFetched) {
                            // Calls itself again after the in-progress flag has been cleared, so
                            // pages keep loading one after another without further user action.
                            fetchNextChildImages(fragment)
                        } else {
                            // Once everything is loaded the view references are released, since no
                            // further refresh will be sent to them.
                            attachedCardViewholder = null
                            attachedGalleryPlayerFragment = null
                        }

                    } else {
                        fragment.setRetry()
                    }

                } else {
                    isFetchInProgess = false
                    fragment.setRetry()
                }
            }

            // isFetchInProgess is cleared after a network failure, so a later call to
            // fetchNextChildImages can request the page again.
            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                isFetchInProgess = false
                Toast.makeText(fragment.mContext, R.string.error_unknown, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Registers the card view holder to be refreshed after each loaded page; passing null detaches
     * it.
     */
    fun setAttachedCardViewHolder(viewHolder: ImageGalleryCardViewHolder?) {
        attachedCardViewholder = viewHolder
    }

}
