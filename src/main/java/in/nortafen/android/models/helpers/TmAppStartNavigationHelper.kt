/*
 * Resolves course, collection or category slugs into opened screens, using the held
 * StartScreenActivity as the context for every network call, launch and toast. Each open method
 * first rejects missing input and stops when ForTrainerUtil.isDataAdapterOn returns false. It then
 * enqueues an asynchronous Retrofit request for the slug. A successful response hands its body to
 * the matching launcher; for courses that goes through openCoursePlayer, which picks how deep into
 * the course to open. Unsuccessful HTTP responses and failed calls open nothing.
 */
package `in`.nortafen.android.models.helpers

import android.widget.Toast
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TmAppStartNavigationHelper(
    var startActivity: StartScreenActivity
) {
    /**
     * The section, item, comment and reply ids arrive as strings and are only parsed later in
     * openCoursePlayer, after the course has been fetched.
     */
    fun openCourseScreen(
        courseSlug: String?, sectionId: String?, itemId: String?, commentId: String?,
        replyId: String?
    ) {
        if(courseSlug == null) return

        if(!ForTrainerUtil.isDataAdapterOn(startActivity, null)) return

        RetrofitHelper.getRetrofitService(startActivity).getCourseShowData(courseSlug)
            .enqueue(
                object : Callback<Course> {
                    override fun onResponse(call: Call<Course>, response: Response<Course>) {
                        val course = response.body()
                        // isSuccessful covers 2xx status codes only, so any other status opens
                        // nothing, while a null body on a successful response still reaches
                        // openCoursePlayer and ends in the toast.
                        if(response.isSuccessful) {
                            openCoursePlayer(
                                course,
                                sectionId,
                                itemId,
                                commentId,
                                replyId
                            )
                        }
                    }

                    override fun onFailure(call: Call<Course>, t: Throwable) {
                        t.stackTrace
                    }
                }
            )
    }

    /**
     * Opens the deepest level the non-null arguments allow, with -1 standing for an absent comment
     * or reply. Each id that is used must parse as an Int, since toInt is called on it.
     */
    fun openCoursePlayer(
        course: Course?, sectionId: String?, itemId: String?,
        commentId: String?, replyId: String?
    ) {
        // Example: section "3", item "7", comment "12" and reply null launch item 7 of section 3
        // at comment 12 with reply -1. A reply without a comment falls to the last inner branch,
        // and an item without a section opens the whole course.
        if(course != null && sectionId != null && itemId != null) {
            if(commentId != null && replyId != null) {
                CourseShowScreenActivity.launchCoursePlayerOnItem(
                    startActivity, course, sectionId.toInt(), itemId.toInt(),
                    commentId.toInt(), replyId.toInt()
                )
            } else if(commentId != null) {
                CourseShowScreenActivity.launchCoursePlayerOnItem(
                    startActivity, course, sectionId.toInt(), itemId.toInt(),
                    commentId.toInt(), -1
                )
            } else {
                CourseShowScreenActivity.launchCoursePlayerOnItem(
                    startActivity, course, sectionId.toInt(), itemId.toInt(),
                    -1, -1
                )
            }
        } else if(course != null && sectionId != null) {
            CourseShowScreenActivity.launchCoursePlayerOnSection(startActivity, course, sectionId.toInt())
        } else if(course != null) {
            CourseShowScreenActivity.launchCoursePlayerForCourse(startActivity, course)
        } else {
            // Reached only when course is null, whatever ids were given.
            Toast.makeText(
                startActivity,
                "We are working on problem. Try after sometime.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun openCollectionScreen(collectionSlug: String?) {
        if(collectionSlug == null) return

        if(!ForTrainerUtil.isDataAdapterOn(startActivity, null)) return

        RetrofitHelper.getRetrofitService(startActivity).getCollectionShowData(collectionSlug)
            .enqueue(
                object : Callback<Collection> {
                    override fun onResponse(
                        call: Call<Collection>,
                        response: Response<Collection>
                    ) {
                        val collection = response.body()
                        if(response.isSuccessful) {
                            CollectionShowScreenActivity.launchCollectionScreen(
                                startActivity,
                                collection!!
                            )
                        }
                    }

                    override fun onFailure(call: Call<Collection>, t: Throwable) {
                        t.stackTrace
                    }
                })
    }

    /**
     * The slugs form a nested path, so ["design", "ui"] requests "design/ui"; an empty list sends
     * no request.
     */
    fun openCategoryScreen(categoriesSlugs: List<String>) {
        if(categoriesSlugs.isEmpty()) return

        if(!ForTrainerUtil.isDataAdapterOn(startActivity, null)) return

        RetrofitHelper.getRetrofitService(startActivity)
            .getCategory(categoriesSlugs.joinToString("/"))
            .enqueue(object : Callback<Category> {
                override fun onResponse(call: Call<Category>, response: Response<Category>) {
                    val category = response.body()
                    if(response.isSuccessful) {
                        Category.launchCategoryScreen(startActivity, category)
                    }
                }

                override fun onFailure(call: Call<Category>, t: Throwable) {
                    t.stackTrace
                }
            })
    }
}
