/*
 * The hidden-posts settings screen has two rows: one navigates to the list of hidden posts, and
 * the other starts a reset. The reset row's tap goes through HiddenPostsCallback. confirmReset
 * counts the posts and shows an alert under the launcher's request key. The alert's result comes
 * back to the listener set in onViewCreated, which hands it to HiddenPostsCallback.
 * resetHiddenPosts clears the store and rebuilds the rows.
 */
package com.quarerix.summit.settings.hiddenPosts

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.hidePosts.HidePostsManager
import unnamed.FieldKeys
import unnamed.HiddenPostsSettingsSection
import unnamed.SettingItemModel
import unnamed.Transform

/**
 * Hidden posts settings: the way to the list of hidden posts, and a reset that shows every hidden
 * post again after the user confirms it.
 */
class SettingsHiddenPostsFragment : Hilt_SettingsHiddenPostsFragment() {

  lateinit var hidePostsRepository: HidePostsManager

  lateinit var settings: HiddenPostsSettingsSection

  /**
   * The fragment manager is given as a lambda, so childFragmentManager is read only when the alert
   * is shown, after the fragment is attached.
   */
  @JvmField
  val resetHiddenPostsDialogLauncher = AlertLauncher("reset_hidden_posts", { childFragmentManager })

  override fun getScreenTitle(): String = getString(R.string.hidden_posts)

  override fun generateData(): List<SettingItemModel> =
      listOf(
          basicRow(settings.viewHiddenPosts, Transform { findNavController().navigate(R.id.hiddenPostsFragment) }),
          basicRow(settings.resetHiddenPosts, HiddenPostsCallback(this, 1)),
      )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The listener is tied to the view's lifecycle, so a result that arrives while the view is
    // gone is not delivered here.
    resetHiddenPostsDialogLauncher.setOnResultListener(viewLifecycleOwner) {
      HiddenPostsCallback(this, 0)
          .apply2(
              requireNotNull(
                  BundleCompat.getParcelable(it, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)))
    }
  }

  /** Asks whether to show the [count] hidden posts again. */
  suspend fun confirmReset() {
    // The count picks the plural form and fills the message, so 1 gives the singular wording and 5
    // the plural.
    val count = hidePostsRepository.getHiddenPostsCount()
    val builder = FieldKeys.newBuilder(resetHiddenPostsDialogLauncher)
    builder.titleRes = R.string.reset_hidden_posts
    builder.message = resources.getQuantityString(R.plurals.reset_hidden_posts_confirm, count.toInt(), count)
    builder.positiveButtonRes = R.string.reset
    builder.negativeButtonRes = R.string.cancel
    // The alert's result must carry the launcher's own request key to reach the listener
    // registered in onViewCreated.
    builder.setRequestKey(resetHiddenPostsDialogLauncher.requestKey)
    builder.show(resetHiddenPostsDialogLauncher.fragmentManagerProvider.get(), resetHiddenPostsDialogLauncher.tag)
  }

  /** Shows every hidden post again. */
  suspend fun resetHiddenPosts() {
    hidePostsRepository.clearHiddenPosts()
    // Rebuilds the rows after the store is cleared.
    refresh()
  }
}
