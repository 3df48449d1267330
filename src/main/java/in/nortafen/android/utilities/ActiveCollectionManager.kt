package `in`.nortafen.android.utilities

import `in`.nortafen.android.models.Collection

import java.util.ArrayList

object ActiveCollectionManager {

    var TAG = "ActiveCOLManager"

    //active collections array holds the reference to all active collections
    //the reference to any object is stored in this array and the other object can reuse these references by index.
    private var activeCollections: MutableList<Collection?>? = null

    //the Constant to pass as key to the Intent Extras to get the index from the bundle
    @JvmField
    var EXTRA_ACTIVE_COLLECTION_INDEX = "activeIndex"

    //function to get a collection from an index.
    @JvmStatic
    fun getCollection(index: Int): Collection? {
        // Any index outside 0 until size, or any index before the first add, yields null instead
        // of throwing.
        return if (activeCollections != null && index < activeCollections!!.size && index >= 0) {
            activeCollections!![index]
        } else null

    }

    //pass the Collection to add
    //returns an index
    @JvmStatic
    fun addNewActiveCollection(collection: Collection?): Int {

        // The list is created lazily on the first add, so reads before that see null.
        if (activeCollections == null) {
            activeCollections = ArrayList()
        }

        activeCollections!!.add(collection)

        // Indices are never reused: each add appends, so the first collection gets 0, the third
        // gets 2.
        return activeCollections!!.size - 1
    }
}
