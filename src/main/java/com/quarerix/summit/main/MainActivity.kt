package com.quarerix.summit.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.feedback.HelpAndFeedbackDialogFragment
import com.quarerix.summit.util.SummitActivity
import unnamed.ActionGlobalInboxTabbedFragment
import unnamed.MainLayoutBinding

/**
 * The app's single screen host: the navigation graph (the main fragment with the feed, and the
 * pages opened from it) in R.id.nav_host_fragment and the bottom navigation bar.
 */
class MainActivity : SummitActivity() {

    val viewModel: MainViewModel by viewModels()

    lateinit var binding: MainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.graph = inflateMergedGraph(navController, R.navigation.main)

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

        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** A tapped inbox notification opens the inbox, refreshed, on the notified item. */
    private fun handleIntent(intent: Intent?) {
        if (intent?.hasExtra(EXTRA_NOTIFICATION_ID) == true) {
            getNavController()?.navigate(ActionGlobalInboxTabbedFragment(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)))
        }
    }

    /** Pages open inside the main fragment, above the feed they were opened from. */
    override fun getPageNavController(): NavController? {
        val mainFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? MainFragment
        return mainFragment?.pageNavController ?: getNavController()
    }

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

        /** Set on the intent of an inbox notification; the inbox gets it as its notificationId. */
        const val EXTRA_NOTIFICATION_ID = "notificationId"
    }
}
