package com.quarerix.summit.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.tabs.TabsManager
import com.quarerix.summit.util.BaseFragment
import unnamed.CommunityFragmentArgs
import unnamed.MainBinding

/**
 * The start destination of the main activity. It hosts its own navigation graph, whose start is
 * the feed of the home tab (R.id.communityFragment).
 */
class MainFragment : BaseFragment<MainBinding>() {

    /** The controller of the pages shown in this fragment (the feed and the pages opened from it). */
    val pageNavController: NavController?
        get() = (childFragmentManager.findFragmentById(R.id.main_container) as? NavHostFragment)?.navController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navHost = childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        if (savedInstanceState == null) {
            navHost.navController.setGraph(
                MainActivity.inflateMergedGraph(navHost.navController, R.navigation.main_fragment),
                CommunityFragmentArgs(TabsManager.HOME_TAB, null, 0, false).toBundle(),
            )
        }
    }
}
