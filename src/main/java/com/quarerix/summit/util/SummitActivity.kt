package com.quarerix.summit.util

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R

/**
 * Base of the activities that host the app's navigation graph in R.id.nav_host_fragment.
 */
abstract class SummitActivity : BaseActivity() {

    /** The controller of the activity's navigation host, or null before the host exists. */
    fun getNavController(): NavController? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController
}
