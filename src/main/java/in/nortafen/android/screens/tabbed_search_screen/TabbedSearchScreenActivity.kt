/*
 * Runs a three-tab search screen in which one query is sent to a fragment per tab (courses,
 * collections and categories), and each tab's title shows its result count. onCreate binds the
 * views, wires the listeners, attaches the pager and then reads the launch intent. A query passed
 * in the intent waits until the tab fragments report that their views exist, then goes through
 * onGoClicked. That method calls onQueryUpdated, which resets the count map and tells every
 * registered fragment to reload. The fragments call back through onFirstPageReceived, onCallFailed
 * and the registration methods; these update the shared maps and flags and the action button
 * beside the search box.
 */
package `in`.nortafen.android.screens.tabbed_search_screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import `in`.nortafen.android.R
import `in`.nortafen.android.screens.tabbed_search_screen.TabbedSearchScreenActivity.SearchTabType.Companion.getTypeForID
import `in`.nortafen.android.utilities.ForTrainerUtil

import java.util.EnumMap

import kotlin.jvm.JvmStatic

/**
 * Holds the state shared with the tab fragments; they register themselves and report results
 * through the public methods here.
 */
class TabbedSearchScreenActivity : AppCompatActivity() {
    /**
     * Set by onCallFailed so that onGoClicked sends the same query again instead of treating it as
     * already shown.
     */
    private var wasCallFailed = false
    /**
     * Counts onFragmentViewCreated calls; the requested query runs only when this equals the
     * pager's page count.
     */
    private var preparedFragmentCount = 0
    /**
     * True from the moment a query is sent until its first result report is accepted, so each
     * query applies counts and switches tabs only once.
     */
    private var isFirstReportingPending = true
    /**
     * Records the tab that was on screen when the latest query was sent.
     */
    var trackableType: SearchTabType? = null
    /**
     * Tab fragments keyed by tab type, filled lazily by registerTabbedFragment.
     */
    private var tabFragmentHashMap: EnumMap<SearchTabType, TabbedSearchScreenTabbedSearchFragment>? =
        null
    /**
     * Result count per tab; -1 means the count for the current query has not arrived yet.
     */
    private var tabResultCountHashMap: EnumMap<SearchTabType, Int>? = null
    /**
     * Trimmed text of the last query that was sent; reports for any other text are ignored.
     */
    var activeSearchText: String? = null
    /**
     * Marks that the intent carried a query that must run once all tab fragments are ready.
     */
    private var queryRequested = false
    /**
     * Reset to true for each query, and cleared once the reported tab returns results.
     */
    var isNeedToTrackHistory = true

    // LOCK ON TAB OPTION
    private var lockOnTabScroll = false
    /**
     * Tab named in the intent, or null when the intent named no tab.
     */
    private var requestedSearchType: SearchTabType? = null

    // Fragment containment
    private var overlayFrameLayout: FrameLayout? = null

    // View Pager
    private var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var pagerAdapter: PagerAdapter? = null

    // Views
    var appbar: AppBarLayout? = null
    private var relativeAppbar: RelativeLayout? = null

    // Tab holder
    private var relativeTabHolder: RelativeLayout? = null

    // Up
    private var imageViewUp: ImageView? = null

    // Query Box
    var editTextSearch: EditText? = null

    // Option Holder
    private var relativeOptionHolder: RelativeLayout? = null
    private var textViewActionSearch: TextView? = null
    private var progressbarAction: ProgressBar? = null
    private var imageViewActionClearQuery: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabbed_search_screen_activity)
        bindViews()
        setClickListeners()
        // The adapter must be attached here, before readIntent sets the pager's current item.
        prepareViewPager()
        readIntent()
    }

    /**
     * Applies the optional tab and query extras; the query itself is sent later, from
     * onFragmentViewCreated.
     */
    private fun readIntent() {
        val requestedTabName = intent.getStringExtra(EXTRA_REQUESTED_TAB_NAME)
        if (requestedTabName != null) {
            // Any unknown name maps to TAB_COURSES, so a bad extra still opens the first tab.
            requestedSearchType = SearchTabType.getTypeForName(
                intent.getStringExtra(
                    EXTRA_REQUESTED_TAB_NAME
                )
            )
            viewPager!!.currentItem = requestedSearchType!!.value
            editTextSearch!!.hint = "Search " + requestedSearchType!!.tabName + "..."
            lockOnTabScroll = true
        }
        // Always runs, so the tabs and pager stay hidden until the first query is sent.
        freezeScrolling()
        val requestedQuery = intent.getStringExtra(EXTRA_REQUESTED_QUERY)
        // A blank query such as "   " counts as no query, so the keyboard opens instead.
        if (requestedQuery != null && requestedQuery.trim { it <= ' ' }.length > 0) {
            queryRequested = true
            // Setting the text fires the TextWatcher, which shows the Go button.
            editTextSearch!!.setText(intent.getStringExtra(EXTRA_REQUESTED_QUERY))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        } else {
            setActionOption(SearchAction.NONE)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            openKeyboard()
        }
    }

    private fun bindViews() {
        appbar = findViewById<View>(R.id.appbar) as AppBarLayout
        relativeAppbar = findViewById<View>(R.id.relative_appbar) as RelativeLayout
        imageViewUp = findViewById<View>(R.id.imageView_up) as ImageView
        editTextSearch = findViewById<View>(R.id.editText_search) as EditText
        relativeOptionHolder = findViewById<View>(R.id.relative_optionHolder) as RelativeLayout
        textViewActionSearch = findViewById(R.id.textView_action_search)
        progressbarAction = findViewById<View>(R.id.progressbar_action) as ProgressBar
        imageViewActionClearQuery = findViewById<View>(R.id.imageView_action_clearQuery) as ImageView
        tabLayout = findViewById<View>(R.id.tabLayout) as TabLayout
        viewPager = findViewById<View>(R.id.viewPager) as ViewPager
        relativeTabHolder = findViewById<View>(R.id.relative_tabHolder) as RelativeLayout
        overlayFrameLayout = findViewById<View>(R.id.overlayFrameLayout) as FrameLayout
    }

    /**
     * Up goes back, Go sends the query and the clear icon empties the box; typing decides which
     * action button shows.
     */
    private fun setClickListeners() {
        imageViewUp!!.setOnClickListener { onBackPressed() }
        textViewActionSearch!!.setOnClickListener { onGoClicked() }
        imageViewActionClearQuery!!.setOnClickListener { clearQuery() }
        editTextSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Whitespace-only text hides the action button, and anything else shows Go.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.toString().trim { it <= ' ' }.length == 0) {
                    setActionOption(SearchAction.NONE)
                } else {
                    setActionOption(SearchAction.ACTION_GO)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        addKeyBoardSearchAction()
    }

    private fun addKeyBoardSearchAction() {
        // Handles the keyboard's search key; returning true consumes it, and any other action
        // falls through as false.
        editTextSearch!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (editTextSearch!!.text.toString()
                        .trim { it <= ' ' }.length > 0
                ) {
                    onGoClicked()
                } else {
                    Toast.makeText(
                        baseContext,
                        "Enter a valid search term.", Toast.LENGTH_SHORT
                    ).show()
                    // Clearing whitespace-only text also hides the action button through the
                    // TextWatcher.
                    editTextSearch!!.setText("")
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Sends the trimmed query unless it is blank, already shown without a failure, or the
     * ForTrainerUtil check returns false.
     */
    private fun onGoClicked() {
        if (editTextSearch!!.text.toString().trim { it <= ' ' }.length > 0) {
            val query = editTextSearch!!.text.toString().trim { it <= ' ' }
            // Repeating a query that succeeded only dismisses the keyboard; nothing is reloaded.
            if (query == activeSearchText && !wasCallFailed) {
                hideKeyBoard()
                setActionOption(SearchAction.CLEAR_QUERY)
            } else if (ForTrainerUtil.isDataAdapterOn(this, null)) {
                wasCallFailed = false
                activeSearchText = query
                // Writes the trimmed text back and puts the cursor at its end, so "  java "
                // becomes "java".
                editTextSearch!!.setText(query)
                editTextSearch!!.setSelection(query.length)
                onQueryUpdated()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.error_connection_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(this, "Enter a valid term.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resets all per-query state, then asks every registered fragment to reload.
     */
    private fun onQueryUpdated() {
        trackableType = getTypeForID(viewPager!!.currentItem)
        isNeedToTrackHistory = true
        isFirstReportingPending = true
        hideKeyBoard()
        // Shows the tabs and pager and hides the single-tab overlay from freezeScrolling.
        unfreezeScrolling()
        setActionOption(SearchAction.PROCESSING)
        // Must run before refreshTabTitles so that every title shows "(~~)" while the query loads.
        refreshTabResultCountMap()
        refreshTabTitles()
        if (tabFragmentHashMap != null) {
            for (i in 0 until pagerAdapter!!.count) {
                // Tabs whose fragment has not registered yet are skipped.
                tabFragmentHashMap!![getTypeForID(i)]?.onQueryUpdated()
            }
        }
    }

    /**
     * trimIndent turns each template into two lines: a count of 12 on courses gives
     * "courses\n(12)", and -1 gives "courses\n(~~)".
     */
    private fun refreshTabTitles() {
        if (tabResultCountHashMap == null) {
            return
        }
        for (i in 0 until pagerAdapter!!.count) {
            val count = tabResultCountHashMap!![getTypeForID(i)]
            if (count != null) {
                if (count > -1) {
                    tabLayout!!.getTabAt(i)!!
                        .text = """
     ${getTypeForID(i).tabName}
     ($count)
     """.trimIndent()
                } else {
                    tabLayout!!.getTabAt(i)!!.text =
                        """
     ${getTypeForID(i).tabName}
     (~~)
     """.trimIndent()
                }
            }
        }
    }

    /**
     * Creates the map on first use and marks all three tabs unknown with -1.
     */
    private fun refreshTabResultCountMap() {
        if (tabResultCountHashMap == null) {
            tabResultCountHashMap = EnumMap(SearchTabType::class.java)
        }
        for (i in 0 until pagerAdapter!!.count) {
            tabResultCountHashMap!![getTypeForID(i)] = -1
        }
    }

    /**
     * Hides the tabs and pager; when a tab was requested, shows only that tab's fragment, marked
     * as an overlay.
     */
    private fun freezeScrolling() {
        tabLayout!!.visibility = View.GONE
        viewPager!!.visibility = View.INVISIBLE
        if (requestedSearchType != null) {
            val fragment = TabbedSearchScreenTabbedSearchFragment
                .newInstance(requestedSearchType!!.value)
            fragment.isOverlayFragment = true
            val fragmentTransaction = supportFragmentManager
                .beginTransaction()
            fragmentTransaction.replace(R.id.overlayFrameLayout, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Undoes freezeScrolling; after this the overlay stays hidden for later queries.
     */
    private fun unfreezeScrolling() {
        tabLayout!!.visibility = View.VISIBLE
        viewPager!!.visibility = View.VISIBLE
        overlayFrameLayout!!.visibility = View.GONE
    }

    private fun prepareViewPager() {
        pagerAdapter = PagerAdapter(supportFragmentManager)
        viewPager!!.adapter = pagerAdapter
        // With three pages and a limit of 3, every page stays alive, since no page is more than
        // two away from another.
        viewPager!!.offscreenPageLimit = 3
        tabLayout!!.setupWithViewPager(viewPager)
    }

    /**
     * A second registration for the same type replaces the first.
     */
    fun registerTabbedFragment(
        tabbedSearchScreenTabbedSearchFragment: TabbedSearchScreenTabbedSearchFragment,
        searchTabType: SearchTabType
    ) {
        if (tabFragmentHashMap == null) {
            tabFragmentHashMap = EnumMap(SearchTabType::class.java)
        }
        tabFragmentHashMap!![searchTabType] = tabbedSearchScreenTabbedSearchFragment
    }

    /**
     * Focuses the search box and asks for the soft keyboard.
     */
    private fun openKeyboard() {
        editTextSearch!!.findFocus()
        editTextSearch!!.requestFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editTextSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hides the keyboard with both flags, then drops focus from the search box.
     */
    private fun hideKeyBoard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager
            .hideSoftInputFromWindow(editTextSearch!!.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        inputMethodManager
            .hideSoftInputFromWindow(
                editTextSearch!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        editTextSearch!!.clearFocus()
    }

    /**
     * Empties the box, which hides the action button through the TextWatcher, and reopens the
     * keyboard.
     */
    private fun clearQuery() {
        editTextSearch!!.setText("")
        openKeyboard()
    }

    /**
     * At most one of Go, progress and clear is visible; NONE leaves all three hidden.
     */
    private fun setActionOption(action: SearchAction) {
        hideAllOptions()
        when (action) {
            SearchAction.NONE -> {
            }
            SearchAction.ACTION_GO -> {
                textViewActionSearch!!.visibility = View.VISIBLE
            }
            SearchAction.PROCESSING -> {
                progressbarAction!!.visibility = View.VISIBLE
            }
            SearchAction.CLEAR_QUERY -> {
                imageViewActionClearQuery!!.visibility = View.VISIBLE
            }
        }
    }

    private fun hideAllOptions() {
        textViewActionSearch!!.visibility = View.GONE
        progressbarAction!!.visibility = View.GONE
        imageViewActionClearQuery!!.visibility = View.GONE
    }

    /**
     * Accepts only the first report for the current query; a report for a stale query changes no
     * counts.
     */
    fun onFirstPageReceived(
        activeQuery: String,
        activeSearchType: SearchTabType?,
        coursesCount: Int,
        collectionsCount: Int,
        categoriesCount: Int,
        usersCount: Int,
        organizationsCount: Int
    ) {
        // Both maps must be filled by now: the count map comes from onQueryUpdated, and every
        // tab's fragment must be registered for the loop below.
        if (isFirstReportingPending && activeQuery == activeSearchText) {
            isFirstReportingPending = false
            // A report for an older query is skipped here, so the pending flag waits for the
            // current query's report.
            if (activeQuery == activeSearchText) {
                tabResultCountHashMap!![SearchTabType.TAB_COURSES] = coursesCount
                tabResultCountHashMap!![SearchTabType.TAB_COLLECTIONS] = collectionsCount
                tabResultCountHashMap!![SearchTabType.TAB_CATEGORIES] = categoriesCount
            }
            // Gives every tab fragment the same count map.
            for (i in 0 until pagerAdapter!!.count) {
                tabFragmentHashMap!![getTypeForID(i)]!!
                    .onResultCountReceived(tabResultCountHashMap!!)
            }
            refreshTabTitles()
            setActionOption(SearchAction.CLEAR_QUERY)
            // Once locked, the pager is never moved automatically; a tab from the intent locks it
            // from the start.
            if (lockOnTabScroll) {
                editTextSearch!!.hint = "Search...."
            } else {
                // The first query can move the pager: if the current tab has 0 results, it jumps
                // to the first tab with results, so counts of 0, 0 and 5 move it to categories.
                lockOnTabScroll = true
                editTextSearch!!.hint = "Search...."
                val index = viewPager!!.currentItem
                if (tabResultCountHashMap!![getTypeForID(index)]!! <= 0) {
                    for (i in 0 until pagerAdapter!!.count) {
                        if (tabResultCountHashMap!![getTypeForID(i)]!! > 0) {
                            viewPager!!.currentItem = i
                            break
                        }
                    }
                }
            }
        }
        // Checked on every call, not only the first, so the flag clears on whichever report shows
        // results for its tab.
        if (isNeedToTrackHistory &&
            tabResultCountHashMap!![activeSearchType]!! > 0
        ) {
            isNeedToTrackHistory = false
        }
    }

    /**
     * Sends the intent's query once, exactly when the count reaches the page count (3).
     */
    fun onFragmentViewCreated(activeSearchType: SearchTabType?) {
        preparedFragmentCount++
        if (preparedFragmentCount == pagerAdapter!!.count) {
            if (queryRequested) {
                onGoClicked()
                queryRequested = false
            }
        }
    }

    /**
     * Lets onGoClicked send the same text again, and shows Go again.
     */
    fun onCallFailed() {
        wasCallFailed = true
        setActionOption(SearchAction.ACTION_GO)
    }

    fun scrollToTabType(tabType: SearchTabType) {
        // Any failure to switch pages is printed and ignored.
        try {
            viewPager!!.currentItem = tabType.value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selecting everything lets the next typed text replace the whole query.
     */
    fun onEditQueryRequested() {
        editTextSearch!!.selectAll()
        openKeyboard()
    }

    /**
     * Which control shows in the option holder beside the search box.
     */
    enum class SearchAction {
        ACTION_GO, PROCESSING, CLEAR_QUERY, NONE
    }

    /**
     * value is the pager position and the key used by getTypeForID; tabName is used for intent
     * matching and tab labels.
     */
    enum class SearchTabType(val value: Int, var tabName: String) {
        TAB_COURSES(0, COURSES_TAB_NAME),
        TAB_COLLECTIONS(1, COLLECTIONS_TAB_NAME),
        TAB_CATEGORIES(2, CATEGORIES_TAB_NAME);

        companion object {
            /**
             * Null or unrecognized names fall back to TAB_COURSES.
             */
            fun getTypeForName(name: String?): SearchTabType {
                if (name != null) {
                    when (name) {
                        COURSES_TAB_NAME -> {
                            return TAB_COURSES
                        }
                        COLLECTIONS_TAB_NAME -> {
                            return TAB_COLLECTIONS
                        }
                        CATEGORIES_TAB_NAME -> {
                            return TAB_CATEGORIES
                        }
                    }
                }
                // Reached for null or any name other than the three tab names.
                return TAB_COURSES
            }

            /**
             * Positions other than 1 or 2, including negative ones, give TAB_COURSES.
             */
            @JvmStatic
            fun getTypeForID(id: Int): SearchTabType {
                return when (id) {
                    1 -> {
                        TAB_COLLECTIONS
                    }
                    2 -> {
                        TAB_CATEGORIES
                    }
                    else -> {
                        TAB_COURSES
                    }
                }
            }
        }
    }

    /**
     * Only the current page's fragment is moved to the resumed state; the others stay started.
     */
    inner class PagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Builds a new fragment for the position; the fragment manager reuses fragments it already
         * holds.
         */
        override fun getItem(position: Int): Fragment = TabbedSearchScreenTabbedSearchFragment
            .newInstance(getTypeForID(position).value)

        /**
         * Must match the three SearchTabType entries, since positions are turned into types with
         * getTypeForID.
         */
        override fun getCount(): Int = 3

        /**
         * The trailing newline is only a placeholder; refreshTabTitles replaces the titles once a
         * query runs.
         */
        override fun getPageTitle(position: Int): CharSequence = getTypeForID(position).tabName + "\n"
    }

    /**
     * Intent extra keys and tab names; a caller's tab extra must equal one of these names to be
     * matched.
     */
    companion object {
        const val EXTRA_REQUESTED_TAB_NAME = "requestedTab"
        const val EXTRA_REQUESTED_QUERY = "requestedQuery"
        const val COURSES_TAB_NAME = "courses"
        const val COLLECTIONS_TAB_NAME = "collections"
        const val CATEGORIES_TAB_NAME = "categories"
    }
}
