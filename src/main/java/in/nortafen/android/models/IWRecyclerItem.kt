/*
 * Pairs a payload of any type with an ItemType tag and optional extra values, so one list can hold
 * mixed rows for a recycler view. Callers build items one at a time through a constructor, or in
 * bulk through generate, which wraps every element of a list with the same options. The tag is
 * either passed in or, in the second generate, derived from the element's class.
 */
package `in`.nortafen.android.models

class IWRecyclerItem {
    /**
     * No check ties the class of this payload to itemType.
     */
    var item: Any?
    var itemType: ItemType?

    enum class ItemType {
        SPACE,
        COURSE_TILE,
        FULL_SPAN_HEADER,
        TAG,
        MORE_LOADING,
        DRAWER_SECTION,
        DRAWER_ITEM,
        LINK_DESC,
        CARD_ACK,
        ACK,
        COMMENT,
        RICH_TEXT,
        ITEM_VIDEO,
        ITEM_VIMEO_VIDEO,
        ITEM_LIVE_VIDEO,
        ITEM_VDO_VIDEO,
        ITEM_IMAGE,
        IMAGE_GALLERY_THUMB,
        QUESTION_HEADER,
        ITEM_QUIZ,
        ITEM_QUIZ_V2,
        COMMENT_REPLY,
        COMMENT_NEW_REPLY,
        RELATED_COURSE,
        INDEX_SECTION,
        INDEX_NORMAL_ITEM,
        QUESTION_OPTION,
        NOTIFICATION_GENERIC,
        QUIZ_REVIEW_SCORE,
        QUIZ_REVIEW_SUMMARY,
        QUIZ_REVIEW_FILTER_OPTION,
        QUIZ_REVIEW_QUSTION,
        PREVIOUS_ATTEMPT_HEADER,
        PREVIOUS_ATTEMPT_ENTRY,
        PREVIOUS_ATTEMPT_FOOTER,
        PREVIOUS_ATTEMPT_LOADMORE,
        COURSE_TAGS,
        TOP_LEARNERS,
        LEARNER_LIST,
        COURSE_STATS,
        NEW_COMMENT_ITEM,
        COURSE_REPORT_SUMMARY,
        COURSE_REPORT_NORMAL_ITEM,
        COURSE_REPORT_HEADER,
        CATEGORY_SECTION,
        CATEGORY_LIST_ITEM,
        COLLECTION_TILE,
        CATEGORY_COURSE_TILE,
        CARD_END,
        COURSES_COLLECTIONS_SCROLLER,
        CHILDREN_HOME,
        ITEM_IMAGEGALLERY_CARD,
        ITEM_PDF,
        STANDALONE_CARD_HEADER,
        SELF_RATING,
        RATING_STATS,
        REGULAR_RATING,
        OVERVIEW_CATEGORY,
        FULL_DATA_VIEW,
        OVERVIEW_COLLECTION,
        COLLECTION_COURSE_LIST_ITEM,
        COLLECTION_STATUS_CARD,
        EDUCATOR,
        SEARCH_IN_PART,
        RECENT_QUERY,
        COURSE_FINISH_LINK,
        NO_SEARCH_RESULT_ACK,
        SCROLL_COURSES_CONTENT,
        VIEW_ALL_REPLIES,
        BANNER_PAGER,
        POST_CARD,
        FT_ORDERS,
        EVENT_TILE,
        STORE_PRODUCT_TILE,
        POSTS_USER_LIKE,
        HOME_CATEGORIES_TILE,
        USER_PROFILE,
        OVERVIEW_LANGUAGE,
        PRODUCT_OVERVIEW_SUMMARY_CARD,
        SOCIAL_LINK,
        EXPAND_ARROW,
        HOME_LIVE_CLASS_BANNER
    }

    /**
     * Extra values for the row; stays null when the two-argument constructor is used.
     */
    var options: List<Any>? = null

    constructor(itemType: ItemType?, item: Any?) {
        this.itemType = itemType
        this.item = item
    }

    /**
     * Copies the vararg into a new list and drops null entries, so options is never null here; for
     * example (A, null, B) gives [A, B].
     */
    constructor(itemType: ItemType?, item: Any?, vararg options: Any?) {
        this.itemType = itemType
        this.item = item
        val listOptions: MutableList<Any> = ArrayList()
        for (option: Any? in options) {
            if (option != null) {
                listOptions.add(option)
            }
        }
        this.options = listOptions
    }

    /**
     * Stores the given list reference as is, including null, with no filtering.
     */
    constructor(itemType: ItemType?, item: Any?, options: List<Any>?) {
        this.itemType = itemType
        this.item = item
        this.options = options
    }

    companion object {
        /**
         * Wraps each element of itemList with the same itemType and options; an empty itemList
         * gives an empty result.
         */
        fun generate(
            itemType: ItemType?,
            itemList: List<*>,
            vararg options: Any?
        ): List<IWRecyclerItem> {
            val list: MutableList<IWRecyclerItem> = ArrayList()
            for (i: Any? in itemList) {
                // The spread passes options on as a vararg, so the filtering constructor runs and
                // each item gets its own new list.
                list.add(IWRecyclerItem(itemType, i, *options))
            }
            return list
        }

        /**
         * Works like the overload above, but each element's type comes from getItemTypeByItem.
         */
        fun generate(itemList: List<*>, vararg options: Any?): List<IWRecyclerItem> {
            val list: MutableList<IWRecyclerItem> = ArrayList()
            for (i: Any? in itemList) {
                list.add(IWRecyclerItem(getItemTypeByItem(i), i, *options))
            }
            return list
        }

        /**
         * Only an Order maps to FT_ORDERS; any other value, including null, yields a null type.
         */
        private fun getItemTypeByItem(i: Any?): ItemType? {
            if (i is Order) {
                return ItemType.FT_ORDERS
            }
            return null
        }
    }
}
