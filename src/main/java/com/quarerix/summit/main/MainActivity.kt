package com.quarerix.summit.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.feedback.HelpAndFeedbackDialogFragment
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.receiveFIle.ReceiveFileDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.ActionGlobalInboxTabbedFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.DaggerAppComponent
import unnamed.MainActivityProvider
import unnamed.MainLayoutBinding

/**
 * The app's single screen host: the navigation graph (the main fragment with the feed, and the
 * pages opened from it) in R.id.nav_host_fragment and the bottom navigation bar.
 */
class MainActivity : SummitActivity() {

    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { MainActivityProvider(this, 0).get() as ViewModelStore },
        { MainActivityProvider(this, 1).get() as ViewModelProvider.Factory },
        { MainActivityProvider(this, 2).get() as CreationExtras },
    )

    lateinit var binding: MainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Screens brought back after the process ended read the account in use as they are made
        // again: they are made once the stored accounts are read.
        if (savedInstanceState != null) runBlocking { accountManager().isReady.first { it } }
        super.onCreate(savedInstanceState)
        binding = MainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.graph = inflateMergedGraph(navController, R.navigation.main)
        setupNavBar(navController)
        // While notifications are on, each start schedules the inbox check again: the manifest has
        // none of WorkManager's receivers that would after a reboot, and a restored settings backup
        // may have turned them on.
        val component = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        if (savedInstanceState == null && component.appPreferencesProvider.get().isNotificationsEnabled) {
            component.notificationsManagerProvider.get().enable()
        }

        // Nothing is drawn until the stored accounts are read, so the first frame already shows
        // the feed of the right account.
        val content = binding.root
        viewModel.ready.observe(this) {}
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean =
                    if (viewModel.ready.value == true) {
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        false
                    }
            },
        )
    }

    /**
     * The bar of the app's main screens, in the nav bar container: the feed (home), search, the
     * saved items, the account's own screen (sign in, inbox, profile) and the settings.
     */
    private fun setupNavBar(navController: NavController) {
        val bar = BottomNavigationView(this)
        // Each item shows its name: the icons are placeholders.
        bar.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        bar.menu.add(Menu.NONE, R.id.mainFragment, Menu.NONE, R.string.home).setIcon(R.drawable.ic_logo_mono_24)
        bar.menu.add(Menu.NONE, R.id.searchHomeFragment, Menu.NONE, R.string.search).setIcon(R.drawable.nav_bar_search)
        bar.menu.add(Menu.NONE, R.id.filteredPostsAndCommentsTabbedFragment, Menu.NONE, R.string.saved).setIcon(R.drawable.outline_save_24)
        bar.menu.add(Menu.NONE, R.id.youFragment, Menu.NONE, R.string.you).setIcon(R.drawable.outline_account_circle_24)
        bar.menu.add(Menu.NONE, R.id.settingsFragment, Menu.NONE, R.string.settings).setIcon(R.drawable.baseline_settings_24)
        bar.setOnItemSelectedListener { item ->
            openMainScreen(item.itemId)
            true
        }
        // Back on a screen of the bar (the main fragment, the You screen, the settings), the bar shows it;
        // the screens of NAV_BAR_HIDDEN take the whole height.
        navBar = bar
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bar.menu.findItem(if (destination.id == R.id.mainFragment) pagesTab else destination.id)?.isChecked = true
            if (destination.id in NAV_BAR_HIDDEN) hideNavBar() else showNavBar()
        }
        binding.navBarContainer.addView(
            bar,
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    private var navBar: BottomNavigationView? = null

    /**
     * The bar's item of the pages in the main fragment: search or saved while that page (or one opened
     * from it) shows, else home.
     */
    private var pagesTab = R.id.mainFragment

    /** Called by the main fragment when its pages change: the bar shows which of its items they belong to. */
    fun onPagesChanged(pages: List<NavBackStackEntry>) {
        pagesTab = pages.lastOrNull { it.destination.id in PAGE_TABS }?.destination?.id ?: R.id.mainFragment
        if (getNavController()?.currentDestination?.id == R.id.mainFragment) {
            navBar?.menu?.findItem(pagesTab)?.isChecked = true
        }
    }

    /** Opens the main screen [id] of the nav bar; search and the saved items open as pages, above the feed. */
    private fun openMainScreen(id: Int) {
        val once = NavOptions.Builder().setLaunchSingleTop(true).build()
        when (id) {
            R.id.mainFragment -> {
                val pages = getPageNavController() ?: return
                while (pages.previousBackStackEntry != null) {
                    pages.popBackStack()
                }
            }
            R.id.searchHomeFragment, R.id.filteredPostsAndCommentsTabbedFragment ->
                getPageNavController()?.navigate(id, null, once)
            R.id.settingsFragment -> getNavController()?.navigate(R.id.action_global_settingsFragment, null, once)
            else -> getNavController()?.navigate(id, null, once)
        }
    }

    /** The intent is handled once the main fragment, where pages open, is there. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * A tapped inbox notification opens the inbox, refreshed, on the notified item; a link opened
     * with the app (ACTION_VIEW) opens the page it shows; a file shared into the app (ACTION_SEND)
     * is offered for upload, and shared text opens the post editor with it.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.hasExtra(EXTRA_NOTIFICATION_ID) == true) {
            getNavController()?.navigate(ActionGlobalInboxTabbedFragment(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)))
        } else if (intent?.action == Intent.ACTION_VIEW) {
            val url = intent.dataString ?: return
            // The link is read against the current account, known once the stored accounts are read.
            lifecycleScope.launch {
                accountManager().isReady.first { it }
                openLink(url)
            }
        } else if (intent?.action == Intent.ACTION_SEND) {
            val file = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
            if (file != null) {
                ReceiveFileDialogFragment.show(supportFragmentManager, file)
                return
            }
            // Shared text starts a post on the current account's instance (a link becomes its link).
            // Styled text comes as a CharSequence, which getStringExtra reads as none.
            val text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString() ?: return
            lifecycleScope.launch {
                accountManager().isReady.first { it }
                getPageNavController()?.navigate(
                    R.id.addOrEditPostFragment,
                    bundleOf("instance" to accountManager().currentAccount.value.title, "communityName" to null, "extraText" to text))
            }
        }
    }

    /**
     * Opens the community, person or post page [url] links to, read against the current
     * account's instance; a link to anything else, or to a post of another instance (the post page
     * shows posts of the current one by id: LinkUtils.pageInApp), is shown as not opened.
     */
    private fun openLink(url: String) {
        val page = LinkUtils.pageInApp(url, accountManager().currentAccount.value.title)
        if (page != null) {
            launchPage(page)
        } else {
            Toast.makeText(this, getString(R.string.link_not_opened, url), Toast.LENGTH_LONG).show()
        }
    }

    private fun accountManager(): AccountManager =
        ((applicationContext as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent)
            .accountManagerProvider.get()

    /**
     * Pages open inside the main fragment, above the feed they were opened from: the screens
     * opened over the main fragment (the inbox, the settings ...) close first.
     */
    override fun getPageNavController(): NavController? {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return null
        if (host.childFragmentManager.primaryNavigationFragment !is MainFragment) {
            getNavController()?.popBackStack(R.id.mainFragment, false)
            host.childFragmentManager.executePendingTransactions()
        }
        return (host.childFragmentManager.primaryNavigationFragment as? MainFragment)?.pageNavController
    }

    /** Opens [communityRef]'s feed, above the page it is opened from. */
    fun openCommunity(communityRef: CommunityRef) = launchPage(communityRef)

    fun showNavBar() {
        binding.navBarContainer.visibility = View.VISIBLE
        binding.navBarBg.visibility = View.VISIBLE
    }

    /** Opens the app's help (HelpAndFeedbackDialogFragment's first row). */
    fun openHelp() = HelpAndFeedbackDialogFragment.openHelp(this)

    fun hideNavBar() {
        binding.navBarContainer.visibility = View.GONE
        binding.navBarBg.visibility = View.GONE
    }

    companion object {
        /**
         * Inflates [graphRes] with the graphs it includes merged into it: the areas keep their
         * screens in graphs of their own, and their screens are reached by id from anywhere.
         */
        fun inflateMergedGraph(navController: NavController, graphRes: Int): NavGraph {
            val graph = navController.navInflater.inflate(graphRes)
            for (included in graph.filterIsInstance<NavGraph>()) {
                graph.remove(included)
                graph.addAll(included)
            }
            return graph
        }

        /**
         * The screens of the activity's graph shown without the nav bar, as the first commit's
         * per-screen rule (DispatchTask kind 23, out of the build) has it: the video viewer, the
         * login, the settings hub, a person's page, the votes and the pending actions.
         */
        private val NAV_BAR_HIDDEN = setOf(
            R.id.videoViewerFragment, R.id.loginFragment, R.id.settingsFragment, R.id.personTabbedFragment,
            R.id.viewVotesFragment, R.id.actionsTabbedFragment,
        )

        /** The nav bar's main screens that open as pages of the main fragment. */
        private val PAGE_TABS = setOf(R.id.searchHomeFragment, R.id.filteredPostsAndCommentsTabbedFragment)

        /** Set on the intent of an inbox notification; the inbox gets it as its notificationId. */
        const val EXTRA_NOTIFICATION_ID = "notificationId"
    }
}
