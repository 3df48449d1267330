/*
 * Gson fills the exposed fields from the course's sections JSON, and the rest hold in-memory links
 * and view state. The derived counts read the loaded items once isItemsLoaded is set, and the
 * server's counts before that. completionStat is built on those two counts.
 */
package `in`.nortafen.android.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.models.items.Item

/**
 * A section of a course: a titled group of items. The sections list comes first without items;
 * the items of each section arrive later, page by page, and isItemsLoaded tells when they did.
 * The links back to the course and to the rows that show the section are in-memory only
 * (transient), so Gson never follows them.
 */
class Section {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    //1-based position of the section in its course
    @Expose
    @SerializedName("position")
    var position = 0

    @Expose
    @SerializedName("items")
    var items: MutableList<Item>? = null

    //Counts the server gives before the items are loaded
    @Expose
    @SerializedName("live_items_count")
    var liveItemsCountFromServer = 0

    @Expose
    @SerializedName("completed_live_items_count")
    var completedLiveItemsCountFromServer = 0

    @Transient
    var parentCourse: Course? = null

    @Transient
    var childPlayerItems: List<CoursePlayerItem>? = null

    @Transient
    var representedTitlePlayerItem: CoursePlayerItem? = null

    @Transient
    var representedIndexItem: IWRecyclerItem? = null

    @Transient
    var isItemsLoaded = false

    @Transient
    var isExpandedInIndex = false

    @Transient
    var isExpandedInDrawer = false

    //The item the player shows first when it opens this section
    @Transient
    var visitItemIndex = 0

    //Position of the section in its course, 0-based
    val indexInParent: Int
        get() {
            // Looks the section up in its course's list. indexOf matches by equals, which Section
            // does not override, so only this very object is found.
            val sections = parentCourse?.sections
            if (sections != null) {
                val index = sections.indexOf(this)
                if (index != -1) return index
            }
            // With no course, or when the section is not in its list, the 1-based position becomes
            // 0-based: position 3 gives 2, and position 0 or below gives 0.
            return if (position > 0) position - 1 else 0
        }

    //Items of the section; counted from the loaded items once they are there.
    val liveItemCount: Int
        get() = if (isItemsLoaded && items != null) items!!.size else liveItemsCountFromServer

    /**
     * Counts the items whose isCompleted is true. It switches source on the same test as
     * liveItemCount, so both read loaded items or both read server counts. For example, 5 loaded
     * items with 2 done give 2.
     */
    val completedLiveItemsCount: Int
        get() = if (isItemsLoaded && items != null) items!!.count { it.isCompleted } else completedLiveItemsCountFromServer

    /**
     * 0 = nothing completed, 1 = partly completed, 2 = all completed, 3 = no items.
     */
    val completionStat: Int
        get() {
            val total = liveItemCount
            val completed = completedLiveItemsCount
            return when {
                // This case is checked first, so a section with no items reads 3 rather than 0.
                // Total 4 with 2 completed gives 1, and 4 completed gives 2. A completed count
                // above the total also gives 2.
                total == 0 -> 3
                completed == 0 -> 0
                completed < total -> 1
                else -> 2
            }
        }
}
