/*
 * Runs the moderator sheet. On first creation it loads a ModInfo for the ids in its arguments
 * through its own ModCommentViewModel, and each Loaded state rebuilds one tappable row per
 * available action. A row does one of three things: it opens the reason or ban dialog on the
 * parent fragment manager and closes the sheet; it shows an alert on the child fragment manager,
 * whose result returns to a listener here; or it calls the view model's modActionsManager
 * directly. The manager's running LiveData swaps the progress view in and out. Its outcome
 * LiveData ends in onOutcome, which either hands a changed object back under
 * ModActionResult.REQUEST_KEY or shows the failure in a toast.
 */
package com.quarerix.summit.lemmy.mod

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.MaterialColors
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.api.utils.displayName
import com.quarerix.summit.api.utils.getDisplayName
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment.ModActionWithReason
import com.quarerix.summit.util.AppConfig
import unnamed.AlertBuilder
import unnamed.BanUserDialogFragmentArgs
import unnamed.FragmentResultProvider
import unnamed.ModActionErrorSupplier
import unnamed.ModActionsBinding
import unnamed.ModActionsCallback
import unnamed.TransferOwnershipAction
import unnamed.ValueHolder

/**
 * The moderator sheet of a post, comment, person or community: lists the actions the account in
 * use may take there (see [ModInfo.availableActions]) and takes them, directly, after a
 * confirmation, or through the dialogs that ask for a reason or the terms of a ban. The post or
 * comment an action changed goes back to the opening screen as a fragment result under
 * [ModActionResult.REQUEST_KEY].
 */
class ModActionsDialogFragment : Hilt_ModActionsDialogFragment<ModActionsBinding>() {

  /**
   * Must be set before the view is created, because onViewCreated reads it first; otherwise
   * lateinit throws UninitializedPropertyAccessException.
   */
  lateinit var appConfig: AppConfig

  /**
   * Parsed once from the arguments on first access; requireArguments throws when the sheet has
   * none.
   */
  val args: ModActionsDialogFragmentArgs by lazy {
    ModActionsDialogFragmentArgs.fromBundle(requireArguments())
  }

  /** The view model's owner: this sheet. */
  private val ownerHolder =
      object : ValueHolder {
        // Always present and always yields this sheet, whenever it is asked.
        override fun isPresent(): Boolean = true

        override fun getValue(): Any = this@ModActionsDialogFragment
      }

  /**
   * The store is this sheet's own, so the view model and its manager last as long as the sheet,
   * across view recreation. The factory comes from FragmentResultProvider with the holder above,
   * and the creation extras are the fragment's defaults.
   */
  val viewModel: ModCommentViewModel by
      ViewModelLazy(
          ModCommentViewModel::class,
          { viewModelStore },
          { FragmentResultProvider(this, ownerHolder, 0).get() as ViewModelProvider.Factory },
          { defaultViewModelCreationExtras },
      )

  fun getModActionsManager(): ModActionsManager = viewModel.modActionsManager

  /** The account actions are taken as, for the objects handed back. */
  fun getAccountId(): Long? = viewModel.modActionsManager.accountId

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ModActionsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Layout changes animate only when appConfig.shouldAnimate accepts LEVEL_HELPFUL.
    if (appConfig.shouldAnimate(AppConfig.LEVEL_HELPFUL)) {
      binding.content.layoutTransition = LayoutTransition()
    }
    binding.loadingView.setOnRefreshClickListener { ModActionsCallback(this, 1.toByte()).invoke(it) }

    // Failed passes the error to the loading view, whose refresh click is the retry set just
    // above.
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ModCommentViewModel.State.Loading -> binding.loadingView.showProgressBar()
        is ModCommentViewModel.State.Failed -> binding.loadingView.showError(null, state.error)
        is ModCommentViewModel.State.Loaded -> {
          binding.loadingView.hideAll()
          showActions(state.info)
        }
      }
    }
    val manager = viewModel.modActionsManager
    manager.running.observe(viewLifecycleOwner) { running ->
      // Once nothing runs, a sheet still loading, or whose load failed, keeps showing so; so does
      // one that offers nothing ("You can't moderate this").
      if (running) binding.loadingView.showProgressBar()
      else if ((viewModel.state.value as? ModCommentViewModel.State.Loaded)?.info?.availableActions()?.isNotEmpty() == true)
          binding.loadingView.hideAll()
    }
    manager.outcome.observe(viewLifecycleOwner) { outcome ->
      if (outcome != null) {
        // outcomeHandled runs before onOutcome because LiveData re-delivers its latest value to
        // new observers, so an outcome left set would be handled again on a rebuilt view.
        manager.outcomeHandled()
        onOutcome(outcome)
      }
    }

    // Both alerts are shown on childFragmentManager, so their results are listened for there, each
    // under its own key. Because the listeners are tied to viewLifecycleOwner, they go away with
    // the view.
    childFragmentManager.setFragmentResultListener(ADD_MOD_REQUEST, viewLifecycleOwner) { _, result ->
      ModActionsCallback(this, 0.toByte()).invoke(alertResult(result))
    }
    childFragmentManager.setFragmentResultListener(TRANSFER_REQUEST, viewLifecycleOwner) { _, result ->
      ModActionsCallback(this, 2.toByte()).invoke(alertResult(result))
    }

    // Loads on first creation, and also after a restore when the view model holds no state yet;
    // otherwise the surviving state is shown as it is. personBanned is set only in this branch,
    // just before loading.
    if (savedInstanceState == null || viewModel.state.value == null) {
      viewModel.personBanned = args.personBanned
      viewModel.loadData(args.communityId, args.commentId, args.postId, args.personId, args.instance)
    }
  }

  private fun showActions(info: ModInfo) {
    // The title falls back from the post name to the comment text, then the person, then the
    // community; if all of them are null, the title is shown empty.
    binding.title.text =
        info.postView?.post?.name
            ?: info.commentView?.comment?.content
            ?: info.person?.getDisplayName()
            ?: info.community?.displayName
    val content = binding.content
    // Clears the rows from an earlier Loaded state so that rebuilding does not add them twice.
    content.removeAllViews()
    val actions = info.availableActions()
    // With no actions the message shows and the loop below adds no rows; the running observer
    // leaves that message up once an action ends.
    if (actions.isEmpty()) {
      binding.loadingView.showErrorText(R.string.no_mod_actions)
    }
    val inflater = LayoutInflater.from(content.context)
    for (action in actions) {
      // Inflated against the container for its layout params but not attached, then added
      // explicitly.
      val row = inflater.inflate(R.layout.mod_action_item, content, false) as TextView
      row.setText(action.title)
      row.setOnClickListener { onAction(action, info) }
      content.addView(row)
    }
    ModActionErrorSupplier(this, 17.toByte()).get()
  }

  private fun onAction(action: ModActionType, info: ModInfo) {
    val manager = viewModel.modActionsManager
    // One action at a time: the rows stay tappable while one runs (a double tap sent it twice).
    if (manager.running.value == true) return
    // Ids prefer what the loaded info holds and fall back to the arguments; for example, with no
    // loaded post view, postId is args.postId.
    val accountId = manager.accountId
    val postId = info.postView?.post?.id ?: args.postId
    val commentId = info.commentView?.comment?.id ?: args.commentId
    val communityId = info.community?.id ?: args.communityId
    val personId = info.person?.id ?: args.personId
    when (action) {
      // Actions that need a reason are only built here; the reason dialog takes them after this
      // sheet closes.
      ModActionType.RemovePost -> withReason(ModActionWithReason.RemovePost(postId, accountId))
      ModActionType.RestorePost -> withReason(ModActionWithReason.UndoRemovePost(postId, accountId))
      ModActionType.PurgePost -> withReason(ModActionWithReason.PurgePost(postId, accountId))
      // Lock, feature and distinguish run at once through the manager, and their outcome comes
      // back through onOutcome.
      ModActionType.LockPost -> manager.lockPost(postId, true)
      ModActionType.UnlockPost -> manager.lockPost(postId, false)
      ModActionType.FeaturePost -> manager.featurePost(postId, true)
      ModActionType.UnfeaturePost -> manager.featurePost(postId, false)
      ModActionType.RemoveComment -> withReason(ModActionWithReason.RemoveComment(commentId))
      ModActionType.RestoreComment -> withReason(ModActionWithReason.UndoRemoveComment(commentId))
      ModActionType.PurgeComment -> withReason(ModActionWithReason.PurgeComment(commentId))
      ModActionType.DistinguishComment -> manager.distinguishComment(commentId, true)
      ModActionType.UndistinguishComment -> manager.distinguishComment(commentId, false)
      // A null account becomes -1, which BanUserDialogFragment treats as no account to compare, so
      // it skips its account-changed check.
      ModActionType.BanFromCommunity -> ban(communityId, personId, accountId)
      ModActionType.UnbanFromCommunity ->
          withReason(ModActionWithReason.UndoBanUserFromCommunity(communityId, personId))
      // Passing SITE_WIDE in place of a community id makes the ban dialog ban from the whole site.
      ModActionType.BanFromSite -> ban(ModActionsManager.SITE_WIDE, personId, accountId)
      ModActionType.UnbanFromSite -> withReason(ModActionWithReason.UndoBanUserFromSite(personId))
      ModActionType.PurgePerson -> withReason(ModActionWithReason.PurgePerson(personId))
      // Adding a moderator asks for confirmation first, and the answer arrives at the
      // ADD_MOD_REQUEST listener.
      ModActionType.AddModerator ->
          confirm(
              ADD_MOD_REQUEST,
              getString(R.string.add_mod),
              getString(R.string.confirm_add_mod, personName(info), communityName(info)),
              R.string.add_mod,
          )
      ModActionType.TransferCommunity -> {
        // The community and person names stand out in the confirmation.
        val highlight = MaterialColors.getColor(binding.root, androidx.appcompat.R.attr.colorPrimary)
        val alert = AlertBuilder()
        TransferOwnershipAction(this, communityId, highlight).apply2(alert)
        // The request key routes the alert's result to the TRANSFER_REQUEST listener, which sits
        // on the same child manager the alert is shown on.
        alert.setRequestKey(TRANSFER_REQUEST)
        alert.show(childFragmentManager, TRANSFER_REQUEST)
      }
      ModActionType.RemoveCommunity -> withReason(ModActionWithReason.RemoveCommunity(communityId))
      ModActionType.RestoreCommunity ->
          withReason(ModActionWithReason.UndoRemoveCommunity(communityId))
      ModActionType.HideCommunity -> withReason(ModActionWithReason.HideCommunity(communityId))
      ModActionType.UnhideCommunity -> withReason(ModActionWithReason.UndoHideCommunity(communityId))
      ModActionType.PurgeCommunity -> withReason(ModActionWithReason.PurgeCommunity(communityId))
    }
  }

  /**
   * Falls back to the raw id when the person was not loaded, so an id of 42 shows as "42".
   */
  private fun personName(info: ModInfo): String =
      info.person?.getDisplayName() ?: args.personId.toString()

  private fun communityName(info: ModInfo): String =
      info.community?.displayName ?: args.communityId.toString()

  /** Hands the action over to the dialog that asks for its reason, and closes the sheet. */
  private fun withReason(action: ModActionWithReason) {
    // Shown on parentFragmentManager rather than on this sheet's child manager, so the dialog
    // outlives the dismiss below and its result reaches the manager the opening screen listens on.
    ModActionWithReasonDialogFragment.show(parentFragmentManager, action, null)
    dismiss()
  }

  /** Hands the ban over to the dialog that asks for its terms, and closes the sheet. */
  private fun ban(communityId: Int, personId: Long, accountId: Long?) {
    // Shown on the parent manager for the same reason as the reason dialog, with the ids and
    // account passed as its arguments.
    BanUserDialogFragment.show(
        parentFragmentManager, BanUserDialogFragmentArgs(communityId, personId, accountId ?: -1L))
    dismiss()
  }

  private fun confirm(requestKey: String, title: CharSequence, message: CharSequence, positiveRes: Int) {
    // Passes requestKey both as the fragment tag and in the alert's arguments, next to the title,
    // message and button labels.
    AlertDialogFragment()
        .apply {
          arguments =
              bundleOf(
                  AlertDialogFragment.EXTRA_TITLE to title,
                  AlertDialogFragment.EXTRA_MESSAGE to message,
                  AlertDialogFragment.EXTRA_POSITIVE_RES to positiveRes,
                  AlertDialogFragment.EXTRA_NEGATIVE_RES to R.string.cancel,
                  AlertDialogFragment.EXTRA_REQUEST_KEY to requestKey,
              )
        }
        .show(childFragmentManager, requestKey)
  }

  /**
   * requireNotNull throws IllegalArgumentException when the result bundle holds no Result.
   */
  private fun alertResult(result: Bundle): AlertDialogFragment.Result =
      requireNotNull(
          BundleCompat.getParcelable(
              result, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java))

  private fun onOutcome(outcome: ModActionsManager.Outcome) {
    // getValue throws NoSuchElementException for an op missing from OUTCOME_TAGS, so every op that
    // can report an outcome here needs its pair of tags.
    val (errorTag, objectTag) = OUTCOME_TAGS.getValue(outcome.op)
    when (outcome) {
      is ModActionsManager.Outcome.Done -> {
        // The changed object may be null, in which case the bundle carries null under
        // RESULT_UPDATED_OBJ.
        val updated = ModActionErrorSupplier(this, objectTag).get() as ModActionResult.UpdatedObject?
        parentFragmentManager.setFragmentResult(
            ModActionResult.REQUEST_KEY, bundleOf(ModActionResult.RESULT_UPDATED_OBJ to updated))
        Toast.makeText(requireContext(), R.string.mod_action_done, Toast.LENGTH_SHORT).show()
        // Only success closes the sheet; a failure leaves it open behind a long toast so the
        // action can be tried again.
        dismiss()
      }
      is ModActionsManager.Outcome.Failed -> {
        val message = ModActionErrorSupplier(this, errorTag).get() as String
        Toast.makeText(
                requireContext(),
                getString(R.string.mod_action_error, message, outcome.error.message ?: outcome.error.toString()),
                Toast.LENGTH_LONG)
            .show()
      }
    }
  }

  companion object {
    /**
     * The two keys must differ, because each has its own listener on the same child manager.
     */
    private const val ADD_MOD_REQUEST = "ModActionsDialogFragment_add_mod"
    private const val TRANSFER_REQUEST = "ModActionsDialogFragment_transfer"

    /** The ModActionErrorSupplier tags of each direct action: its error message, its changed object. */
    private val OUTCOME_TAGS =
        mapOf(
            ModActionsManager.Op.LockPost to (12.toByte() to 13.toByte()),
            ModActionsManager.Op.FeaturePost to (10.toByte() to 11.toByte()),
            ModActionsManager.Op.DistinguishComment to (23.toByte() to 24.toByte()),
            ModActionsManager.Op.AddModerator to (19.toByte() to 20.toByte()),
            ModActionsManager.Op.TransferCommunity to (21.toByte() to 22.toByte()),
        )
  }
}
