/*
 * Checks under Robolectric that the screens of a launched MainActivity draw their objects from the
 * graph that MainApplication holds. It first stores a guest instance address in preferences, then
 * launches the activity and walks two nested NavHostFragments down to the CommunityFragment that
 * is the inner host's primary navigation fragment. It then asserts that this fragment's generated
 * component points back to the activity's component and the application's component. It also
 * asserts that one provider returns the same account manager twice, and that view models are
 * shared per owner but differ between the fragment and the activity.
 */
package unnamed

import com.quarerix.summit.main.launchMainActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.MainApplication
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import com.quarerix.summit.main.MainViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The graph started by MainApplication builds what the screens need, once per scope. */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun screensGetTheirObjectsFromTheApplicationsGraph() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val appComponent = app.generatedComponent() as DaggerAppComponent
        // commit writes synchronously, unlike apply, so the guest instance is already stored
        // before the activity is launched below.
        PreferencesStore(app).preferences.edit()
            .putString(PreferencesRepository.KEY_GUEST_INSTANCE, "http://127.0.0.1:9")
            .commit()

        val activity = launchMainActivity()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Each cast in this walk fails the test with a ClassCastException if the navigation graph
        // puts a different fragment in that host.
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val inner = main.childFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        val feed = inner.childFragmentManager.primaryNavigationFragment as CommunityFragment

        // The fragment's component hangs off the activity's, which hangs off the application's.
        val fragmentComponent = (feed as GeneratedComponentManagerHolder).generatedComponent() as FragmentComponentImpl
        assertSame(appComponent, fragmentComponent.appComponent)
        assertSame(activity, fragmentComponent.activityComponent.activity)
        // assertSame checks identity, so the activity's own component must be the very instance
        // the fragment's component refers to, not an equal copy.
        assertSame(fragmentComponent.activityComponent, (activity as GeneratedComponentManagerHolder).generatedComponent())

        // Singletons are built once per process; view models once per owner.
        assertSame(appComponent.accountManagerProvider.get(), appComponent.accountManagerProvider.get())
        // feed.viewModel must already sit in the fragment's ViewModelStore, so asking a provider
        // on the same owner returns that instance instead of creating one.
        assertSame(feed.viewModel, ViewModelProvider(feed)[CommunityViewModel::class.java])
        // A provider on a different owner uses that owner's store, so the same class yields two
        // separate instances here.
        assertNotSame(
            ViewModelProvider(feed)[MainViewModel::class.java],
            ViewModelProvider(activity)[MainViewModel::class.java],
        )
        assertSame(activity.viewModel, ViewModelProvider(activity)[MainViewModel::class.java])
    }
}
