package com.quarerix.summit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.community.CommunityFragment
import com.quarerix.summit.lemmy.community.CommunityViewModel
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.MainFragment
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.LemmyStandIn
import unnamed.PreferencesRepository
import unnamed.PreferencesStore

/**
 * The start command's launcher (README: "Start"), not a test of the app: it does the host's part
 * and no more. It starts the server stand-in, points the app at it through the app's own instance
 * setting (the instance browsed without an account), starts MainApplication and MainActivity
 * under Robolectric, waits for the first screen to settle, prints what the screen shows and writes
 * a PNG of it to target/start-screen.png (or to the path in -Dstart.screenshot). A link given in
 * -Dstart.link goes to MainActivity as an ACTION_VIEW intent, as Android hands over a link the user
 * opens with the app, and the app's own link handling opens its page (a path alone, such as
 * "/c/general", is a link of the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartLauncher {

    @Test
    fun start() {
        val standIn = LemmyStandIn.start()
        try {
            PreferencesStore(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString(PreferencesRepository.KEY_GUEST_INSTANCE, standIn.origin())
                .commit()

            // An optional link (-Dstart.link) is handed over as Android hands a link the user opens
            // with the app.
            // A path alone is a link of the stand-in, whose port is known only now.
            val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
                ?.let { if (it.startsWith("/")) standIn.origin() + it else it }
            val intent = link?.let {
                Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            }
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            settle { feedState(activity) !is CommunityViewModel.PostsState.Loading && feedState(activity) != null }
            if (link != null) {
                settle { pageNavController(activity)?.previousBackStackEntry != null }
                // The opened page loads from the stand-in: give it a few seconds.
                settle(3_000) { false }
            }

            val root = activity.window.decorView
            val lines = ArrayList<String>()
            collectText(root, lines)
            println("=== Summit, started against the server stand-in at ${standIn.origin()} ===")
            lines.forEach { println(it) }

            val file = File(System.getProperty("start.screenshot") ?: "target/start-screen.png")
            file.absoluteFile.parentFile?.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== screen written to ${file.absolutePath} (${root.width}x${root.height}) ===")
        } finally {
            standIn.stop()
        }
    }

    private fun pageNavController(activity: MainActivity) =
        ((activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment as? MainFragment)?.pageNavController

    private fun feedState(activity: MainActivity): CommunityViewModel.PostsState? {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val main = navHost?.childFragmentManager?.primaryNavigationFragment as? MainFragment ?: return null
        val inner = main.childFragmentManager.findFragmentById(R.id.main_container) as? NavHostFragment
        val feed = inner?.childFragmentManager?.primaryNavigationFragment as? CommunityFragment ?: return null
        return feed.viewModel.postsState.value
    }

    private fun collectText(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            out.add(view.text.toString())
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
        }
    }

    private fun settle(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
