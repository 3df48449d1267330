/*
 * Shows a tabbed, searchable list screen whose tabs depend on an integer screen type in the
 * launching intent. onCreate turns the intent into a list of TabType entries, builds a pager
 * adapter that makes one ViewAllProductSearchableListFragment per tab, then sets up the title and
 * search header. A submitted query is stored in activeQuery, per-tab counts are reset and each
 * registered fragment is asked to search again. Tabs report first-page sizes through
 * onTabFirstPageFetched, which labels the tab with the count and, once every tab has answered,
 * leaves an empty tab. The companion's open helpers build the intents read here.
 */
package `in`.nortafen.android.screens.view_all_product_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.ViewAllListScreenActivityBinding
import `in`.nortafen.android.models.Category
import `in`.nortafen.android.views.CustomAppBar
import java.util.ArrayList
import java.util.EnumMap

class ViewAllProductScreenActivity : AppCompatActivity() {
    private lateinit var binding: ViewAllListScreenActivityBinding
    var pagerAdapter: androidx.viewpager.widget.PagerAdapter? = null
    /**
     * Set once from EXTRA_SCREEN_TYPE by readCurrentScreenMode; it drives both the tab list in
     * readIntent and the title text in setTitleSubtitle.
     */
    private var currentScreenType: ScreenType? = null
    private var userFullName: String? = null
    private var categoryName: String? = null

    @JvmField
    var categoryID = 0

    var collectionID = 0

    private var categoryCollectionName: String? = null

    /**
     * Used as the title of CATEGORY_CHILD_CATEGORIES tabs and screens; readCategory puts this
     * default back whenever the extra is missing or empty.
     */
    var categorySubcategoriesName: String? = "Subcategories"

    //view all product search fields
    private var viewAllProductSearchableListFragments: MutableList<ViewAllProductSearchableListFragment>? = null

    @JvmField
    var userID = 0

    @JvmField
    var activeQuery: String? = null

    /**
     * Ordered tab list built by readIntent; the index here is the pager position and the tab
     * index, which lets count updates find their tab.
     */
    @JvmField
    var activeTabTypes: MutableList<TabType>? = null
    /**
     * Holds the TabType id to open first, with -1 meaning no choice, in which case the pager stays
     * on position 0.
     */
    private var landingTabID = -1
    /**
     * Maps every active tab to its last reported entry count; prepareHashMap and refreshHashMap
     * reset each entry to 0, so lookups in scrollToNotBlankScreen always find a value.
     */
    private var tabResultCountHashMap: EnumMap<TabType, Int>? = null
    private var totalTabsCount = 0
    /**
     * Counts calls to onTabFirstPageFetched since the last reset, not distinct tabs, so a tab that
     * reports twice is counted twice.
     */
    private var resultReportedTabsCount = 0

    /**
     * Only the CATEGORY_MASTER_SEARCH branch writes it, and it writes false; when true, the cancel
     * option is never offered and search starts active.
     */
    var searchOnly: Boolean? = false
    private var hideSearchBar = false

    private lateinit var customAppBar: CustomAppBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order below matters: the app bar wrapper must exist before initialSetup sets its
        // title, and readIntent must fill activeTabTypes before the adapter reads it for count and
        // titles.
        binding = ViewAllListScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        customAppBar = CustomAppBar(findViewById(R.id.relativeCustomAppbar))
        readIntent()
        setupPagerAdapter()
        initialSetup()
    }

    private fun setupPagerAdapter() {

        pagerAdapter = PagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        // With more than one tab, offscreenPageLimit equal to the tab count keeps every page
        // created, so each tab fragment can exist and report its count without being visited. With
        // one tab the strip is hidden, and the count-label code later skips it because it checks
        // the strip's visibility.
        if (activeTabTypes!!.size > 1) {
            binding.viewPager.offscreenPageLimit = activeTabTypes!!.size
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else if (activeTabTypes!!.size == 1) {
            binding.tabLayout.visibility = View.GONE
        } else {

            // An empty list happens when the screen type matches no branch in readIntent, for
            // example HOME_EVENTS.
            Toast.makeText(this, "No active tab found", Toast.LENGTH_SHORT).show()
        }
    }

    fun readIntent() {
        readCurrentScreenMode()
        readLandingTabID()

        // A fresh list on each call, so calling readIntent again replaces the tabs instead of
        // adding to them.
        activeTabTypes = ArrayList()

        when (currentScreenType) {
            // Each branch reads whichever extras its screen needs and adds its tabs in display
            // order; the master search screen gets three tabs, every other case gets one.
            ScreenType.CATEGORY_MASTER_SEARCH -> {
                searchOnly = false
                readCategory()
                activeTabTypes!!.add(TabType.CATEGORY_COLLECTIONS)
                activeTabTypes!!.add(TabType.CATEGORY_COURSES)
                activeTabTypes!!.add(TabType.CATEGORY_DESCENDANT_CATEGORIES)
            }
            ScreenType.CATEGORY_ALL_CHILD_CATEGORY -> {
                hideSearchBar = true
                readCategory()
                activeTabTypes!!.add(TabType.CATEGORY_CHILD_CATEGORIES)
            }
            ScreenType.CATEGORY_ALL_COURSES -> {
                readCategory()
                activeTabTypes!!.add(TabType.CATEGORY_COURSES)
            }
            ScreenType.CATEGORY_ALL_COLLECTION -> {
                readCategory()
                activeTabTypes!!.add(TabType.CATEGORY_COLLECTIONS)
            }
            ScreenType.USER_FAVOURITE_CATEGORIES -> {
                readUser()
                activeTabTypes!!.add(TabType.USER_FAVOURITE_CATEGORIES)
            }
            ScreenType.HOME_COLLECTIONS -> activeTabTypes!!.add(TabType.HOME_COLLECTIONS)
            ScreenType.HOME_COURSES -> activeTabTypes!!.add(TabType.HOME_COURSES)
            ScreenType.RECENT_COURSES -> {
                readCategory()
                activeTabTypes!!.add(TabType.RECENT_COURSES)
            }
            ScreenType.FEATURED_COURSES -> {
                readCategory()
                activeTabTypes!!.add(TabType.FEATURED_COURSES)
            }
            ScreenType.EXPANDED_CATEGORY -> {
                readCategory()
                activeTabTypes!!.add(TabType.EXPANDED_HOME_CATEGORY)
            }
            ScreenType.COURSES_OF_COLLECTIONS -> {
                readCategory()
                activeTabTypes!!.add(TabType.COURSES_OF_COLLECTIONS)
            }
            else -> {}
        }
        // Must run after the tabs are chosen, because it sizes the count map and totalTabsCount
        // from activeTabTypes.
        prepareHashMap()
    }


    private fun readLandingTabID() {

        landingTabID = intent.getIntExtra(EXTRA_LANDING_TAB, -1)
    }

    private fun scrollToLandingScreen() {
        try {
            // Every tab is checked and the last one whose id matches wins; exceptions are printed
            // and ignored, so a bad landing id leaves the pager where it was.
            if (landingTabID != -1) {
                for (i in activeTabTypes!!.indices) {
                    if (activeTabTypes!![i].id == landingTabID) {
                        binding.viewPager.currentItem = i
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun prepareHashMap() {
        totalTabsCount = activeTabTypes!!.size
        tabResultCountHashMap = EnumMap(TabType::class.java)

        for (type in activeTabTypes!!) {
            tabResultCountHashMap!![type] = 0
        }
    }

    /**
     * Called before a new query runs: labels become the title with a "(~~)" line under it, for
     * example "Courses" then "(~~)", until each tab reports again, and the report counter and
     * counts go back to zero.
     */
    private fun refreshHashMap() {
        resultReportedTabsCount = 0
        if (binding.tabLayout.visibility == View.VISIBLE) {
            for (i in activeTabTypes!!.indices) {

                val tab: TabLayout.Tab = binding.tabLayout.getTabAt(i)!!
                tab.text = """
                            ${pagerAdapter!!.getPageTitle(i)}
                            (~~)
                            """.trimIndent()
            }
        }
        for (type in activeTabTypes!!) {
            tabResultCountHashMap!![type] = 0
        }
    }

    /**
     * Stores the count for one tab and rewrites its label as two lines, title then count; for
     * "Collections" with 12 entries the tab reads "Collections" over "(12)". Labels change only
     * while the strip is visible.
     */
    fun onTabFirstPageFetched(tabType: TabType, entriesCount: Int) {

        tabResultCountHashMap!![tabType] = entriesCount
        resultReportedTabsCount += 1
        if (binding.tabLayout.visibility == View.VISIBLE) {
            for (i in activeTabTypes!!.indices) {
                if (activeTabTypes!![i] == tabType) {

                    val tab: TabLayout.Tab = binding.tabLayout.getTabAt(i)!!
                    tab.text = """
                                ${pagerAdapter!!.getPageTitle(i)}
                                ($entriesCount)
                                """.trimIndent()
                }
            }
        }
        // Jumping only happens after as many reports as there are tabs and never on a single-tab
        // screen, which has no other tab to move to.
        if (resultReportedTabsCount == totalTabsCount && totalTabsCount != 1) {
            scrollToNotBlankScreen()
        }
    }

    /**
     * Stays put if the current tab has entries; otherwise it selects the first tab in list order
     * with a count above zero. With counts Collections 0, Courses 5, Categories 3 and the pager on
     * Collections, it moves to Courses. If all are zero it stays and shows a toast.
     */
    private fun scrollToNotBlankScreen() {
        val currentTabType: TabType? = activeTabTypes!!.get(binding.viewPager.currentItem)
        val entriesCount: Int = tabResultCountHashMap!!.get(currentTabType)!!
        if (entriesCount > 0) return
        for (i in activeTabTypes!!.indices) {
            val tabType: TabType? = activeTabTypes!!.get(i)
            val count: Int = tabResultCountHashMap!!.get(tabType)!!
            if (count > 0) {
                binding.viewPager.currentItem = i
                return
            }
        }
        Toast.makeText(this, "No result found.", Toast.LENGTH_SHORT).show()
    }

    private fun readCurrentScreenMode() {
        // A missing extra gives -1, which shows a toast and asks to go back, but execution
        // continues: getTypeForID(-1) falls into its else branch and yields HOME_COLLECTIONS.
        val type = intent.getIntExtra(EXTRA_SCREEN_TYPE, -1)
        if (type == -1) {
            Toast.makeText(this, "No active mode in intent", Toast.LENGTH_SHORT).show()
            onBackPressed()
        }
        currentScreenType = ScreenType.getTypeForID(type)
    }

    private fun initialSetup() {
        setTitleSubtitle()
        setClickListeners()
        addKeyBoardSearchAction()
        // Runs after the adapter is attached in setupPagerAdapter, since setting currentItem needs
        // the pages to exist.
        scrollToLandingScreen()
        if (searchOnly!!) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            activateSearch()
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            deactivateSearch()
        }
        // Only the child-category screen sets hideSearchBar; clearing the scroll flags keeps the
        // app bar from scrolling away, and the search header is removed.
        if (hideSearchBar) {
            val layoutParams = binding.relativeCustomAppbar.layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = 0
            binding.relativeHeaderSearch.visibility = View.GONE
        }
        // Added last, so the setText calls made by deactivateSearch or activateSearch during setup
        // do not fire this watcher.
        addTextChangeListener()
    }

    private fun setTitleSubtitle() {
        var title: String? = ""
        var subTitle: String? = ""
        // Title text depends on the screen type; cases not listed, such as HOME_EVENTS, keep empty
        // title and subtitle.
        when (currentScreenType) {
            ScreenType.CATEGORY_MASTER_SEARCH -> {
                title = categoryName
            }
            ScreenType.COURSES_OF_COLLECTIONS -> {
                title = "Courses"
                subTitle = categoryName
            }
            ScreenType.CATEGORY_ALL_CHILD_CATEGORY -> {
                title = categorySubcategoriesName
                subTitle = categoryName
            }
            ScreenType.CATEGORY_ALL_COURSES -> {
                title = "Courses"
                subTitle = categoryName
            }
            ScreenType.CATEGORY_ALL_COLLECTION -> {
                title = "Collections"
                subTitle = categoryName
            }
            ScreenType.USER_FAVOURITE_CATEGORIES -> {
                title = "Favourite categories"
                subTitle = userFullName
            }
            ScreenType.HOME_COLLECTIONS -> title = "Collections"
            ScreenType.HOME_COURSES -> title = "Courses"
            ScreenType.FEATURED_COURSES -> title = "Featured"
            ScreenType.RECENT_COURSES -> title = "Recent"
            ScreenType.EXPANDED_CATEGORY -> {
                title = "Courses"
                subTitle = categoryName
            }
            else -> {}
        }
        customAppBar.setDetails(this, title, subTitle)
    }

    private fun addTextChangeListener() {
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Text that is non-blank after trimming shows the go button; empty text shows cancel
            // unless searchOnly is set; text made only of spaces or control characters, such as "
            // ", shows nothing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim { it <= ' ' }.isNotEmpty()) {
                    showSearchOption(SearchOption.GO)
                } else if (s.isEmpty()) {
                    if (!searchOnly!!) showSearchOption(SearchOption.CANCEL) else showSearchOption(SearchOption.NONE)
                } else showSearchOption(SearchOption.NONE)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setClickListeners() {
        binding.viewSearchOverlay.setOnClickListener { activateSearch() }
        binding.imageOptionCancel.setOnClickListener { deactivateSearch() }
        binding.imageOptionGo.setOnClickListener { onGoClicked() }
    }

    private fun onGoClicked() {
        // The trim lambda drops every leading and trailing char at or below a space, so "  java "
        // becomes "java" and "   " is rejected.
        if (binding.editTextSearch.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            activeQuery = binding.editTextSearch.text.toString().trim { it <= ' ' }
            // Writing the trimmed text back fires the text watcher, which shows the go button; the
            // showSearchOption call after it therefore has to come later to replace that with
            // cancel or nothing.
            binding.editTextSearch.setText(activeQuery)
            binding.editTextSearch.setSelection(0, binding.editTextSearch.length())
            if (!searchOnly!!) {
                showSearchOption(SearchOption.CANCEL)
            } else showSearchOption(SearchOption.NONE)
            hideKeyBoard()
            // Counts are reset before fragments are notified, so their fresh reports start from
            // zero and the all-reported check in onTabFirstPageFetched counts this query only.
            refreshHashMap()

            notifyAllSearchableFragmentForQuery()
        } else {
            binding.editTextSearch.setText("")
            Toast.makeText(this, "Enter a valid search term.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each registered fragment is asked to search again; addSearchableFragment only appends, so a
     * fragment added twice is asked twice.
     */
    private fun notifyAllSearchableFragmentForQuery() {
        if (viewAllProductSearchableListFragments != null) {
            for (f in viewAllProductSearchableListFragments!!) {
                f.searchForNewQuery()
            }
        }
    }

    /**
     * clearQuery opens the keyboard, and hideKeyBoard later in this method closes it again, so the
     * screen ends with the keyboard hidden and the field disabled behind the overlay. The
     * fragments are then notified with an empty activeQuery.
     */
    private fun deactivateSearch() {
        clearQuery()
        binding.editTextSearch.isEnabled = false
        binding.editTextSearch.setText("")
        binding.viewSearchOverlay.visibility = View.VISIBLE
        binding.relativeOptionHolder.visibility = View.GONE
        hideKeyBoard()
        activeQuery = ""
        notifyAllSearchableFragmentForQuery()
    }

    /**
     * Tapping the overlay removes it, enables and focuses the field, and shows cancel, or nothing
     * when searchOnly is set.
     */
    private fun activateSearch() {
        binding.viewSearchOverlay.visibility = View.GONE
        openKeyboard()
        binding.editTextSearch.isEnabled = true
        binding.editTextSearch.requestFocus()
        binding.relativeOptionHolder.visibility = View.VISIBLE
        if (!searchOnly!!) {
            showSearchOption(SearchOption.CANCEL)
        } else showSearchOption(SearchOption.NONE)
    }

    /**
     * Each call hides all three options first, so exactly one, or none for NONE, stays visible;
     * the option holder is hidden only for NONE.
     */
    private fun showSearchOption(searchOption: SearchOption) {
        hideAllSearchOptions()
        when (searchOption) {
            SearchOption.GO -> {
                binding.relativeOptionHolder.visibility = View.VISIBLE
                binding.imageOptionGo.visibility = View.VISIBLE
            }
            SearchOption.CANCEL -> {
                binding.relativeOptionHolder.visibility = View.VISIBLE
                binding.imageOptionCancel.visibility = View.VISIBLE
            }
            SearchOption.PROGRESS -> {
                binding.relativeOptionHolder.visibility = View.VISIBLE
                binding.searchProgress.visibility = View.VISIBLE
            }
            SearchOption.NONE -> {
                binding.relativeOptionHolder.visibility = View.GONE
            }
        }
    }

    private fun hideAllSearchOptions() {
        binding.imageOptionCancel.visibility = View.GONE
        binding.imageOptionGo.visibility = View.GONE
        binding.searchProgress.visibility = View.GONE
    }

    private fun addKeyBoardSearchAction() {
        // Only the keyboard's search action is consumed by returning true; other actions return
        // false and keep their default handling. Valid text goes through onGoClicked, the same
        // path as the go button.
        binding.editTextSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.editTextSearch.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    onGoClicked()
                } else {
                    Toast.makeText(baseContext, "Enter a valid search term.", Toast.LENGTH_SHORT).show()
                    binding.editTextSearch.setText("")
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun clearQuery() {
        binding.editTextSearch.setText("")
        openKeyboard()
        binding.editTextSearch.findFocus()
    }

    private fun openKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.editTextSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyBoard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Two hide requests are made with different flags, one after the other, on the search
        // field's window.
        imm.hideSoftInputFromWindow(binding.editTextSearch.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        imm.hideSoftInputFromWindow(binding.editTextSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun readUser() {
        // A missing user id becomes -1 and a missing name becomes null, which then becomes an
        // empty subtitle.
        userID = intent.getIntExtra("extraUserID", -1)
        userFullName = intent.getStringExtra("extraFullName")
    }

    private fun readCategory() {
        // Missing int extras become -1; collectionID is read on every screen that calls this, and
        // only COURSES_OF_COLLECTIONS launches put it in.
        categoryID = intent.getIntExtra(Category.EXTRA_ID, -1)
        categoryName = intent.getStringExtra(Category.EXTRA_NAME)
        categoryCollectionName = intent.getStringExtra("categoryCollectionName")
        categorySubcategoriesName = intent.getStringExtra("subcategoriesName")
        collectionID = intent.getIntExtra("collectionID", -1)
        if (categorySubcategoriesName == null || categorySubcategoriesName!!
                        .isEmpty()
        ) categorySubcategoriesName = "Subcategories"
    }

    enum class SearchOption {
        NONE, PROGRESS, GO, CANCEL
    }

    /**
     * The int value is what the open helpers put in EXTRA_SCREEN_TYPE; getTypeForID reverses it
     * and maps any unknown number to HOME_COLLECTIONS.
     */
    enum class ScreenType(val value: Int) {
        CATEGORY_MASTER_SEARCH(1),
        CATEGORY_ALL_CHILD_CATEGORY(2),
        CATEGORY_ALL_COURSES(3),
        CATEGORY_ALL_COLLECTION(4),
        USER_FAVOURITE_CATEGORIES(5),
        HOME_COURSES(6),
        HOME_COLLECTIONS(7),
        HOME_EVENTS(8),
        RECENT_COURSES(9),
        FEATURED_COURSES(10),
        EXPANDED_CATEGORY(11),
        COURSES_OF_COLLECTIONS(12);

        companion object {
            fun getTypeForID(id: Int): ScreenType {
                return when (id) {
                    1 -> CATEGORY_MASTER_SEARCH
                    2 -> CATEGORY_ALL_CHILD_CATEGORY
                    3 -> CATEGORY_ALL_COURSES
                    4 -> CATEGORY_ALL_COLLECTION
                    5 -> USER_FAVOURITE_CATEGORIES
                    6 -> HOME_COURSES
                    7 -> HOME_COLLECTIONS
                    8 -> HOME_EVENTS
                    9 -> RECENT_COURSES
                    10 -> FEATURED_COURSES
                    11 -> EXPANDED_CATEGORY
                    12 -> COURSES_OF_COLLECTIONS
                    else -> HOME_COLLECTIONS
                }
            }
        }
    }

    /**
     * The id is passed to each tab fragment and matched against EXTRA_LANDING_TAB; the title is
     * the tab label, apart from CATEGORY_CHILD_CATEGORIES, which uses categorySubcategoriesName
     * instead.
     */
    enum class TabType(val id: Int, val title: String) {
        CATEGORY_DESCENDANT_CATEGORIES(1, "Categories"),
        CATEGORY_COURSES(2, "Courses"),
        CATEGORY_COLLECTIONS(3, "Collections"),
        CATEGORY_CHILD_CATEGORIES(4, "Categories"),
        USER_FAVOURITE_CATEGORIES(5, "Categories"),
        HOME_COURSES(6, "Courses"),
        HOME_COLLECTIONS(7, "Collections"),
        HOME_EVENTS(8, "Events"),
        RECENT_COURSES(9, "Recent"),
        FEATURED_COURSES(10, "Featured"),
        EXPANDED_HOME_CATEGORY(11, "Courses"),
        COURSES_OF_COLLECTIONS(12, "Courses");

        companion object {
            @JvmStatic
            fun getTabTypeForID(id: Int): TabType {
                // Unknown ids fall back to HOME_COURSES, so this never fails and never returns
                // null.
                return when (id) {
                    1 -> CATEGORY_DESCENDANT_CATEGORIES
                    2 -> CATEGORY_COURSES
                    3 -> CATEGORY_COLLECTIONS
                    4 -> CATEGORY_CHILD_CATEGORIES
                    5 -> USER_FAVOURITE_CATEGORIES
                    6 -> HOME_COURSES
                    7 -> HOME_COLLECTIONS
                    8 -> HOME_EVENTS
                    9 -> RECENT_COURSES
                    10 -> FEATURED_COURSES
                    11 -> EXPANDED_HOME_CATEGORY
                    12 -> COURSES_OF_COLLECTIONS
                    else -> HOME_COURSES
                }
            }
        }
    }

    /**
     * State-saving pager adapter in which only the visible fragment is moved to resumed; every
     * read goes to the activity's activeTabTypes, so that list must not change after the adapter
     * is attached.
     */
    internal inner class PagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            val tabID = activeTabTypes!![position].id
            // Each page gets its tab id plus the searchOnly, categoryID and collectionID values
            // read from the intent; the query itself is not passed here.
            return ViewAllProductSearchableListFragment.newInstance(tabID, searchOnly!!, categoryID, collectionID)
        }

        override fun getCount(): Int {
            return activeTabTypes!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (activeTabTypes!![position] == TabType.CATEGORY_CHILD_CATEGORIES) {
                categorySubcategoriesName
            } else {
                activeTabTypes!![position].title
            }
        }
    }

    fun addSearchableFragment(fragment: ViewAllProductSearchableListFragment) {
        // The list is created on the first registration and then only appended to.
        if (viewAllProductSearchableListFragments == null) viewAllProductSearchableListFragments = ArrayList()
        viewAllProductSearchableListFragments!!.add(fragment)
    }

    companion object {
        //extras
        var EXTRA_SCREEN_TYPE = "screenType"
        /**
         * Both keys are read in readIntent; EXTRA_LANDING_TAB holds a TabType id, not a pager
         * position.
         */
        var EXTRA_LANDING_TAB = "landingTabType"//id of tab type which has to be set at landing

        //items in category
        fun openCategoryItems(context: Context, categoryID: Int, categoryName: String) {
            val intent = Intent(context, ViewAllProductScreenActivity::class.java)
            // Contexts such as an application context can only start an activity with the new-task
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            //pass screen type for view all product for My Enrollments(Recent)
            if (categoryName == "Recent" || categoryName == "My Enrollments") {
                intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.RECENT_COURSES.value)
            } else {
                intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.FEATURED_COURSES.value)
            }
            intent.putExtra(Category.EXTRA_ID, categoryID)
            intent.putExtra(Category.EXTRA_NAME, categoryName)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openHomeCourses(context: Context) {
            val intent = Intent(context, ViewAllProductScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.HOME_COURSES.value)
            // Home courses has only one tab, so this landing id picks position 0, where the pager
            // already is.
            intent.putExtra(EXTRA_LANDING_TAB, TabType.HOME_COURSES.id)
            context.startActivity(intent)
        }

        //open courses of a collection
        fun openCollectionsCourses(context: Context, categoryID: Int, categoryName: String?, collectionId: Int) {
            val intent = Intent(context, ViewAllProductScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.COURSES_OF_COLLECTIONS.value)
            intent.putExtra(Category.EXTRA_ID, categoryID)
            intent.putExtra(Category.EXTRA_NAME, categoryName)
            // The "collectionID" key must match the one read in readCategory; without it
            // collectionID is -1.
            intent.putExtra("collectionID", collectionId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openCategoryFullSearch(context: Context, categoryID: Int, categoryName: String?, collectionName: String?, subcategoriesName: String?) {
            val intent = Intent(context, ViewAllProductScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.CATEGORY_MASTER_SEARCH.value)
            intent.putExtra(Category.EXTRA_ID, categoryID)
            intent.putExtra(Category.EXTRA_NAME, categoryName)
            intent.putExtra("categoryCollectionName", collectionName)
            intent.putExtra("subcategoriesName", subcategoriesName)
            context.startActivity(intent)
        }

        fun openHomeCategoryCourses(context: Context, categoryID: Int, categoryName: String?, courseName: String?, subcategoriesName: String?) {
            val intent = Intent(context, ViewAllProductScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_SCREEN_TYPE, ScreenType.EXPANDED_CATEGORY.value)
            intent.putExtra(Category.EXTRA_ID, categoryID)
            intent.putExtra(Category.EXTRA_NAME, categoryName)
            // The course name is stored under the same "categoryCollectionName" key that
            // openCategoryFullSearch uses for the collection name.
            intent.putExtra("categoryCollectionName", courseName)
            intent.putExtra("subcategoriesName", subcategoriesName)
            context.startActivity(intent)
        }
    }
}
