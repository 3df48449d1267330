/*
 * Models a category as Gson fills it from JSON fields, and gives display names with fixed
 * fallbacks. It turns category lists into recycler items, and starts CategoryScreenActivity by
 * packing fields into Intent extras under the companion's keys. The launch methods read the
 * fallback getters, so the screen gets defaults rather than blank names.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.content.Intent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.nortafen.android.screens.category_screen.CategoryScreenActivity

class Category {
    @Expose
    @SerializedName("id")
    var id = 0

    @Expose
    @SerializedName("collections")
    var collections: List<Collection> = ArrayList()

    @Expose
    @SerializedName("courses")
    var courses: List<Course> = ArrayList()

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("sub_title")
    var subTitle: String? = null

    @Expose
    @SerializedName("collection_name")
    var collectionName: String? = null

    @SerializedName("sub_categories_name")
    var subCategoriesName: String? = null

    @Expose
    @SerializedName("coming_soon")
    var isComingSoon = false

    @SerializedName("coming_soon_image")
    var comingSoonImage: SharedImage? = null

    @Expose
    @SerializedName("show_view_all_screen")
    var isShowViewAllScreen = false

    @Expose
    @SerializedName("cover_image_thumb_url")
    var coverImageThumbUrl: String? = null

    @Expose
    @SerializedName("ancestors_display_text")
    var ancestorsDisplayText: String? = null

    @Expose
    @SerializedName("icon_image_url")
    var iconImageUrl: String? = null

    /**
     * Returns "Subcategories" when the name is null or becomes empty after trim drops every
     * character up to a space, so "  " yields "Subcategories" and " Topics " is returned
     * untrimmed.
     */
    val subCategorieesName: String
        get() = if (subCategoriesName == null || subCategoriesName!!.trim { it <= ' ' }.isEmpty()) {
            "Subcategories"
        } else subCategoriesName!!

    /**
     * Same rule as above with a "Collection" fallback.
     */
    val collectionnName: String
        get() = if (collectionName == null || collectionName!!.trim { it <= ' ' }.isEmpty()) {
            "Collection"
        } else collectionName!!

    // This gives the collection name if it is non-empty. Otherwise falls back to "Collections".
    val readableCollectionName: String
        get() = if (collectionName != null && !collectionName!!.isEmpty()) {
            // Unlike collectionnName, a whitespace-only value such as " " counts as non-empty here
            // and is returned as is.
            collectionName!!
        } else {
            "Collections"
        }

    companion object {
        const val EXTRA_SUBCATEGORIESNAME = "subcategoriesName"
        const val EXTRA_COLLECTION_NAME = "categoryCollectionName"
        const val EXTRA_JCATEGORY = "category"
        const val EXTRA_COLLECTION_ID = "collectionID"
        const val EXTRA_SUBTITLE = "categorySubtitle"
        const val EXTRA_ANCESTORS_PATH = "categoryAncestorPath"
        /**
         * EXTRA_ID and EXTRA_NAME are var, so reassigning them changes the keys both launch
         * methods write from then on.
         */
        var EXTRA_ID = "categoryID"

        var EXTRA_NAME = "name"
        /**
         * Each category becomes a CATEGORY_LIST_ITEM whose options are [showPath, isLast]. For
         * three categories, only the third gets true as its second option. An empty input gives an
         * empty list.
         */
        fun getIWItemsForCategories(
            categories: List<Category>,
            showPath: Boolean
        ): List<IWRecyclerItem> {
            val items: MutableList<IWRecyclerItem> = ArrayList()
            for (i in categories.indices) {
                val category = categories[i]
                val item = IWRecyclerItem(IWRecyclerItem.ItemType.CATEGORY_LIST_ITEM, category)
                val options: MutableList<Any> = ArrayList()
                options.add(showPath)
                // Second option marks the last item of the list
                if (i == categories.size - 1) options.add(true) else options.add(false)
                item.options = options
                items.add(item)
            }
            return items
        }

        @JvmStatic
        fun launchCategoryScreen(context: Context?, category: Category?) {
            val i = Intent(context, CategoryScreenActivity::class.java)
            i.putExtra(EXTRA_ID, category!!.id)
            i.putExtra(EXTRA_NAME, category.name)
            // These two extras use the fallback getters, so they are never null.
            i.putExtra(EXTRA_COLLECTION_NAME, category.collectionnName)
            i.putExtra(EXTRA_SUBCATEGORIESNAME, category.subCategorieesName)
            // This flag lets startActivity work from a context that is not an Activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra(EXTRA_SUBTITLE, category.subTitle)
            i.putExtra(EXTRA_ANCESTORS_PATH, category.ancestorsDisplayText)
            context!!.startActivity(i)
        }

        /** Launches the CategoryScreen with details of only ID. Strings are not mandatory.
         * @param context The Context
         * @param categoryId Category ID
         * @param categoryName Optional name
         * @param categoryAncestors Optional ancestors path */
        fun launchChildCategoryScreen(context: Context?, categoryId: Int, categoryName: String?, categoryAncestors: String?) {
            // Sets no new-task flag and no collection, subcategories or subtitle extras, so the
            // screen finds those absent. The context must be non-null.
            val i = Intent(context, CategoryScreenActivity::class.java)
            i.putExtra(EXTRA_ID, categoryId)
            i.putExtra(EXTRA_NAME, categoryName)
            i.putExtra(EXTRA_ANCESTORS_PATH, categoryAncestors)
            context!!.startActivity(i)
        }
    }
}
