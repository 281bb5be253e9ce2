/*
 * Fills the dialog from a ModEvent read from the arguments: title, moderator, full date, undo mark
 * and reason, then a column of buttons. Comment removals get four buttons handled by
 * ModEventActionCallback. Other events get one button for each post, person and community they
 * carry, and each of these closes the dialog and opens that page through the main activity. Post
 * links need the log's instance, read from the parent fragment's ModLogsLayoutViewModel, so the
 * dialog must be shown by a fragment whose model has been given its arguments.
 */
package com.quarerix.summit.lemmy.modlogs.modEvent

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.quarerix.summit.api.dto.lemmy.Community
import com.quarerix.summit.api.dto.lemmy.Person
import com.quarerix.summit.api.dto.lemmy.Post
import com.quarerix.summit.api.local.ModEvent
import com.quarerix.summit.api.utils.getDisplayName
import com.quarerix.summit.api.utils.toCommunityRef
import com.quarerix.summit.databinding.ModEventBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PageRef
import com.quarerix.summit.lemmy.PersonRefFactory
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.modlogs.ModLogsLayoutViewModel
import com.quarerix.summit.lemmy.modlogs.actionName
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.ModEventActionCallback

/**
 * One event of the mod log in full: who did what, when and why, with buttons that open what it
 * was done to (the post, comment, person or community). Shown by ModLogsFragment, whose model
 * knows the instance the log is from.
 */
class ModEventDialogFragment : BaseDialogFragment<ModEventBinding>() {

  /** The model of the log the event is from. */
  val viewModel: ModLogsLayoutViewModel by viewModels({ requireParentFragment() })

  /**
   * Read once from the arguments; a missing event throws when first used, which is in
   * onViewCreated.
   */
  private val event: ModEvent by lazy {
    requireNotNull(
        BundleCompat.getSerializable(requireArguments(), ARG_EVENT, ModEvent::class.java))
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ModEventBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A local copy, so the type checks below can smart cast it; a delegated property cannot be
    // smart cast.
    val event = event
    binding.title.text = actionName(requireContext(), event.modlogActionType)
    binding.agentText.text =
        event.agent?.getDisplayName() ?: getString(R.string.mod_logs_hidden_mod)
    // The full date and time, where the log's row shows only how long ago.
    binding.dateText.text =
        DateUtils.formatDateTime(
            requireContext(), event.ts, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    binding.undoText.visibility = if (event.isUndo) View.VISIBLE else View.GONE
    val reason = event.reason
    // With no reason, the text says so instead of being hidden as in the log's row.
    binding.reasonText.text =
        if (reason.isNullOrBlank()) getString(R.string.mod_event_no_reason)
        else getString(R.string.mod_logs_reason, reason)

    if (event is ModEvent.ModRemoveCommentViewEvent) {
      // A new callback is built at each tap, with the event and its own index.
      addAction(R.string.mod_event_open_comment) { ModEventActionCallback(this, event, 0).get() }
      addAction(R.string.mod_event_open_commenter) { ModEventActionCallback(this, event, 1).get() }
      addAction(R.string.mod_event_open_post) { ModEventActionCallback(this, event, 2).get() }
      addAction(R.string.mod_event_open_community) { ModEventActionCallback(this, event, 3).get() }
    } else {
      // A post id holds only on the instance it was read on, which is the log's, so the ref uses
      // the log's instance.
      postOf(event)?.let { post -> addPageAction(R.string.mod_event_open_post, PostRef(viewModel.getInstance(), post.id)) }
      // The person acted on, not the moderator.
      personOf(event)?.let { person ->
        addPageAction(R.string.mod_event_open_person, PersonRefFactory.toPersonRefComplete(person))
      }
      communityOf(event)?.let { community ->
        addPageAction(
            R.string.mod_event_open_community, community.toCommunityRef())
      }
    }
  }

  private fun addAction(label: Int, onClick: () -> Unit) {
    // Inflated against the action column for its layout params but not attached, then added by
    // hand.
    val button =
        layoutInflater.inflate(R.layout.mod_event_action, binding.actions, false) as Button
    button.setText(label)
    button.setOnClickListener { onClick() }
    binding.actions.addView(button)
  }

  private fun addPageAction(label: Int, page: PageRef) {
    addAction(label) {
      // Closed first: the launch closes the screens over the main fragment, the log among them.
      val activity = getMainActivity()
      // The activity is taken while the dialog is still attached; dismiss comes next, and the ?.
      // skips the launch when none was found.
      dismiss()
      activity?.launchPage(page, false, false, null)
    }
  }

  /**
   * A purged comment links to its post, and a purged post links only to its community.
   */
  private fun postOf(event: ModEvent): Post? =
      when (event) {
        is ModEvent.ModRemovePostViewEvent -> event.post
        is ModEvent.ModLockPostViewEvent -> event.post
        is ModEvent.ModFeaturePostViewEvent -> event.post
        is ModEvent.AdminFeaturePostViewEvent -> event.post
        is ModEvent.AdminPurgeCommentViewEvent -> event.post
        else -> null
      }

  /**
   * Only bans, mod and admin grants and transfers name a person acted on.
   */
  private fun personOf(event: ModEvent): Person? =
      when (event) {
        is ModEvent.ModBanFromCommunityViewEvent -> event.bannedPerson
        is ModEvent.ModBanViewEvent -> event.bannedPerson
        is ModEvent.ModAddCommunityViewEvent -> event.moddedPerson
        is ModEvent.ModTransferCommunityViewEvent -> event.moddedPerson
        is ModEvent.ModAddViewEvent -> event.moddedPerson
        else -> null
      }

  private fun communityOf(event: ModEvent): Community? =
      when (event) {
        is ModEvent.ModRemovePostViewEvent -> event.community
        is ModEvent.ModLockPostViewEvent -> event.community
        is ModEvent.ModFeaturePostViewEvent -> event.community
        is ModEvent.AdminFeaturePostViewEvent -> event.community
        is ModEvent.ModRemoveCommunityViewEvent -> event.community
        is ModEvent.ModBanFromCommunityViewEvent -> event.community
        is ModEvent.ModAddCommunityViewEvent -> event.community
        is ModEvent.ModTransferCommunityViewEvent -> event.community
        is ModEvent.ModHideCommunityViewEvent -> event.community
        is ModEvent.AdminPurgePostViewEvent -> event.community
        else -> null
      }

  companion object {
    private const val ARG_EVENT = "event"

    fun newInstance(event: ModEvent): ModEventDialogFragment =
        ModEventDialogFragment().apply { arguments = bundleOf(ARG_EVENT to event) }
  }
}
