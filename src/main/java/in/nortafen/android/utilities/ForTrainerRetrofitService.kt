/*
 * Declares the HTTP API the app calls through Retrofit. Each method maps to one endpoint relative
 * to the Retrofit base URL and returns a Call, which sends nothing until the caller executes or
 * enqueues it. Most endpoints hand back a raw JsonObject or JsonArray for the caller to parse. A
 * few are converted straight into model types such as User, Course, Comment or QuizAttempt. Path
 * and query arguments go into the URL, and @Field arguments go into a form body. The quiz-attempt
 * calls all need an attemptID in their path, such as that of a QuizAttempt returned by
 * generateNewQuizAttempt.
 */
package `in`.nortafen.android.utilities

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import `in`.nortafen.android.models.Category
import `in`.nortafen.android.models.Collection
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.CommonHomeItem
import `in`.nortafen.android.models.Coupon
import `in`.nortafen.android.models.CouponCodeApplyPreviewApiResponse
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.HomeCategories
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.models.QuizAttempt
import `in`.nortafen.android.models.Section
import `in`.nortafen.android.models.SharedImageUploadRequestData
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.integrations.Integration
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenContinueApiResponse
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLoginsApiResponse
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenLogoutApiResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. A method whose annotations
 * break Retrofit's rules fails when it is first invoked, not at compile time.
 */
interface ForTrainerRetrofitService {

    /**
     * Sends login, password and country_id as a form body, and a successful response body is
     * converted into a User. country_id is a String, so whatever text the caller holds is sent
     * unchanged.
     */
    @FormUrlEncoded
    @POST("users/sign_in")
    fun login(
        @Field("login") email: String,
        @Field("password") password: String,
        @Field("country_id") countryId: String
    ): Call<User>

    /**
     * POST with no parameters, so Retrofit sends an empty body. The response stays a raw
     * JsonObject.
     */
    @POST("auth/logins/legacy-upgrade/create")
    fun legacyLoginUpgradeForDeviceRestriction(): Call<JsonObject>

    @FormUrlEncoded
    @POST("users/logout")
    fun logOut(@Field("dummy") dummy: String): Call<JsonObject>

    /**
     * user_id is an Int, so it is written into the path as decimal text; for example, 42 gives
     * users/42.
     */
    @GET("users/{user_id}")
    public fun getUserDetails(@Path("user_id") user_id: Int): Call<User>

    /**
     * The three tabbed search calls share one query shape and differ only in the resource. For
     * example, ("java", true, 1, 10) requests
     * search-tabbed/courses.json?query=java&track_search=true&page=1&per_page=10, with the Boolean
     * written as true or false.
     */
    @GET("search-tabbed/courses.json")
    fun getTabbedSearchCourses(
        @Query("query") query: String,
        @Query("track_search") shouldTrack: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("search-tabbed/collections.json")
    fun getTabbedSearchCollections(
        @Query("query") query: String,
        @Query("track_search") shouldTrack: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("search-tabbed/categories.json")
    fun getTabbedSearchCategories(
        @Query("query") query: String,
        @Query("track_search") shouldTrack: Boolean,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Paged list: page and per_page travel as query parameters, and the response stays raw JSON.
     */
    @GET("users/orders.json")
    fun getUserOrders(
        @Query("page") page: Int,
        @Query("per_page") per_page_results: Int
    ): Call<JsonObject>

    /**
     * The String path value is percent-encoded, so a slash in it becomes %2F and stays inside one
     * path segment, unlike in getCategory. Both a numeric id such as 15 and a text value fit here.
     */
    @GET("courses/{courseIdOrString}")
    fun getCourseShowData(@Path("courseIdOrString") courseIdOrString: String): Call<Course>

    @GET("collections/{collectionIdOrString}")
    fun getCollectionShowData(@Path("collectionIdOrString") collectionIdOrString: String): Call<Collection>

    /**
     * Lists the courses of the profile given by userId, filtered by query and paged.
     */
    @GET("users/{user_id}/courses.json")
    fun getCoursesOfProfile(
        @Path("user_id") userId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("courses/{courseID}/dashboard.json")
    fun getCourseDashboardDetails(@Path("courseID") courseID: Int): Call<JsonObject>

    /**
     * page is nullable, and Retrofit leaves out a query parameter whose value is null. Passing
     * null therefore sends only per_page, for example courses/7/sections-with-items?per_page=20.
     * The body is converted straight into a list of Section.
     */
    @GET("courses/{courseID}/sections-with-items")
    fun getSectionsWithItems(
        @Path("courseID") courseID: Int,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int
    ): Call<List<Section>>

    /**
     * Takes no parameters; the settings arrive as a raw JsonObject.
     */
    @GET("user/settings")
    fun fetchSettings(): Call<JsonObject>

    @GET("courses/{courseID}/course-completion-screen.json")
    fun getCourseFinishScreen(@Path("courseID") courseID: Int): Call<JsonObject>

    /**
     * Uses the same dummy-field pattern as logOut. markCourseAsIncomplete below is its counterpart
     * on a sibling path with the same parameters.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/mark-as-completed.json")
    fun markCourseAsComplete(@Path("courseID") courseID: Int,
                             @Field("dummy") dummy: String): Call<JsonObject>

    @FormUrlEncoded
    @PUT("courses/{courseID}/mark-as-uncompleted.json")
    fun markCourseAsIncomplete(@Path("courseID") courseID: Int,
                               @Field("dummy") dummy: String): Call<JsonObject>

    /**
     * Requests the same path as getCourseSelfRatingAsync further down and returns the same raw
     * JSON type.
     */
    @GET("courses/{courseID}/self-rating.json")
    fun getCourseSelfRating(@Path("courseID") courseID: Int): Call<JsonObject>

    /**
     * Requests the same path as getCourseRatingStatsAsync further down.
     */
    @GET("courses/{courseID}/rating-statistics.json")
    fun getCourseRatingStats(@Path("courseID") courseID: Int): Call<JsonObject>

    @GET("ralronia/{video_id}/playback-info")
    fun getVideoInfo(@Path("video_id") videoId: String?): Call<JsonObject>

    /**
     * Paged notification list, returned as raw JSON.
     */
    @GET("notifications")
    fun fetchNotifications(@Query("page") page: Int, @Query("per_page") perPage: Int): Call<JsonObject>

    /**
     * DELETE carries no body; the id in the path alone picks the notification.
     */
    @DELETE("notifications/{notificationID}")
    fun deleteSingleNotification(@Path("notificationID") notificationID: Int): Call<JsonObject>

    @FormUrlEncoded
    @PUT("notifications/mark_all_as_read")
    fun markAllNotificationAsRead(@Field("dummy") dummy: String): Call<JsonObject>

    /**
     * DELETE with no parameters and no body.
     */
    @DELETE("notifications/destroy_all_notifications")
    fun deleteAllNotification(): Call<JsonObject>

    /**
     * Favouriting is a PUT with a dummy form field, while unfavouriting below is a DELETE on a
     * sibling path with no body. Both need the course id and the item id.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/items/{itemID}/mark-as-favourite.json")
    fun markItemAsFavouriteAsync(@Path("courseID") courseID: Int,
                                 @Path("itemID") itemID: Int,
                                 @Field("dummy") dummy: String): Call<JsonObject>

    @DELETE("courses/{courseID}/items/{itemID}/mark-as-unfavourite.json")
    fun markItemAsUnfavouriteAsync(@Path("courseID") courseID: Int,
                                   @Path("itemID") itemID: Int): Call<JsonObject>

    /**
     * The Boolean is written into the form body as completed=true or completed=false.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/items/{itemID}/set-item-completed")
    fun updateItemCompletionState(@Path("courseID") courseID: Int,
                                  @Path("itemID") itemID: Int,
                                  @Field("completed") isCompleted: Boolean): Call<JsonObject>

    /**
     * The dummy field keeps the PUT form-encoded.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/items/{itemID}/update-current-item-id.json")
    fun updateCurrentLPItemIdAsync(@Path("courseID") courseID: Int,
                                   @Path("itemID") itemID: Int,
                                   @Field("dummy") dummy: String): Call<JsonObject>

    /**
     * Keys with brackets, such as user[current_password], are literal form names. Retrofit adds no
     * nesting of its own.
     */
    @FormUrlEncoded
    @PUT("user/update_password")
    fun updatePassword(@Field("user[current_password]") currentPassword: String,
                       @Field("user[password]") newPassword: String): Call<JsonObject>

    /**
     * Sends only the new password; unlike updatePassword, no current-password field is included.
     */
    @FormUrlEncoded
    @PUT("users/reset-password")
    fun resetPassword(@Field("user[password]") newPassword: String): Call<JsonObject>

    /**
     * All four parameters are non-null, so every key is always present in the body.
     */
    @FormUrlEncoded
    @PUT("user/profile/update_v_2")
    fun updateUser(
        @Field("user[full_name]") full_name: String,
        @Field("user[email]") email: String,
        @Field("user[mobile_number]") phone: String,
        @Field("country_id") countryId: String
    ): Call<JsonObject>

    /**
     * Only page is sent; no per_page key goes with it.
     */
    @GET("user/settings/countries")
    fun fetchCountriesForSettings(@Query("page") page: Int): Call<JsonObject>

    /**
     * PUT without a form body: the country id goes in the query string, for example
     * update-current-country?country_id=91, and Retrofit sends an empty request body.
     */
    @PUT("user/settings/update-current-country")
    fun updateCountry(@Query("country_id") countryId: Int): Call<JsonObject>

    /**
     * Each list element becomes its own selected_option_ids[] pair; for example, [3, 7] gives
     * selected_option_ids[]=3&selected_option_ids[]=7. With an empty list no pair is written, and
     * the null key is then the only field in the body.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/questions/{questionID}/update-selected-options")
    fun updateSelectedOptionsAsync(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Path("questionID") questionID: Int,
        @Field("selected_option_ids[]") selectedOptionIDs: List<Int>,
        @Field("null") nullString: String
    ): Call<JsonObject>

    /**
     * elapsedSeconds is a Long and is sent as its decimal text.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/update-elapsed-seconds")
    fun updateElapsedSeconds(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Field("elapsed_seconds") elapsedSeconds: Long
    ): Call<JsonObject>

    /**
     * Encodes the list the same repeated-key way as updateSelectedOptionsAsync, but has no extra
     * field, so an empty list produces an empty form body.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/questions/{questionID}/question-assessed")
    fun markQuestionAssessedAsync(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Path("questionID") questionID: Int,
        @Field("selected_option_ids[]") selectedOptionsID: List<Int>
    ): Call<JsonObject>

    /**
     * marked is sent as true or false.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/questions/{questionID}/set-marked")
    fun markQuestionStarAsync(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Path("questionID") questionID: Int,
        @Field("marked") marked: Boolean
    ): Call<JsonObject>

    /**
     * page is the only query parameter; the questions come back as raw JSON.
     */
    @GET("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/questions")
    fun fetchQuizQuestions(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Query("page") page: Int
    ): Call<JsonObject>

    /**
     * The three counters are sent as nested quiz_attempt[...] form keys.
     */
    @FormUrlEncoded
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}")
    fun silentUpdateQuizAttempt(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Field("quiz_attempt[current_question_index]") currentQuestionIndex: Int,
        @Field("quiz_attempt[correct_questions_count]") correctQuestionCounts: Int,
        @Field("quiz_attempt[incorrect_questions_count]") incorrectQuestionCount: Int
    ): Call<JsonObject>

    /**
     * filterString is sent unchanged as the filter query value, alongside page.
     */
    @GET("courses/{courseID}/quizzes/{quizID}/quiz-attempts")
    fun fetchPreviousAttempts(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Query("page") page: Int,
        @Query("filter") filterString: String
    ): Call<JsonObject>

    /**
     * POST with only path values, so the body is empty. The response is converted into a
     * QuizAttempt, whereas the attempt-scoped methods here take attemptID in their path.
     */
    @POST("courses/{courseID}/quizzes/{quizID}/generate-quiz-attempt")
    fun generateNewQuizAttempt(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int
    ): Call<QuizAttempt>

    /**
     * elapsedSeconds is nullable. When it is null, Retrofit omits the field, and because it is the
     * only field the body is then empty. The result is converted into a QuizAttempt.
     */
    @PUT("courses/{courseID}/quizzes/{quizID}/quiz-attempts/{attemptID}/submit-v2")
    @FormUrlEncoded
    fun submitQuizAttemptAsync(
        @Path("courseID") courseID: Int,
        @Path("quizID") quizID: Int,
        @Path("attemptID") attemptID: Int,
        @Field("elapsed_seconds") elapsedSeconds: Long?
    ): Call<QuizAttempt>

    /**
     * Repeats the option ids under one key, like markQuestionAssessedAsync. This call is a POST
     * scoped to a course and a question rather than to a quiz attempt.
     */
    @FormUrlEncoded
    @POST("courses/{courseID}/questions/{questionID}/submit-stand-alone-question.json")
    fun submitStandaloneQuestionAsync(
        @Path("courseID") courseID: Int,
        @Path("questionID") questionID: Int,
        @Field("selected_option_ids[]") selectedOptionIDs: List<Int>
    ): Call<JsonObject>

    /**
     * Takes no parameters; the banner data comes back as a raw JsonObject.
     */
    @GET("banners/index_v2.json")
    fun bannersList(): Call<JsonObject>

    /**
     * The featured list and the recent list below both return a MutableList of CommonHomeItem
     * rather than raw JSON, with the same query and paging parameters.
     */
    @GET("home/featured.json")
    fun getFeaturedAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<MutableList<CommonHomeItem>>

    @GET("home/recent.json")
    fun getRecentAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<MutableList<CommonHomeItem>>

    /**
     * The Kotlin parameter is activeQuery, but it is still sent under the query key.
     */
    @GET("users/{userID}/favourite-categories.json")
    fun getFavCategoryAsync(
        @Path("userID") userID: Int,
        @Query("query") activeQuery: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Takes no parameters; the response is converted into a mutable list of Category.
     */
    @GET("root-categories.json")
    fun getRootCategoryAsync(): Call<MutableList<Category>>

    @GET("home/collections.json")
    fun getHomeCollectionsAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("home/courses.json")
    fun getHomeCoursesAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * categoriesSlugs is sent as it is, so slashes inside it ("a/b") make nested path levels.
     */
    @GET("categories/{categoriesSlugs}")
    fun getCategory(@Path("categoriesSlugs", encoded = true) categoriesSlugs: String): Call<Category>

    /**
     * The descendants-categories call and the sub-categories call below take identical parameters
     * and differ only in the last path segment.
     */
    @GET("categories/{categoryID}/descendants-categories.json")
    fun getCategoryDescendantCategoriesAsync(
        @Path("categoryID") categoryID: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("categories/{categoryID}/sub-categories.json")
    fun getCategoryChildrenCategoriesAsync(
        @Path("categoryID") categoryID: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Same path as getCoursesForCategory further down, which sends no query parameter.
     */
    @GET("categories/{categoryID}/courses.json")
    fun getCategoryCoursesAsync(
        @Path("categoryID") categoryID: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Same path as getCollectionsForCategory further down, which sends no query parameter.
     */
    @GET("categories/{categoryID}/collections.json")
    fun getCategoryCollectionsAsync(
        @Path("categoryID") categoryID: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Returns HomeCategories as a list directly. The child and collection variants below add an id
     * to the path.
     */
    @GET("home/expanded-categories.json")
    fun getExpandedCategoriesAsync(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<MutableList<HomeCategories>>

    @GET("categories/{category_id}/expanded-categories.json")
    fun getChildExpandedCategoriesAsync(
        @Path("category_id") categoryId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<MutableList<HomeCategories>>

    /**
     * The path key is collection_id and the value fills the collections/ segment. Unlike the two
     * variants above, this one returns a read-only List.
     */
    @GET("collections/{collection_id}/expanded-categories.json")
    fun getCollectionExpandedCategoriesAsync(
        @Path("collection_id") categoryId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<List<HomeCategories>>

    /**
     * Needs both a collection id and a category id in the path, plus query and paging.
     */
    @GET("collections/{collectionId}/categories/{categoryId}/courses.json")
    fun getCoursesOfCollectionAsync(
        @Path("collectionId") collectionID: Int,
        @Path("categoryId") categoryID: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("collections/{collectionID}/dashboard.json")
    fun getCollectionDashboardDetails(@Path("collectionID") collectionID: Int): Call<JsonObject>

    @GET("collections/{collectionID}/overview.json")
    fun getCollectionOverviewDetails(@Path("collectionID") collectionID: Int): Call<JsonObject>

    /**
     * The self-rating and rating-statistics paths here are requested again by
     * getCollectionSelfRating and getCollectionRatingStats further down.
     */
    @GET("collections/{collectionID}/self-rating.json")
    fun getCollectionSelfRatingAsync(@Path("collectionID") collectionID: Int): Call<JsonObject>

    @GET("collections/{collectionID}/rating-statistics.json")
    fun getCollectionRatingStatsAsync(@Path("collectionID") collectionID: Int): Call<JsonObject>

    @GET("collections/{collectionID}/ratings.json")
    fun getCollectionReviewsAsync(
        @Path("collectionID") collectionID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("courses/{courseID}/overview.json")
    fun getCourseOverviewDetails(@Path("courseID") courseID: Int): Call<JsonObject>

    @GET("courses/{courseID}/self-rating.json")
    fun getCourseSelfRatingAsync(@Path("courseID") courseID: Int): Call<JsonObject>

    @GET("courses/{courseID}/rating-statistics.json")
    fun getCourseRatingStatsAsync(@Path("courseID") courseID: Int): Call<JsonObject>

    @GET("courses/{courseID}/ratings.json")
    fun getCourseReviewsAsync(
        @Path("courseID") courseID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("items/{id}/comments")
    fun fetchCommentsAsync(
        @Path("id") item_id: Int?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * uploadComment and uploadReply post to the same path. A reply differs only by the extra
     * comment[parent_id] field; for example, parentCommentId 12 adds comment[parent_id]=12.
     */
    @POST("items/{itemId}/comments")
    @FormUrlEncoded
    fun uploadComment(
        @Path("itemId") parentItemId: Int,
        @Field("comment[content]") commentContent: String
    ): Call<Comment>

    /**
     * Same path as fetchPostCommentRepliesAsync: replies are paged by comment id, so the same call
     * serves comments on items and on posts.
     */
    @GET("comments/{id}/replies")
    fun fetchCommentRepliesAsync(
        @Path("id") commentID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Returns a single Comment converted from the response body.
     */
    @GET("comments/{id}")
    fun fetchSingleComment(@Path("id") commentID: Int): Call<Comment>

    @POST("items/{itemId}/comments")
    @FormUrlEncoded
    fun uploadReply(
        @Path("itemId") parentItemId: Int,
        @Field("comment[parent_id]") parentCommentId: Int,
        @Field("comment[content]") commentContent: String
    ): Call<Comment>

    /**
     * Gallery image comments are addressed by three ids. The upload call below posts to the
     * identical path with a comment[content] field.
     */
    @GET("items/{itemId}/image-galleries/{imageGalleryId}/item-images/{imageId}/comments.json")
    fun fetchImageGalleryCommentsAsync(
        @Path("itemId") item_id: Int,
        @Path("imageGalleryId") imageGalleryID: Int,
        @Path("imageId") imageID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @POST("items/{itemId}/image-galleries/{imageGalleryId}/item-images/{imageId}/comments.json")
    @FormUrlEncoded
    fun uploadImageGalleryComment(
        @Path("itemId") item_id: Int,
        @Path("imageGalleryId") imageGalleryID: Int,
        @Path("imageId") imageID: Int,
        @Field("comment[content]") commentContent: String
    ): Call<Comment>

    @GET("collections/{collectionID}/rating-statistics.json")
    fun getCollectionRatingStats(@Path("collectionID") collectionID: Int): Call<JsonObject>

    @GET("collections/{collectionID}/self-rating.json")
    fun getCollectionSelfRating(@Path("collectionID") collectionID: Int): Call<JsonObject>

    /**
     * Sends no query parameter, unlike getCategoryCollectionsAsync on the same path.
     */
    @GET("categories/{categoryID}/collections.json")
    fun getCollectionsForCategory(
        @Path("categoryID") categoryID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("categories/{categoryID}/courses.json")
    fun getCoursesForCategory(
        @Path("categoryID") categoryID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    @GET("getting-started-screen/preferences.json")
    fun getGettingStartedPreferences(): Call<JsonObject>

    /**
     * courseID is a String here and is percent-encoded into the path. The response is raw JSON,
     * unlike the typed list from getSectionsWithItems.
     */
    @GET("courses/{courseID}/sections")
    fun getSectionsForCourse(@Path("courseID") courseID: String): Call<JsonObject>

    /**
     * The body is converted into a JsonArray, so the top level of the response is an array rather
     * than an object.
     */
    @GET("social-media-links.json")
    fun getSocialMediaLinks(): Call<JsonArray>

    /**
     * rating is an Int and review is a String, both in the form body. rateCourse further down has
     * the same shape for courses.
     */
    @FormUrlEncoded
    @POST("collections/{collectionID}/post-rating.json")
    fun rateCollection(
        @Path("collectionID") collectionID: Int,
        @Field("rating") rating: Int,
        @Field("review") review: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("users/add-device-token.json")
    fun registerDeviceToken(@Field("device_token") deviceToken: String): Call<JsonObject>

    /**
     * The ids and types keys each carry one value, an Int and a String. The coupon goes under
     * coupon_code_text, and the response is converted into an Order.
     */
    @FormUrlEncoded
    @POST("payments/orders/create-for-product-variant.json")
    fun createOrder(
        @Field("ids") ids: Int,
        @Field("types") type: String,
        @Field("product_variant_price_id") product_variant_price_id: Int,
        @Field("coupon_code_text") couponCode: String
    ): Call<Order>

    /**
     * Here the coupon key is coupon_code and the target is given as target_type and target_id. The
     * response is converted into a Coupon.
     */
    @FormUrlEncoded
    @POST("coupon-codes/redeem-prepaid-code-for-product-variant.json")
    fun createOrderForFullyPrepaidCouponCode(
        @Field("target_type") targetType: String,
        @Field("target_id") targetId: Int,
        @Field("product_variant_price_id") product_variant_price_id: Int,
        @Field("coupon_code") couponCode: String,
    ): Call<Coupon>

    /**
     * Uses the same target fields as the prepaid call but sends the code under coupon_code_text.
     * The preview response is converted into CouponCodeApplyPreviewApiResponse.
     */
    @FormUrlEncoded
    @POST("coupon-codes/apply-preview-for-product-variant")
    fun applyCouponCode(
        @Field("target_type") targetType: String,
        @Field("target_id") targetId: Int,
        @Field("product_variant_price_id") product_variant_price_id: Int,
        @Field("coupon_code_text") couponCode: String,
    ): Call<CouponCodeApplyPreviewApiResponse>

    /**
     * Both parameters are nullable. A null product_variant_price_id is left out of the form,
     * leaving an empty body. A null collectionId makes Retrofit throw, because a path value may
     * not be null.
     */
    @FormUrlEncoded
    @PUT("collections/{collectionId}/enroll-in-collection-for-free-for-variant-price")
    fun enrollInCollection(
        @Path("collectionId") collectionId: Int?,
        @Field("product_variant_price_id") product_variant_price_id: Int?
    ): Call<JsonObject>

    /**
     * Same null handling as enrollInCollection, with a course id in the path.
     */
    @FormUrlEncoded
    @PUT("courses/{courseId}/enroll-in-course-for-free-for-variant-price")
    fun enrollInCourse(
        @Path("courseId") courseId: Int?,
        @Field("product_variant_price_id") product_variant_price_id: Int?
    ): Call<JsonObject>

    /**
     * The status is sent as free text under action_pending_status.
     */
    @FormUrlEncoded
    @PUT("notifications/{notificationID}/set_action_pending_status")
    fun setActionPendingStatus(
        @Path("notificationID") notificationID: Int,
        @Field("action_pending_status") actionPendingStatus: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("courses/{courseID}/post-rating.json")
    fun rateCourse(
        @Path("courseID") courseID: Int,
        @Field("rating") rating: Int,
        @Field("review") review: String
    ): Call<JsonObject>

    /**
     * Returns a JsonArray, not a JsonObject, and is paged by page and per_page.
     */
    @GET("courses/{courseID}/image-galleries/{imageGalleryID}/item-images")
    fun getChildImagesOfGalleryAsync(
        @Path("courseID") courseID: Int,
        @Path("imageGalleryID") imageGalleryID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonArray>

    @GET("items/{itemId}/pdf-download-url.json")
    fun getItemPdfDownloadUrlAsync(@Path("itemId") itemId: Int): Call<JsonObject>

    /**
     * POST whose inputs all go in the query string, so the body is empty. For example, a 2048-byte
     * file adds file_size=2048 next to filename and file_type. The response is converted into
     * SharedImageUploadRequestData.
     */
    @POST("shared_images/{img_id}/upload-request-data")
    fun fetchPresignedUrl(
        @Path("img_id") img_id: Int,
        @Query("filename") fileName: String,
        @Query("file_size") file_size: Int,
        @Query("file_type") file_type: String
    ): Call<SharedImageUploadRequestData>

    /**
     * The Kotlin parameter is parPage, but it is still sent as per_page.
     */
    @GET("users/recent-search-queries.json")
    fun getRecentSearchQueries(
        @Query("page") page: Int,
        @Query("per_page") parPage: Int
    ): Call<JsonObject>

    /**
     * Post comments mirror the item comment pair: uploadPostReply hits the same path and adds
     * comment[parent_id].
     */
    @FormUrlEncoded
    @POST("posts/{postId}/comments")
    fun uploadPostComment(
        @Path("postId") parentItemId: Int,
        @Field("comment[content]") commentContent: String
    ): Call<Comment>

    @FormUrlEncoded
    @POST("posts/{postId}/comments")
    fun uploadPostReply(
        @Path("postId") parentItemId: Int,
        @Field("comment[parent_id]") parentCommentId: Int,
        @Field("comment[content]") commentContent: String
    ): Call<Comment>

    @GET("comments/{id}/replies")
    fun fetchPostCommentRepliesAsync(
        @Path("id") commentID: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * Paged list of posts, returned as raw JSON.
     */
    @GET("posts/index")
    fun fetchPosts(@Query("page") page: Int, @Query("per_page") perPage: Int): Call<JsonObject>

    @GET("posts/{id}/comments")
    fun fetchPostCommentsAsync(
        @Path("id") item_id: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<JsonObject>

    /**
     * postId is a String here and is percent-encoded into the path, whereas the other post calls
     * take Int ids.
     */
    @GET("posts/{post_id}")
    fun getPostInfo(@Path("post_id") postId: String): Call<JsonObject>

    @GET("posts/{post_id}/like-users.json")
    fun getPostLikeUser(
        @Path("post_id") postId: Int,
        @Query("page") page: Int,
        @Query("per_page") per_page_results: Int
    ): Call<JsonObject>

    /**
     * placeHolder plays the same role as the dummy fields: it is the only form field, so this PUT
     * can be form-encoded.
     */
    @FormUrlEncoded
    @PUT("comments/{commentId}/upvote")
    fun upvoteComment(
        @Path("commentId") commentId: Int,
        @Field("placeHolder") placeHolder: String
    ): Call<JsonObject>

    /**
     * upvotePost is a form-encoded PUT with placeHolder as its only field.
     */
    @FormUrlEncoded
    @PUT("posts/{postId}/like")
    fun upvotePost(@Path("postId") postId: Int, @Field("placeHolder") placeHolder: String): Call<JsonObject>

    /**
     * Unliking is a DELETE with no body, the counterpart of the PUT in upvotePost.
     */
    @DELETE("posts/{postId}/unlike")
    fun downvotePost(@Path("postId") postId: Int): Call<JsonObject>

    /**
     * Every field is a non-null String, so status, the payment id and both error fields are always
     * present in the body.
     */
    @FormUrlEncoded
    @PUT("payments/razorpay/order-processed.json")
    fun razorpayOrderProcessed(
        @Field("status") status: String,
        @Field("order_code") order_code: String,
        @Field("razorpay_payment_id") razorpayPaymentID: String,
        @Field("error_code") error_code: String,
        @Field("error_message") errorMessage: String
    ): Call<JsonObject>

    /**
     * Same pattern with nine String fields, all of them always written into the form body.
     */
    @FormUrlEncoded
    @PUT("payments/instamojo/order-processed.json")
    fun instamojoOrderProcessed(
        @Field("status") status: String,
        @Field("order_code") order_code: String,
        @Field("instamojo_order_id") instamojoOrderId: String,
        @Field("instamojo_payment_request_id") instamojoPaymentRequestId: String,
        @Field("instamojo_transaction_id") instamojoTransactionId: String,
        @Field("instamojo_payment_id") instamojoPaymentId: String,
        @Field("instamojo_payment_status") instamojoPaymentStatus: String,
        @Field("error_code") errorCode: String,
        @Field("error_message") errorMessage: String
    ): Call<JsonObject>

    /**
     * transaction_response is a JsonObject. Unless a converter factory supplies a string
     * converter, Retrofit uses toString, which for Gson's JsonObject is its JSON text, so the
     * whole object arrives as one form value.
     */
    @FormUrlEncoded
    @PUT("payments/paytm/app-invoke-sdk/order-processed.json")
    fun paytmOrderProcessedV2(
        @Field("order_code") order_code: String,
        @Field("status") status: String,
        @Field("transaction_response") transaction_response: JsonObject
    ): Call<JsonObject>

    /**
     * Sends status, order_code and the two error fields, all as non-null Strings.
     */
    @FormUrlEncoded
    @PUT("payments/stripe/order-processed.json")
    fun stripeOrderProcessed(
        @Field("status") status: String,
        @Field("order_code") order_code: String,
        @Field("error_code") errorCode: String,
        @Field("error_message") errorMessage: String
    ): Call<JsonObject>

    /**
     * Each activity-tracking call sends the id or ids that scope the video plus an
     * activity_type_name string. The two item variants send both course_id and item_id.
     */
    @FormUrlEncoded
    @POST("activities/track-collection-promo-video-activities")
    fun trackActivityForCollectionPromoVideo(
        @Field("collection_id") collectionId: Int,
        @Field("activity_type_name") activityTypeName: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("activities/track-course-promo-video-activities")
    fun trackActivityForCoursePromoVideo(
        @Field("course_id") courseId: Int,
        @Field("activity_type_name") activityTypeName: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("activities/track-item-preview-video-activities")
    fun trackActivityForItemPreviewVideo(
        @Field("course_id") currentCourseId: Int,
        @Field("item_id") itemId: Int,
        @Field("activity_type_name") activityTypeName: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("activities/track-item-video-activities")
    fun trackActivityForItemVideo(
        @Field("course_id") currentCourseId: Int,
        @Field("item_id") itemId: Int,
        @Field("activity_type_name") activityTypeName: String
    ): Call<JsonObject>

    /**
     * Uses the same shared_images id and the same filename and file_size keys as
     * fetchPresignedUrl, here in a form body together with a version string.
     */
    @FormUrlEncoded
    @PUT("shared_images/{Id}/image_uploaded")
    fun notifyServerAboutImage(
        @Path("Id") id: Int,
        @Field("filename") profileImageName: String,
        @Field("version") version: String,
        @Field("file_size") file_size: Int
    ): Call<JsonObject>

    /**
     * Belongs to the too-many-logins group: fetchTooManyLogins lists the logins, this DELETE
     * removes one by login_id, and tryContinue posts with an empty body. Each converts its
     * response into its own type.
     */
    @DELETE("auth/logins/too-many-logins/{login_id}/logout")
    fun logoutDevice(
        @Path("login_id") loginId: Int,
    ): Call<TooManyDevicesScreenLogoutApiResponse>

    @POST("auth/logins/too-many-logins/continue")
    fun tryContinue(): Call<TooManyDevicesScreenContinueApiResponse>

    @GET("auth/logins/too-many-logins")
    fun fetchTooManyLogins(): Call<TooManyDevicesScreenLoginsApiResponse>

    /**
     * Sign-up sends five form fields and returns raw JSON, whereas login converts its response
     * into a User.
     */
    @POST("users/sign_up")
    @FormUrlEncoded
    fun createAccount(
        @Field("password") password: String,
        @Field("full_name") first_name: String,
        @Field("email") email: String,
        @Field("mobile_number") phone: String,
        @Field("country_id") countryId: String
    ): Call<JsonObject>

    /**
     * Each OTP generation call sends only the fields that identify the account, email here and
     * mobile number with country_id below.
     */
    @FormUrlEncoded
    @POST("users/forgot-password/generate-email-otp.json")
    fun resetPasswordByMail(
        @Field("email") email: String,
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("users/forgot-password/generate-mobile-otp.json")
    fun generateForgetPasswordOTP(
        @Field("mobile_number") mobileNumber: String,
        @Field("country_id") countryId: String,
    ): Call<JsonObject>

    /**
     * The verify calls repeat the identifying fields, add the OTP and a device_token, and convert
     * their response into a User.
     */
    @FormUrlEncoded
    @POST("users/forgot-password/verify-mobile-otp.json")
    fun verifyForgetPasswordMobileOTP(
        @Field("mobile_number") mobileNumber: String,
        @Field("country_id") countryId: String,
        @Field("mobile_number_otp") mobileOtp: String,
        @Field("device_token") deviceToken: String
    ): Call<User>

    @FormUrlEncoded
    @POST("users/forgot-password/verify-email-otp.json")
    fun verifyForgetPasswordEmailOTP(
        @Field("email") email: String,
        @Field("email_otp") emailOtp: String,
        @Field("device_token") deviceToken: String
    ): Call<User>

    // Integrations Api
    @GET("integrations/home")
    fun fetchHomeIntegrations(): Call<ArrayList<Integration>>
}
