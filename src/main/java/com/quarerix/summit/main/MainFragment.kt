package com.quarerix.summit.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.discord.panels.OverlappingPanelsLayout
import com.discord.panels.PanelState
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.goTo.GoToDialogFragment
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneController
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneViewModel
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import com.quarerix.summit.tabs.TabsManager
import com.quarerix.summit.util.BaseFragment
import kotlinx.coroutines.launch
import unnamed.CommunityFragmentArgs
import unnamed.MainBinding
import unnamed.MainDestinationListener

/**
 * The start destination of the main activity. Its center panel hosts its own navigation graph,
 * whose start is the feed of the home tab (R.id.communityFragment); the start panel beside it
 * slides in over a sideways swipe on a feed, and stays closed on the other pages.
 */
class MainFragment : BaseFragment<MainBinding>() {

    /** The controller of the pages shown in this fragment (the feed and the pages opened from it). */
    val pageNavController: NavController?
        get() = (childFragmentManager.findFragmentById(R.id.main_container) as? NavHostFragment)?.navController

    /** The communities pane in the start panel: the account's feeds and subscriptions. */
    val communitiesPaneViewModel: CommunitiesPaneViewModel by viewModels {
        graphViewModelFactory { component, handle ->
            CommunitiesPaneViewModel(
                component.postsComponent().userCommunitiesManager,
                component.accountManagerProvider.get(),
                handle,
            )
        }
    }

    var communitiesPaneController: CommunitiesPaneController? = null
        private set

    /** Back closes the start panel while it shows, before it leaves the page under it. */
    private val closePanelOnBack =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = binding.gestureLayout.closePanels()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHost = childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        // The pages' graph is set in code, so a host restored from saved state (the activity made
        // again) has none yet: setting it there brings back the pages it saved.
        if (navHost.navController.currentBackStackEntry == null) {
            navHost.navController.setGraph(
                MainActivity.inflateMergedGraph(navHost.navController, R.navigation.main_fragment),
                CommunityFragmentArgs(TabsManager.HOME_TAB, null, 0, false).toBundle(),
            )
        }
        navHost.navController.addOnDestinationChangedListener(MainDestinationListener(this))
        viewLifecycleOwner.lifecycleScope.launch {
            navHost.navController.currentBackStack.collect { pages -> (activity as? MainActivity)?.onPagesChanged(pages) }
        }
        closePanelOnBack.isEnabled = false
        binding.gestureLayout.registerStartPanelStateListeners(
            OverlappingPanelsLayout.PanelStateListener { closePanelOnBack.isEnabled = it !is PanelState.Closed })
        communitiesPaneController = CommunitiesPaneController(
            communitiesPaneViewModel, binding.gestureLayout, binding.startPanel, viewLifecycleOwner,
        ) { communityRef -> (requireActivity() as SummitActivity).launchPage(communityRef) }
        // Go to opens what is typed in, as a tapped link does; the page shows in the feed, so the pane closes.
        communitiesPaneController!!.binding.goToButton.setOnClickListener {
            binding.gestureLayout.closePanels()
            GoToDialogFragment.show(requireActivity().supportFragmentManager)
        }
    }

    // Added once the pages' host has its own Back callback (at its start), so that this one comes first.
    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(closePanelOnBack)
    }

    override fun onPause() {
        closePanelOnBack.remove()
        super.onPause()
    }

    /** Locks the start panel open or closed, or lets it follow swipes again (UNLOCKED). */
    fun setLockState(lockState: OverlappingPanelsLayout.LockState) {
        if (isBindingAvailable()) {
            binding.gestureLayout.setStartPanelLockState(lockState)
        }
    }
}
