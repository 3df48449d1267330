/*
 * Builds the app's main screen: it binds the included layouts, wires the pager, bottom menu and
 * drawer, and then starts two independent network loads, for social links and integrations, plus
 * FCM token registration. All navigation goes through viewPagerParent, so setupViewPager must run
 * before anything that switches tabs, including the routing of launch extras. Launch extras and
 * later intents are routed the same way. A notification is passed to its click handler; an app
 * link is matched against a list of screen parsers and either selects a tab or opens a content
 * screen. Social links are kept twice: the full parsed list, and the item list the adapter holds,
 * which is rebuilt in place on each refresh.
 */
package `in`.nortafen.android.screens.start_screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.AppBarDrawerBinding
import `in`.nortafen.android.databinding.ContentDrawerBinding
import `in`.nortafen.android.databinding.MainScreenBottomNavigationViewBinding
import `in`.nortafen.android.databinding.NavHeaderDrawer1Binding
import `in`.nortafen.android.databinding.StartScreenActivityBinding
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.SocialMediaLink
import `in`.nortafen.android.models.User
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens
import `in`.nortafen.android.models.app_links.data.TmAppLinkAboutUsScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCancellationAndRefundsScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCategoriesScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCategoryShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCollectionShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkContactUsScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCoursePlayerItemShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCoursePlayerSectionShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCoursePlayerShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkCourseShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkExploreScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkHomeScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkNotificationsScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkPostShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkPostsScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkPrivacyPolicyScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkProfileCoursesScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkProfileOrderShowScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkProfileOrdersScreenData
import `in`.nortafen.android.models.app_links.data.TmAppLinkProfileScreenData
import `in`.nortafen.android.models.fcm.TmFcmNotificationClickHandler
import `in`.nortafen.android.models.fcm.TmFirebaseMessagingService
import `in`.nortafen.android.models.fcm.data.TmFcmNotificationBaseData
import `in`.nortafen.android.models.helpers.TmAppStartNavigationHelper
import `in`.nortafen.android.models.integrations.Integration
import `in`.nortafen.android.screens.about_screen.AboutScreenActivity
import `in`.nortafen.android.screens.my_orders_screen.MyOrdersScreenActivity
import `in`.nortafen.android.screens.notification_show_post_screen.NotificationShowForPostScreenActivity
import `in`.nortafen.android.screens.settings_screen.SettingsScreenActivity
import `in`.nortafen.android.utilities.AppStorageAgent
import `in`.nortafen.android.utilities.BottomNavigationViewHelper
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.CurrencyChangeBroadcastReceiver
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.NortaFenMultiDexApplication
import `in`.nortafen.android.utilities.RetrofitHelper
import `in`.nortafen.android.utilities.TMConstants

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home shell: a drawer (profile header, menu, social links) around a pager of tabs driven by
 * the bottom navigation. Tab positions are fixed: 0 home, 1 posts, 2 explore (or the store when
 * R.string.start_screen_store_url is set), 3 notifications, 4 profile; the FCM click handler
 * relies on 1 and 4.
 * Reads the extras that the splash screen and the FCM PendingIntent put: BOOLEAN_APP_LINK_CLICKED
 * with URI_APP_LINK, and BOOLEAN_PUSH_NOTIFICATION_CLICKED with the Bundle
 * BUNDLE_TM_FCM_NOTIFICATION_BASE_DATA holding CUSTOM_TM_FCM_NOTIFICATION_BASE_DATA.
 * While it lives it is the app's currency listener: a country change reloads the tabs that show prices.
 */
class StartScreenActivity : AppCompatActivity(), CurrencyChangeBroadcastReceiver.CurrencyListener {

    companion object {
        /**
         * Each tab constant is at once the menu item id, the menu order and the pager position,
         * which lets menu and pager be mapped onto each other without lookup tables.
         */
        const val TAB_HOME = 0
        const val TAB_POSTS = 1
        const val TAB_EXPLORE = 2
        const val TAB_NOTIFICATIONS = 3
        const val TAB_PROFILE = 4

        // Social links shown in the drawer before the expand arrow is tapped.
        private const val COLLAPSED_SOCIAL_LINKS_COUNT = 4

        /**
         * Opens the home shell as the only screen of a new task, so Back leaves the app.
         */
        @JvmStatic
        fun launchAtTopAndRemoveBackStack(context: Context) {
            // NEW_TASK with CLEAR_TASK removes every existing activity of the task before this one
            // starts; CLEAR_TOP adds nothing further once the task is cleared.
            val intent = Intent(context, StartScreenActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    /**
     * All bindings are assigned in onCreate before any setup method uses them.
     */
    private lateinit var binding: StartScreenActivityBinding
    private lateinit var appBarDrawerBinding: AppBarDrawerBinding
    private lateinit var contentDrawerBinding: ContentDrawerBinding
    private lateinit var bottomNavigationBinding: MainScreenBottomNavigationViewBinding
    private lateinit var navHeaderBinding: NavHeaderDrawer1Binding

    /**
     * Public and nullable, yet set in setupViewPager; the rest of the class reads it with !!, so
     * it must be set before any tab switch.
     */
    var viewPagerParent: ViewPager? = null

    /**
     * Replaced whole when the server answers; it stays empty if the request fails or is skipped.
     */
    private var socialMediaLinks: List<SocialMediaLink> = ArrayList()
    /**
     * The adapter holds this exact list, so it is only cleared and refilled, never reassigned.
     */
    private val socialLinkItems: MutableList<IWRecyclerItem> = ArrayList()
    private var socialLinksAdapter: StartScreenHomeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StartScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The included layouts are bound by their root ids rather than through the outer binding.
        appBarDrawerBinding = AppBarDrawerBinding.bind(findViewById(R.id.app_bar_drawer))
        contentDrawerBinding = ContentDrawerBinding.bind(findViewById(R.id.content_drawer))
        bottomNavigationBinding = MainScreenBottomNavigationViewBinding.bind(findViewById(R.id.navigation))
        // The drawer header is inflated here rather than in XML, and its binding supplies the menu
        // entries used by setupDrawer.
        navHeaderBinding = NavHeaderDrawer1Binding.bind(binding.navView.inflateHeaderView(R.layout.nav_header_drawer1))

        // Order matters: the bottom menu listener, the drawer and the link routing all write to
        // viewPagerParent.
        setupViewPager()
        setupBottomNavigation()
        setupDrawer()
        // The social links and integrations requests finish in any order; each touches only its
        // own views.
        setupSocialMediaLinks()
        fetchHomeIntegrations()
        storeAndSendFcmToken()
        (application as NortaFenMultiDexApplication).setCurrencyListener(this)

        // Only a fresh start acts on the extras; a recreated activity has already handled them.
        if (savedInstanceState == null) {
            // On a fresh start the launch extras decide which tab or screen to show first.
            handleIntentExtras(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent replaces the launch Intent, so later getIntent calls and recreation see
            // the newest extras.
            setIntent(intent)
            handleIntentExtras(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so name, email or photo changes made in other screens show up when
        // the user comes back.
        updateDrawerHeader()
    }

    override fun onDestroy() {
        // A newer home shell may have set itself meanwhile; only this one's own listener is cleared.
        if (CurrencyChangeBroadcastReceiver.sCurrencyListener === this) {
            (application as NortaFenMultiDexApplication).setCurrencyListener(null)
        }
        // The listener is cleared before super.onDestroy, so no currency callback arrives once
        // this activity is being torn down.
        super.onDestroy()
    }

    override fun onCurrencyChange(currencySymbol: String?) {
        // Only fragments currently attached are visited, and one without a view is skipped because
        // there is nothing on screen to reload.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is StartScreenHomeFragment && fragment.view != null) fragment.reloadHomeData()
            if (fragment is StartScreenUserProfileFragment && fragment.view != null) fragment.reloadProfile()
        }
    }

    override fun onBackPressed() {
        // Back first closes the drawer, then returns to the home tab, and only leaves the screen
        // when the home tab is already showing.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (viewPagerParent != null && viewPagerParent!!.currentItem != TAB_HOME) {
            viewPagerParent!!.currentItem = TAB_HOME
        } else {
            super.onBackPressed()
        }
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun isStoreEnabled(): Boolean {
        // An empty string resource means no store, and the third tab is explore.
        return getString(R.string.start_screen_store_url).isNotEmpty()
    }

    private fun setupViewPager() {
        viewPagerParent = contentDrawerBinding.viewpagerParent
        viewPagerParent!!.adapter = StartScreenPagerAdapter(supportFragmentManager)
        // Keeps every tab alive, so switching tabs does not reload them.
        viewPagerParent!!.offscreenPageLimit = 4
        viewPagerParent!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // findItem looks up by id, which equals the position, so a swipe checks the
                // matching menu entry.
                val menuItem = bottomNavigationBinding.navigation.menu.findItem(position)
                // Skipping an already checked item avoids re-setting a state that a menu tap has
                // just set.
                if (menuItem != null && !menuItem.isChecked) {
                    menuItem.isChecked = true
                }
            }
        })
    }

    private fun setupBottomNavigation() {
        val menu = bottomNavigationBinding.navigation.menu
        // Items are added in code, so the menu has exactly five entries whose ids match the pager
        // positions.
        menu.add(Menu.NONE, TAB_HOME, TAB_HOME, R.string.start_screen_tab_home)
            .setIcon(R.drawable.ic_collections_black_24dp)
        menu.add(Menu.NONE, TAB_POSTS, TAB_POSTS, R.string.start_screen_tab_posts)
            .setIcon(R.drawable.ic_image_black_24dp)
        if (isStoreEnabled()) {
            menu.add(Menu.NONE, TAB_EXPLORE, TAB_EXPLORE, R.string.start_screen_tab_store)
                .setIcon(R.drawable.ic_collections_bookmark_white_24dp)
        } else {
            menu.add(Menu.NONE, TAB_EXPLORE, TAB_EXPLORE, R.string.start_screen_tab_explore)
                .setIcon(R.drawable.ic_baseline_format_list_bulleted_24)
        }
        menu.add(Menu.NONE, TAB_NOTIFICATIONS, TAB_NOTIFICATIONS, R.string.start_screen_tab_notifications)
            .setIcon(R.drawable.ic_notification_brand_logo)
        menu.add(Menu.NONE, TAB_PROFILE, TAB_PROFILE, R.string.start_screen_tab_profile)
            .setIcon(R.drawable.imageprofile)
        // Called after all items exist, because it adjusts the items already in the menu.
        BottomNavigationViewHelper.disableActiveIconMode(bottomNavigationBinding.navigation)
        // Returning true marks the tapped item as selected; the page change listener then finds it
        // already checked.
        bottomNavigationBinding.navigation.setOnNavigationItemSelectedListener { item ->
            viewPagerParent!!.currentItem = item.itemId
            true
        }
    }

    /**
     * Every drawer entry closes the drawer first, so the drawer is not left open behind the screen
     * that follows.
     */
    private fun setupDrawer() {
        // Only the generic menu is used; the client-specific menus stay hidden.
        navHeaderBinding.lMenuListHolderBhavinShah.visibility = View.GONE
        navHeaderBinding.lMenuListHolderC2c.visibility = View.GONE
        navHeaderBinding.lMenuListHolderPrabodhamgurukul.visibility = View.GONE
        navHeaderBinding.lMenuListHolder.visibility = View.VISIBLE

        // Tapping the profile header goes to the profile tab rather than opening a separate
        // screen.
        navHeaderBinding.lNavHeaderMain.setOnClickListener {
            closeDrawer()
            viewPagerParent!!.currentItem = TAB_PROFILE
        }
        navHeaderBinding.navMyOrder.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, MyOrdersScreenActivity::class.java))
        }
        navHeaderBinding.navSettings.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, SettingsScreenActivity::class.java))
        }
        navHeaderBinding.navAbout.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, AboutScreenActivity::class.java))
        }
        navHeaderBinding.navShare.setOnClickListener {
            closeDrawer()
            shareApp()
        }
        // The branding row opens in an external browser and leaves the drawer as it is.
        binding.llNortafenBranding.setOnClickListener {
            ForTrainerUtil.openLinkInExternalBrowser(this, getString(R.string.start_screen_powered_by_url))
        }
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun updateDrawerHeader() {
        // With no stored user, the header keeps whatever it last showed, or the layout defaults.
        val user = User.current(this) ?: return
        navHeaderBinding.tvNameProfile.text = user.fullName
        navHeaderBinding.tvEmailProfile.text = user.email
        val profileImageUrl = user.profileImageThumbUrl
        // A missing or empty URL leaves the previous image in place; Picasso loads asynchronously
        // and crops the image to a circle.
        if (profileImageUrl != null && profileImageUrl.isNotEmpty()) {
            Picasso.get().load(profileImageUrl).transform(CircleTransform()).into(navHeaderBinding.imgProfile)
        }
    }

    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The share text is a format string filled with the app name and the package name.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.start_screen_share_app_text, getString(R.string.app_name), packageName)
        )
        startActivity(Intent.createChooser(shareIntent, getString(R.string.start_screen_share_via)))
    }

    private fun setupSocialMediaLinks() {
        // The row stays hidden until a non-empty list arrives, so failure or offline leaves no
        // empty strip.
        binding.llMainSocialLinksHolder.visibility = View.GONE
        binding.rvSocialLinks.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is created before the request so refreshSocialMediaLinksView can notify it
        // when the response comes.
        socialLinksAdapter = StartScreenHomeAdapter(this, socialLinkItems)
        binding.rvSocialLinks.adapter = socialLinksAdapter

        // When isDataAdapterOn reports false, no request is sent and the links are never loaded
        // during this activity's life.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        RetrofitHelper.getRetrofitService(this).getSocialMediaLinks().enqueue(object : Callback<JsonArray> {
            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The JSON array is mapped onto SocialMediaLink through Gson's generic type
                    // token, and the row always starts collapsed.
                    socialMediaLinks = Gson().fromJson(body, object : TypeToken<List<SocialMediaLink>>() {}.type)
                    refreshSocialMediaLinksView(false)
                }
            }

            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                // A failure is only logged; the row stays hidden.
                Log.d(StartScreenActivity::class.simpleName.toString(), "Failed to load social links " + t.message)
            }
        })
    }

    /**
     * Shows the first few social links, or all of them when expanded; the expand arrow is added
     * only when there are more links than fit collapsed.
     */
    fun refreshSocialMediaLinksView(expanded: Boolean) {
        // With six links, collapsed gives four links plus the arrow (five items) and expanded
        // gives six plus the arrow (seven). With three links there are three items and no arrow;
        // with none the row is hidden.
        socialLinkItems.clear()
        val shownLinks = if (expanded) socialMediaLinks else socialMediaLinks.take(COLLAPSED_SOCIAL_LINKS_COUNT)
        for (socialMediaLink in shownLinks) {
            socialLinkItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.SOCIAL_LINK, socialMediaLink))
        }
        if (socialMediaLinks.size > COLLAPSED_SOCIAL_LINKS_COUNT) {
            socialLinkItems.add(IWRecyclerItem(IWRecyclerItem.ItemType.EXPAND_ARROW, null))
        }
        binding.llMainSocialLinksHolder.visibility = if (socialMediaLinks.isEmpty()) View.GONE else View.VISIBLE
        socialLinksAdapter?.notifyDataSetChanged()
    }

    private fun fetchHomeIntegrations() {
        // The chat button stays hidden unless a matching integration arrives.
        appBarDrawerBinding.whatsappChatFloatingActionButton.visibility = View.GONE
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        RetrofitHelper.getRetrofitService(this).fetchHomeIntegrations()
            .enqueue(object : Callback<ArrayList<Integration>> {
                override fun onResponse(call: Call<ArrayList<Integration>>, response: Response<ArrayList<Integration>>) {
                    val integrations = response.body()
                    if (!response.isSuccessful || integrations == null) return
                    // Every matching integration rebinds the click listener, so when there are
                    // several the last one in the list handles the tap.
                    for (integration in integrations) {
                        val whatsAppChatIntegration = integration.whatsappChatIntegration
                        // Only entries whose code is the WhatsApp chat code and that carry their
                        // chat settings show the button.
                        if (integration.code == TMConstants.INTEGRATION_WHATSAPP_CHAT && whatsAppChatIntegration != null) {
                            appBarDrawerBinding.whatsappChatFloatingActionButton.visibility = View.VISIBLE
                            appBarDrawerBinding.whatsappChatFloatingActionButton.setOnClickListener {
                                whatsAppChatIntegration.chatButtonClicked(this@StartScreenActivity)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ArrayList<Integration>>, t: Throwable) {
                    Log.d(StartScreenActivity::class.simpleName.toString(), "Failed to load integrations " + t.message)
                }
            })
    }

    /**
     * Stores the current FCM token under KEY_FCM_TOKEN (the forgot-password OTP calls read it) and
     * registers it for the logged-in user.
     */
    private fun storeAndSendFcmToken() {
        // The catch only covers exceptions thrown while the request is started; a token request
        // that fails later just skips the listener body.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    AppStorageAgent.setSharedStoreString("KEY_FCM_TOKEN", task.result, this)
                    TmFirebaseMessagingService.sendRegistrationToServer(this, task.result)
                }
            }
        } catch (e: IllegalStateException) {
            // Firebase is not set up for this build, so there is no token to store.
            Log.d(StartScreenActivity::class.simpleName.toString(), "FCM unavailable " + e.message)
        }
    }

    private fun handleIntentExtras(intent: Intent) {
        // A notification click wins over an app link when both flags are set.
        if (intent.getBooleanExtra("BOOLEAN_PUSH_NOTIFICATION_CLICKED", false)) {
            val bundle = intent.getBundleExtra("BUNDLE_TM_FCM_NOTIFICATION_BASE_DATA")
            val notificationData: TmFcmNotificationBaseData? =
                bundle?.getParcelable("CUSTOM_TM_FCM_NOTIFICATION_BASE_DATA")
            if (notificationData != null) {
                TmFcmNotificationClickHandler(notificationData, this).execute()
            }
        } else if (intent.getBooleanExtra("BOOLEAN_APP_LINK_CLICKED", false)) {
            // A link that resolves to nothing shows the home tab, while a missing URI changes
            // nothing.
            val uri: Uri? = intent.getParcelableExtra("URI_APP_LINK")
            if (uri != null) {
                val appLinkData = resolveAppLink(uri)
                if (appLinkData != null) {
                    openAppLink(appLinkData)
                } else {
                    viewPagerParent!!.currentItem = TAB_HOME
                }
            }
        }
    }

    /**
     * Returns the first screen data whose path matches the link, with its data read, or null when
     * no screen supports the link.
     */
    private fun resolveAppLink(uri: Uri): TmAppLinkBaseData? {
        // Every parser is built against the same URI; when more than one matches, the earlier one
        // in this list wins, so the order is part of the routing.
        val candidates: List<TmAppLinkBaseData> = listOf(
            TmAppLinkHomeScreenData(uri),
            TmAppLinkPostsScreenData(uri),
            TmAppLinkExploreScreenData(uri),
            TmAppLinkNotificationsScreenData(uri),
            TmAppLinkProfileScreenData(uri),
            TmAppLinkAboutUsScreenData(uri),
            TmAppLinkContactUsScreenData(uri),
            TmAppLinkPrivacyPolicyScreenData(uri),
            TmAppLinkCancellationAndRefundsScreenData(uri),
            TmAppLinkCourseShowScreenData(uri),
            TmAppLinkCoursePlayerShowScreenData(uri),
            TmAppLinkCoursePlayerSectionShowScreenData(uri),
            TmAppLinkCoursePlayerItemShowScreenData(uri),
            TmAppLinkCollectionShowScreenData(uri),
            TmAppLinkCategoriesScreenData(uri),
            TmAppLinkCategoryShowScreenData(uri),
            TmAppLinkPostShowScreenData(uri),
            TmAppLinkProfileCoursesScreenData(uri),
            TmAppLinkProfileOrdersScreenData(uri),
            TmAppLinkProfileOrderShowScreenData(uri)
        )
        // match only tests the path; the data is read from the link only after a parser has won.
        val appLinkData = candidates.firstOrNull { it.match() } ?: return null
        // setData runs only on the chosen parser, so the fields read in openAppLink are set only
        // for that object.
        appLinkData.setData()
        return appLinkData
    }

    /**
     * Opens the screen an app link resolved to: tabs switch here, content screens go through
     * TmAppStartNavigationHelper, and unsupported links leave the home tab shown.
     */
    private fun openAppLink(appLinkData: TmAppLinkBaseData) {
        // Built even for links that only switch tabs.
        val navigationHelper = TmAppStartNavigationHelper(this)
        when (appLinkData.tmAppLinkScreen) {
            TmAppLinkScreens.HOME_SCREEN -> viewPagerParent!!.currentItem = TAB_HOME
            TmAppLinkScreens.POSTS_SCREEN -> viewPagerParent!!.currentItem = TAB_POSTS
            TmAppLinkScreens.EXPLORE_SCREEN -> viewPagerParent!!.currentItem = TAB_EXPLORE
            TmAppLinkScreens.NOTIFICATIONS_SCREEN -> viewPagerParent!!.currentItem = TAB_NOTIFICATIONS
            TmAppLinkScreens.PROFILE_SCREEN, TmAppLinkScreens.PROFILE_COURSES_SCREEN ->
                viewPagerParent!!.currentItem = TAB_PROFILE
            TmAppLinkScreens.PROFILE_ORDERS_SCREEN, TmAppLinkScreens.PROFILE_ORDER_SHOW_SCREEN ->
                startActivity(Intent(this, MyOrdersScreenActivity::class.java))
            TmAppLinkScreens.SETTINGS_SCREEN ->
                startActivity(Intent(this, SettingsScreenActivity::class.java))
            TmAppLinkScreens.ABOUT_US_SCREEN -> openAboutScreen(AboutScreenActivity.Screens.ABOUT_US)
            TmAppLinkScreens.CONTACT_US_SCREEN -> openAboutScreen(AboutScreenActivity.Screens.CONTACT_US)
            TmAppLinkScreens.PRIVACY_POLICY_SCREEN -> openAboutScreen(AboutScreenActivity.Screens.PRIVACY_POLICY)
            TmAppLinkScreens.TERMS_AND_CONDITIONS_SCREEN -> openAboutScreen(AboutScreenActivity.Screens.TERMS_AND_CONDITIONS)
            TmAppLinkScreens.CANCELLATION_AND_REFUNDS_SCREEN -> openAboutScreen(AboutScreenActivity.Screens.CANCELLATION_AND_REFUNDS)
            TmAppLinkScreens.COURSE_SHOW_SCREEN, TmAppLinkScreens.COURSE_PLAYER_SHOW_SCREEN -> {
                // The two screens share one branch and get the slug from either parser type; any
                // other type gives a null slug.
                val courseSlug = when (appLinkData) {
                    is TmAppLinkCourseShowScreenData -> appLinkData.courseSlug
                    is TmAppLinkCoursePlayerShowScreenData -> appLinkData.courseSlug
                    else -> null
                }
                navigationHelper.openCourseScreen(courseSlug, null, null, null, null)
            }
            TmAppLinkScreens.COURSE_PLAYER_SECTION_SHOW_SCREEN -> {
                // Relies on this screen value coming only from the section parser; any other type
                // here would throw at the cast.
                val data = appLinkData as TmAppLinkCoursePlayerSectionShowScreenData
                navigationHelper.openCourseScreen(data.courseSlug, data.sectionId, null, null, null)
            }
            TmAppLinkScreens.COURSE_PLAYER_ITEM_SHOW_SCREEN -> {
                val data = appLinkData as TmAppLinkCoursePlayerItemShowScreenData
                navigationHelper.openCourseScreen(data.courseSlug, data.sectionId, data.itemId, null, null)
            }
            TmAppLinkScreens.COLLECTION_SHOW_SCREEN ->
                navigationHelper.openCollectionScreen((appLinkData as TmAppLinkCollectionShowScreenData).collectionSlug)
            TmAppLinkScreens.CATEGORY_SHOW_SCREEN ->
                navigationHelper.openCategoryScreen((appLinkData as TmAppLinkCategoryShowScreenData).categoriesSlugs)
            // The category list has no screen of its own and is shown through the explore tab.
            TmAppLinkScreens.CATEGORIES_SCREEN -> viewPagerParent!!.currentItem = TAB_EXPLORE
            TmAppLinkScreens.POST_SHOW_SCREEN -> {
                // The post opens above this activity while the pager moves to posts underneath, so
                // Back from the post lands on the posts tab.
                val intent = Intent(this, NotificationShowForPostScreenActivity::class.java)
                intent.putExtra("POST_ID", (appLinkData as TmAppLinkPostShowScreenData).postId)
                startActivity(intent)
                viewPagerParent!!.currentItem = TAB_POSTS
            }
            // Unsupported links end on the home tab, just like links that no parser matches.
            TmAppLinkScreens.UNSUPPORTED_SCREEN -> viewPagerParent!!.currentItem = TAB_HOME
        }
    }

    private fun openAboutScreen(screen: AboutScreenActivity.Screens) {
        val intent = Intent(this, AboutScreenActivity::class.java)
        // The screen is passed as its enum name string, which AboutScreenActivity reads back under
        // the same key.
        intent.putExtra("STRING_ABOUT_AUTO_NAVIGATE_SCREEN", screen.toString())
        startActivity(intent)
    }

    /**
     * One fragment per tab; the explore slot holds the store when a store URL is configured.
     */
    inner class StartScreenPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Must equal the number of tab constants and menu items, since positions are used as menu
         * ids.
         */
        override fun getCount(): Int = 5

        /**
         * The pager asks for each fragment only when none is stored yet for that position. With
         * the offscreen limit of four all five are created, and the store check is read at that
         * moment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                TAB_HOME -> StartScreenHomeFragment()
                TAB_POSTS -> StartScreenPostFragment()
                // The store and explore fragments share slot two, which matches the store or
                // explore label chosen in setupBottomNavigation.
                TAB_EXPLORE -> if (isStoreEnabled()) StartScreenStoreFragment() else StartScreenExploreFragment()
                TAB_NOTIFICATIONS -> StartScreenNotificationFragment()
                else -> StartScreenUserProfileFragment()
            }
        }
    }
}
