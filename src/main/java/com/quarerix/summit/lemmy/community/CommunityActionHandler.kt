package com.quarerix.summit.lemmy.community

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.main.CommunityAppBarController
import com.quarerix.summit.offline.dialog.MakeOfflineDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent

/** Runs a feed action, given by its menu id, on the feed [fragment] showing [communityRef]. */
class CommunityActionHandler(
    private val fragment: CommunityFragment,
    private val communityRef: CommunityRef,
    context: Context,
) {

  fun handleAction(id: Int) {
    when (id) {
      // The post editor opens on the account's instance, in the community shown; a feed of many
      // communities leaves the community to the editor.
      R.id.create_post -> {
        val instance = fragment.appComponent().accountManagerProvider.get().currentAccount.value.title
        val community = communityRef as? CommunityRef.CommunityRefByName
        val communityName = community?.fullNameOrName()
        fragment.findNavController().navigate(
            R.id.addOrEditPostFragment, bundleOf("instance" to instance, "communityName" to communityName))
      }
      // Hides the read posts loaded now, for good (they are listed in the hidden posts settings).
      R.id.hide_read -> fragment.viewModel.hideReadPosts()
      R.id.hide_read_on -> fragment.viewModel.setHideReadMode(HideReadMode.On)
      R.id.hide_read_off -> fragment.viewModel.setHideReadMode(HideReadMode.Off)
      R.id.back_to_the_beginning -> fragment.binding.recyclerView.scrollToPosition(0)
      // The mod log of the community shown; a feed of a whole instance (All, Local, ...) has the
      // instance's log.
      R.id.mod_logs -> {
        val instance = CommunityAppBarController.instanceOf(communityRef)
            ?: fragment.appComponent().accountAwareLemmyClientProvider.get().instance
        (fragment.requireActivity() as SummitActivity).getNavController()?.navigate(
            R.id.modLogsFragment, bundleOf("instance" to instance, "communityRef" to communityRef))
      }
      R.id.make_offline -> MakeOfflineDialogFragment.show(fragment.childFragmentManager, communityRef)
    }
  }
}
