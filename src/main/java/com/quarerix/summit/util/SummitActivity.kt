package com.quarerix.summit.util

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.api.utils.Either
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommentRef
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.PageRef
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoFragment
import com.quarerix.summit.preview.VideoType
import com.quarerix.summit.preview.VideoViewerFragmentArgs
import com.quarerix.summit.video.VideoState
import com.quarerix.summit.tabs.TabsManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch
import unnamed.BottomMenu
import unnamed.CommunityFragmentArgs
import unnamed.DaggerAppComponent
import unnamed.HostActivity

/**
 * Base of the activities that host the app's navigation graph in R.id.nav_host_fragment and open
 * the app's pages (community feeds, posts) from links and lists.
 */
abstract class SummitActivity : BaseActivity(), HostActivity {

    private var insetsObservers: MutableList<Runnable>? = null

    /** Run each time the window's insets change; the window is watched from the first call on. */
    override fun getObservers(): MutableList<Runnable> =
        insetsObservers ?: ArrayList<Runnable>().also { observers ->
            insetsObservers = observers
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
                observers.toList().forEach { it.run() }
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }

    /**
     * Shows [bottomMenu] over the activity's content, fully expanded or (when [expandFully] is
     * false) at its peek height; back closes it.
     */
    fun showSheet(bottomMenu: BottomMenu, expandFully: Boolean) {
        BottomMenu.show(
            bottomMenu, this, findViewById<ViewGroup>(android.R.id.content), expandFully, true,
            onBackPressedDispatcher, null, 0x10,
        )
    }

    /** The controller of the activity's navigation host, or null before the host exists. */
    fun getNavController(): NavController? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    /** The controller that pages are opened in; by default the activity's own. */
    open fun getPageNavController(): NavController? = getNavController()

    /**
     * Opens [page]: a community's feed, a post (for a comment, the post it is on) or a person. The other arguments tune how a page replaces the
     * current one and are passed on by callers that open pages from lists.
     */
    fun launchPage(
        page: PageRef,
        switchToNativeInstance: Boolean = false,
        preferMainFragment: Boolean = false,
        sharedElement: View? = null,
    ) {
        when (page) {
            is CommunityRef ->
                getPageNavController()?.navigate(
                    R.id.communityFragment,
                    CommunityFragmentArgs(TabsManager.HOME_TAB, page, 0, false).toBundle(),
                )
            is PostRef ->
                getPageNavController()?.navigate(
                    R.id.postTabbedFragment, Bundle().apply { putInt("id", page.id); putString("instance", page.instance) })
            // People's pages are screens of the activity's own graph: they open above the screen shown.
            is PersonRef ->
                getNavController()?.navigate(R.id.personTabbedFragment, Bundle().apply { putParcelable("personRef", page) })
            is CommentRef -> openPostOf(page)
            else -> throw IllegalArgumentException("No page shows $page")
        }
    }

    /** Opens the page of the post that [comment] belongs to, once its instance names the post. */
    private fun openPostOf(comment: CommentRef) {
        val component = (applicationContext as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        lifecycleScope.launch {
            val client = component.lemmyApiClientFactoryProvider.get().create()
            client.changeInstance(comment.instance)
            client.fetchPost(null, Either.Right(comment.id), false)
                .onSuccess { launchPage(PostRef(comment.instance, it.postView.post.id)) }
                .onFailure { Toast.makeText(this@SummitActivity, R.string.error_unknown, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Plays the video at [url] in the full screen viewer, carrying on from [videoState] when it was
     * already playing elsewhere. The viewer is a screen of the activity's own graph; the last two
     * arguments are passed on by callers as for [launchPage].
     */
    fun playVideo(
        url: String,
        videoType: VideoType,
        videoState: VideoState?,
        sharedElement: View? = null,
        preferMainFragment: Boolean = false,
    ) {
        getNavController()?.navigate(R.id.videoViewerFragment, VideoViewerFragmentArgs(url, videoType, videoState).toBundle())
    }

    /** Opens the page of information of [communityRef], a community named on its instance. */
    fun showCommunityInfo(communityRef: CommunityRef) {
        val navController = getPageNavController() ?: return
        if (communityRef !is CommunityRef.CommunityRefByName) {
            throw IllegalArgumentException("No page of information shows $communityRef")
        }
        navController.navigate(
            R.id.communityInfoFragment,
            Bundle().apply { putParcelable(CommunityInfoFragment.ARG_COMMUNITY_REF, communityRef) },
        )
    }
}
