/*
 * Shows the comments of one post, which arrives as JSON in the intent, as a paged list, and lets
 * the user post a new comment to it. readIntent decodes the post and calls fetchData, which builds
 * a fresh CommonRecyclerScreen and adapter. loadPage then requests pages one after another, adding
 * each comment followed by at most maxPreviewReplies of its replies. A posted comment is either
 * appended to the list, once areAllPagesLoaded is true, or causes a full reload. Comments posted
 * here are collected and handed back as JSON when the user navigates back, and a result from the
 * replies screen also causes a reload.
 */
package `in`.nortafen.android.screens.post_comment_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.PostCommentScreenActivityBinding
import `in`.nortafen.android.models.Comment
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Post
import `in`.nortafen.android.screens.post_comment_reply_screen.AllPostCommentReplyScreenActivity
import `in`.nortafen.android.utilities.ForTrainerRetrofitService
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.views.CommonRecyclerScreen
import `in`.nortafen.android.views.ItemNewCommentReply
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostCommentScreenActivity : AppCompatActivity(), PostCommentScreenAdapter.OnPageEndReachedListener {

	var crs: CommonRecyclerScreen? = null
	var postCommentScreenAdapter: PostCommentScreenAdapter? = null
	/**
	 * Holds only the comments of the most recently parsed page, because each page response
	 * replaces it.
	 */
	var comments: List<Comment> = ArrayList()
	/**
	 * Caps the replies shown under each comment. With 5 replies and the value 2, only the first 2
	 * become COMMENT_REPLY items.
	 */
	var maxPreviewReplies = 2
	var itemNewCommentReply: ItemNewCommentReply? = null
	private lateinit var binding: PostCommentScreenActivityBinding
	/**
	 * Set by a page response that ends paging. handleSuccessfulCommentPost reads it to choose
	 * between appending a new comment and reloading the list.
	 */
	var areAllPagesLoaded = false
	/**
	 * Both flags are true only while the matching preview animation runs, as set by the listeners
	 * in setupAnimations.
	 */
	var hideAnimInProgress = false
	var showAnimInProgress = false

	private var fetchedPost: Post? = null
	/**
	 * Position supplied by the launcher and sent back unchanged under UPDATE_INDEX.
	 */
	private var fetchedPostIndex = 0
	private var upVotedCommentFromThisScreen = false
	private var upVotedReplyIDs: MutableList<Int>? = null
	/**
	 * Comments posted from this screen, in posting order. onBackPressed serializes them into the
	 * result.
	 */
	private var newlySubmittedReplies: MutableList<Comment>? = null
	private var previewHideAnimation: Animation? = null
	private var previewShowAnimation: Animation? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = PostCommentScreenActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// bindViews must run before readIntent, because readIntent may open the keyboard on
		// itemNewCommentReply's edit text. setupReportingData can follow readIntent because the
		// request that readIntent queues only reports back after onCreate returns.
		bindViews()
		readIntent()
		setupReportingData()
		setupAnimations()
		setClickListener()
	}

	private fun bindViews() {
		val container = findViewById<View>(R.id.relative_footer)
		itemNewCommentReply = ItemNewCommentReply(this, container)
	}

	private fun setupReportingData() {
		upVotedCommentFromThisScreen = false
		upVotedReplyIDs = ArrayList()
		newlySubmittedReplies = ArrayList()
	}

	private fun readIntent() {
		val isOpenKeyBoardRequired = intent.getBooleanExtra(EXTRA_OPEN_KEY_BOARD, false)
		if (isOpenKeyBoardRequired) {
			ForTrainerUtil.openKeyboard(this, itemNewCommentReply!!.editTextNewComment)
		}
		val postString = intent.getStringExtra("POST")
		// Gson returns null for a missing extra, and later code reads fetchedPost with !!, so the
		// launcher must supply "POST".
		fetchedPost = Gson().fromJson(postString, Post::class.java)
		fetchedPostIndex = intent.getIntExtra("viewHolderIndex", 0)
		fetchData()
	}

	private fun setClickListener() {
		binding.imageviewUp.setOnClickListener { onBackPressed() }
	}

	fun uploadNewComment(newComment: Comment) {
		// The input stays in sending mode until a response switches it.
		itemNewCommentReply!!.setSendingMode()

		val retrofit = RetrofitHelper.getRetrofitService(this)
		retrofit.uploadPostComment(fetchedPost!!.id, newComment.content!!)
			.enqueue(object : Callback<Comment?> {
				override fun onResponse(call: Call<Comment?>, response: Response<Comment?>) {
					if (response.isSuccessful) {
						val result = response.body()
						result?.let { handleSuccessfulCommentPost(it)}
					} else {
						itemNewCommentReply!!.setRetryMode()
					}
				}

				override fun onFailure(call: Call<Comment?>, t: Throwable) {
					// A transport failure or a non-2xx reply switches to retry mode. A 2xx reply
					// with no body leaves the input in sending mode.
					itemNewCommentReply!!.setRetryMode()
					ForTrainerUtil.handleDefaultRetrofitError(baseContext, null, t.message)
				}
			})
	}

	private fun handleSuccessfulCommentPost(published: Comment) {
		itemNewCommentReply!!.setBlankMode()
		// Recorded on both branches below, so the caller receives the comment even when the list
		// is reloaded instead of appended to.
		newlySubmittedReplies!!.add(published)
		// Appending waits for the last page, because loadPage adds each page at the end of the
		// list. An earlier append would leave the comment in front of pages that are still to
		// come.
		if (areAllPagesLoaded) {
			crs!!.iwRecyclerItems!!.add(IWRecyclerItem(IWRecyclerItem.ItemType.COMMENT, published))
			// The notified index is the new item's position (size - 1).
			postCommentScreenAdapter!!.notifyItemInserted(crs!!.iWRecyclerItems!!.size - 1)

			val recyclerView: RecyclerView = crs!!.recyclerView!!
			val layoutManager = recyclerView.layoutManager as LinearLayoutManager
			// Offset 0 places the new comment at the top of the viewport.
			layoutManager.scrollToPositionWithOffset(crs!!.iWRecyclerItems!!.size - 1, 0)
		} else {
			// Rebuilds the screen and reloads from the first page instead of appending.
			fetchData()
			Toast.makeText(this, "Comment posted successfully.", Toast.LENGTH_SHORT).show()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.home) {
			itemNewCommentReply!!.editTextNewComment!!.isEnabled = false
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onPageEndReached() {}

	private fun setupAnimations() {
		// The show animation makes the preview visible as it starts. The hide animation sets GONE
		// only once it ends, so the view stays on screen while it slides out.
		previewShowAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
		previewShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {
				binding.linearCommentpreview.visibility = View.VISIBLE
				showAnimInProgress = true
			}

			override fun onAnimationEnd(animation: Animation) {
				showAnimInProgress = false
			}

			override fun onAnimationRepeat(animation: Animation) {}
		})

		previewHideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
		previewHideAnimation!!.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {
				hideAnimInProgress = true
			}

			override fun onAnimationEnd(animation: Animation) {
				binding.linearCommentpreview.visibility = View.GONE
				hideAnimInProgress = false
			}

			override fun onAnimationRepeat(animation: Animation) {}
		})
	}

	private fun fetchData() {
		// Each call replaces crs and the adapter and drops items already loaded. Callbacks still
		// pending for the old screen see that crs changed and return early.
		crs = CommonRecyclerScreen.setupWithActivity(this)
		postCommentScreenAdapter = PostCommentScreenAdapter(this,
			this,
			this,
			crs!!.iwRecyclerItems!!)
		crs!!.attachAdapter(postCommentScreenAdapter)

		// Retry reruns the whole setup from page one.
		crs!!.setRetryClickListener { fetchData() }
		crs!!.setScreen(CommonRecyclerScreen.ScreenMode.LOADING)
		loadPage()
	}

	private fun loadPage() {
		if (ForTrainerUtil.isDataAdapterOn(this, null)) {
			// The load lock is taken before the request, and each failure path below releases it.
			crs!!.lockOnLoad()
			// Captures the screen this request belongs to, so that a response arriving after
			// fetchData has replaced crs is ignored.
			val screen = crs
			val service: ForTrainerRetrofitService = RetrofitHelper.getRetrofitService(this)
			val postId = fetchedPost!!.id
			val call: Call<JsonObject>? = service.fetchPostCommentsAsync(
				postId,
				crs!!.loadedPagesCount + 1, CommonRecyclerScreen.PER_PAGE
			)
			call!!.enqueue(object : Callback<JsonObject?> {
				override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
					if (screen !== crs) return
					run {
						val jsonObject: JsonObject? = if (response.isSuccessful) response.body() else null
						if (jsonObject != null) {
							val totalComments = jsonObject["total_comments"].asInt
							// With zero comments, hideAll runs and areAllPagesLoaded stays false,
							// so a comment posted afterwards triggers a reload.
							if (totalComments == 0) {
								crs!!.hideAll()
							} else {
								val commentsArray: JsonArray = jsonObject.getAsJsonArray("comments")
								val commentType: Type =
									object : TypeToken<List<Comment>>() {}.type
								comments = Gson().fromJson(commentsArray, commentType)
								for (comment in comments) {
									crs!!.iwRecyclerItems!!.add(
										IWRecyclerItem(
											IWRecyclerItem.ItemType.COMMENT,
											comment
										)
									)
									// Replies are added right after their parent, so each preview
									// sits under its comment.
									if (comment.replies != null && comment.replies!!.size != 0) {
										var replies: List<Comment> = comment.replies!!

										// Show restricted replies based on maxPreviewReplies setting.
										if (comment.replies!!.size > maxPreviewReplies) {
											replies = comment.replies!!
												.subList(0, maxPreviewReplies)
										}
										for (reply in replies) {
											crs!!.iwRecyclerItems!!.add(
												IWRecyclerItem(
													IWRecyclerItem.ItemType.COMMENT_REPLY,
													reply
												)
											)
										}
									}
								}
								// The adapter shares crs's item list, so one full refresh picks up
								// every item appended above.
								postCommentScreenAdapter!!.notifyDataSetChanged()
								crs!!.setScreen(CommonRecyclerScreen.ScreenMode.DONE)

								// Call the next page for result.
								crs!!.increaseLoadedPageValue()
								// Compares this page's size with the overall total, so paging
								// stops on an empty page or when a single page holds every
								// comment. With a total of 25 and pages of 10, 10 and 5, no page
								// equals 25, so a fourth request is made and its empty page ends
								// the loop.
								if (comments.isEmpty() || comments.size == jsonObject["total_comments"].asInt) {
									// All our pages are loaded.
									areAllPagesLoaded = true
								} else {
									// More pages are left to fetch.
									loadPage()
								}
							}
						} else {
							// A failed reply or an empty body offers retry.
							crs!!.releaseLoadLock()
							Toast.makeText(this@PostCommentScreenActivity,
								getString(R.string.error_call_fail),
								Toast.LENGTH_SHORT).show()
							crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
						}
					}
				}

				override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
					if (screen !== crs) return
					Toast.makeText(this@PostCommentScreenActivity,
						getString(R.string.error_load_orders),
						Toast.LENGTH_SHORT).show()
					crs!!.releaseLoadLock()
					crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
				}
			})
		} else {
			// When isDataAdapterOn returns false, no request is made and the retry screen appears
			// without a message.
			crs!!.releaseLoadLock()
			crs!!.setScreen(CommonRecyclerScreen.ScreenMode.RETRY)
		}
	}

	override fun onBackPressed() {
		val intent = Intent()
		// The result is set with RESULT_UPDATE_REQUIRE_UPDATE every time, even if nothing was
		// posted. It carries the post id, the launcher's index and the JSON of
		// newlySubmittedReplies.
		intent.putExtra(EXTRA_POST_ID, fetchedPost!!.id)
		intent.putExtra(UPDATE_INDEX, fetchedPostIndex)
		intent.putExtra(SUBMITTED_COMMENTS, Gson().toJson(newlySubmittedReplies))
		setResult(RESULT_UPDATE_REQUIRE_UPDATE, intent)
		finish()
	}

	fun onViewAllReviewsClicked(
		comment: Comment,
		position: Int,
		openKeyboard: Boolean,
	) {
		// Opened with request code REQUIRE_UPDATE, which onActivityResult checks.
		AllPostCommentReplyScreenActivity.launchAllPostRepliesScreen(this,
			fetchedPost!!.id,
			comment,
			position,
			openKeyboard,
			REQUIRE_UPDATE)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A return from the replies screen with this result code reloads all comments from page
		// one, so the reply previews reflect changes made there.
		if (requestCode == REQUIRE_UPDATE && resultCode == RESULT_UPDATE_REQUIRE_UPDATE) {
			fetchData()
		}
	}

	companion object {
		/**
		 * Key under which onBackPressed returns the post id.
		 */
		var EXTRA_POST_ID = "commentID"
		@JvmField
		var SUBMITTED_COMMENTS = "submittedReplied"
		@JvmField
		var EXTRA_OPEN_KEY_BOARD = "openKeyboard"
		const val UPDATE_INDEX = "updateIndex"
		/**
		 * Result code that this screen both sends in onBackPressed and expects from the replies
		 * screen.
		 */
		const val RESULT_UPDATE_REQUIRE_UPDATE = 2
		private const val REQUIRE_UPDATE = 1

		@JvmStatic
		fun launchAllRepliesScreen(
			context: Context,
			post: Post?,
			updateIndex: Int,
			openKeyBoardByDefault: Boolean,
		) {
			// Stores the post as JSON under "POST" and the index under "viewHolderIndex", the keys
			// that readIntent reads back.
			val intent = Intent(context, PostCommentScreenActivity::class.java)
			intent.putExtra(EXTRA_OPEN_KEY_BOARD, openKeyBoardByDefault)
			intent.putExtra("POST", Gson().toJson(post))
			intent.putExtra("viewHolderIndex", updateIndex)
			context.startActivity(intent)
		}
	}
}
