/*
 * A Gson-mapped home category, extending CommonHomeItem, with companion helpers that turn lists of
 * home items into IWRecyclerItem rows. getIWItemsForCategories makes one tile per item. The three
 * get…IWItem builders each wrap a list in a horizontal scroller through
 * CoursesCollectionsScrollerViewHolder and attach a "more" listener. That listener picks the
 * screen to open from the title, nameWithAncestors, isShowViewAllScreen or collectionId. Each
 * builder dereferences its list with !! when it builds the row, but dereferences the context only
 * when the listener runs.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.view_all_product_screen.ViewAllProductScreenActivity
import `in`.nortafen.android.viewholders.CoursesCollectionsScrollerViewHolder
import kotlin.jvm.JvmStatic

class HomeCategories : CommonHomeItem() {
    @SerializedName("show_view_all_screen")
    @Expose
    var isShowViewAllScreen = false

    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("name_with_ancestors")
    @Expose
    var nameWithAncestors: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("cover_image_thumb_url")
    @Expose
    var coverImageThumbUrl: String? = null

    @SerializedName("common_home_items")
    @Expose
    var commonHomeItems: List<CommonHomeItem> = ArrayList()

    companion object {
        // Private, but still matched in the when of getHomeCategoriesIWItem, so the "Featured"
        // title routes like the two public constants.
        private const val EXTRA_FEATURED_COURSE = "Featured"
        const val EXTRA_RECENT_COURSE = "Recent"
        const val EXTRA_MY_ENROLLMENTS = "My Enrollments"

        // Builds one HOME_CATEGORIES_TILE row per item, in input order, and returns an empty list
        // for empty input. Each row's options is [showPath], and the last row's is [showPath,
        // true]. Example: three items give [showPath], [showPath] and [showPath, true], so readers
        // must check the size before reading index 1.
        @JvmStatic
        fun getIWItemsForCategories(
            commonHomeItems: List<CommonHomeItem>,
            showPath: Boolean
        ): List<IWRecyclerItem> {
            val items: MutableList<IWRecyclerItem> = ArrayList()
            for (i in commonHomeItems.indices) {
                val homeCategoriesItem = commonHomeItems[i]
                val iwRecyclerItem = IWRecyclerItem(IWRecyclerItem.ItemType.HOME_CATEGORIES_TILE, homeCategoriesItem)
                val options: MutableList<Any> = ArrayList()
                options.add(showPath)
                // The last tile gets an extra marker option
                if (i == commonHomeItems.size - 1) {
                    options.add(true)
                }
                iwRecyclerItem.options = options
                items.add(iwRecyclerItem)
            }
            return items
        }

        // Builds a scroller row whose "more" action depends on the title, compared by exact string
        // equality. "Recent", "Featured" and "My Enrollments" always open category items, whatever
        // isShowViewAllScreen is. Any other title opens full search when the flag is true, or the
        // child category screen with no ancestor path when it is false.
        fun getHomeCategoriesIWItem(
            context: Context?, id: Int, title: String?,
            recentCourses: List<CommonHomeItem>?, isShowViewAllScreen: Boolean
        ): IWRecyclerItem {
            // The listener's view parameter is unused; context!! throws only when "more" is
            // tapped, not when the row is built.
            val onMoreClicked: View.OnClickListener =
                View.OnClickListener { view ->
                    when (title) {
                        EXTRA_RECENT_COURSE, EXTRA_FEATURED_COURSE, EXTRA_MY_ENROLLMENTS -> ViewAllProductScreenActivity.openCategoryItems(
                            context!!,
                            id,
                            title
                        )
                        else -> if (isShowViewAllScreen) {
                            ViewAllProductScreenActivity.openCategoryFullSearch(
                                context!!,
                                id,
                                title,
                                null,
                                null
                            )
                        } else {
                            Category.launchChildCategoryScreen(context, id, title, null)
                        }
                    }
                }
            // recentCourses!! throws here, at build time, if the list is null.
            val iwRecyclerItem: IWRecyclerItem =
                CoursesCollectionsScrollerViewHolder.generateIWRecyclerView(
                    recentCourses!!,
                    R.drawable.ic_schedule_white_24dp, title, onMoreClicked
                )
            return iwRecyclerItem
        }

        // The choice here depends on nameWithAncestors, not the title. A non-null value opens full
        // search when isShowViewAllScreen is true, or otherwise the child category screen with the
        // ancestor path passed along. A null value always opens the home category courses screen
        // and ignores the flag.
        fun getChildCategoriesIWItem(
            context: Context?,
            id: Int,
            title: String?,
            nameWithAncestors: String?,
            recentCourses: List<CommonHomeItem>?,
            isShowViewAllScreen: Boolean
        ): IWRecyclerItem {
            val onMoreClicked: View.OnClickListener =
                View.OnClickListener { view ->
                    if (nameWithAncestors != null) {
                        if (isShowViewAllScreen) {
                            ViewAllProductScreenActivity.openCategoryFullSearch(
                                context!!,
                                id,
                                title,
                                null,
                                null
                            )
                        } else {
                            Category.launchChildCategoryScreen(context, id, title, nameWithAncestors)
                        }
                    } else {
                        ViewAllProductScreenActivity.openHomeCategoryCourses(
                            context!!,
                            id,
                            title,
                            null,
                            null
                        )
                    }
                }
            // All three builders pass the same schedule icon; only the list, title and listener
            // differ between them.
            val iwRecyclerItem: IWRecyclerItem =
                CoursesCollectionsScrollerViewHolder.generateIWRecyclerView(
                    recentCourses!!,
                    R.drawable.ic_schedule_white_24dp, title, onMoreClicked
                )
            return iwRecyclerItem
        }

        // When isShowViewAllScreen is true, opens the collection's courses using both id and
        // collectionId. When it is false, opens the child category screen with id and title only,
        // so collectionId is not used on that path.
        fun getCollectionCategoriesIWItem(
            context: Context?,
            id: Int,
            title: String?,
            recentCourses: List<CommonHomeItem>?,
            isShowViewAllScreen: Boolean,
            collectionId: Int
        ): IWRecyclerItem {
            val onMoreClicked: View.OnClickListener =
                View.OnClickListener { view ->
                    if (isShowViewAllScreen) {
                        ViewAllProductScreenActivity.openCollectionsCourses(
                            context!!,
                            id,
                            title,
                            collectionId
                        )
                    } else {
                        Category.launchChildCategoryScreen(context, id, title, null)
                    }
                }
            // As in the other builders, a null recentCourses throws here rather than when the row
            // is clicked.
            val iwRecyclerItem: IWRecyclerItem =
                CoursesCollectionsScrollerViewHolder.generateIWRecyclerView(
                    recentCourses!!,
                    R.drawable.ic_schedule_white_24dp, title, onMoreClicked
                )
            return iwRecyclerItem
        }
    }
}
