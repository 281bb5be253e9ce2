/*
 * Shows a dialog that takes one moderator action needing a reason. The ModActionWithReason given
 * to show is parcelled into the arguments and read back lazily, and it sets the title, the button
 * text and the error message. The positive button hands the action and the typed reason to this
 * dialog's own ModCommentViewModel's modActionsManager. Its running and outcome LiveData then
 * drive the progress bar, the button and the result. A Done outcome goes to the parent fragment
 * manager as the changed object and closes the dialog, while a Failed one keeps the dialog open
 * with the error under the reason. Each ModActionWithReason subclass writes its fields in a fixed
 * order, and its CREATOR reads them back in that order.
 */
package com.quarerix.summit.lemmy.mod

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarerix.summit.databinding.ModActionWithReasonBinding
import com.quarerix.summit.fdroid.R
import unnamed.ErrorMessageProvider

/**
 * Asks for the reason of a moderator action (removing or restoring a post, comment or
 * community, hiding a community, purging, lifting a ban) and takes it. On success the changed
 * post or comment goes back to the screen that opened the dialog as a fragment result under
 * [ModActionResult.REQUEST_KEY].
 */
class ModActionWithReasonDialogFragment :
    Hilt_ModActionWithReasonDialogFragment<ModActionWithReasonBinding>() {

  /**
   * Built on first use, once the arguments exist; requireArguments throws if the dialog was
   * created without the bundle that show sets.
   */
  private val args: ModActionWithReasonDialogFragmentArgs by lazy {
    ModActionWithReasonDialogFragmentArgs.fromBundle(requireArguments())
  }

  /**
   * viewModels() with no owner scopes this view model to the dialog itself, not to the sheet that
   * opened it, so its manager lives as long as the dialog does, across recreation of the view.
   */
  val viewModel: ModCommentViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style only takes effect when it is set before the dialog is built, which is why it is
    // set in onCreate; theme 0 keeps the style's default theme.
    setStyle(DIALOG_STYLE, 0)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // The binding has to be set before its root is returned, because onViewCreated and every
    // observer below read it.
    binding = ModActionWithReasonBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The one action decides the title and the button text here, and later it is both executed and
    // mapped to an error message.
    val action = args.modAction
    binding.title.setText(titleOf(action))
    binding.positiveButton.setText(positiveButtonOf(action))
    // Prefills only on first creation, because after a restore the field brings back its own text,
    // which a second setText would overwrite with the original body.
    if (savedInstanceState == null && args.body != null) {
      binding.reasonEditText.setText(args.body)
    }
    binding.negativeButton.setOnClickListener { dismiss() }
    binding.positiveButton.setOnClickListener {
      binding.errorText.visibility = View.GONE
      // The reason goes on exactly as typed, so blank text is passed as it is; the ban dialog, by
      // contrast, turns blank into null.
      viewModel.modActionsManager.execute(action, binding.reasonEditText.text?.toString())
    }

    val manager = viewModel.modActionsManager
    manager.running.observe(viewLifecycleOwner) { running ->
      binding.progressBar.visibility = if (running) View.VISIBLE else View.GONE
      // Disabling the button while an action runs keeps a second tap from starting it again before
      // the outcome arrives.
      binding.positiveButton.isEnabled = !running
    }
    // LiveData hands its latest value to each new observer, so an outcome left set would reach a
    // rebuilt view again; that is why each non-null branch calls outcomeHandled before acting, and
    // null does nothing.
    manager.outcome.observe(viewLifecycleOwner) { outcome ->
      when (outcome) {
        null -> {}
        is ModActionsManager.Outcome.Done -> {
          manager.outcomeHandled()
          // The result goes to parentFragmentManager, which is the manager show was given, so the
          // opening screen receives it by listening there under REQUEST_KEY; the dialog closes
          // only after the result is set.
          parentFragmentManager.setFragmentResult(
              ModActionResult.REQUEST_KEY,
              bundleOf(ModActionResult.RESULT_UPDATED_OBJ to outcome.updated),
          )
          dismiss()
        }
        is ModActionsManager.Outcome.Failed -> {
          manager.outcomeHandled()
          // errorKindOf picks which message ErrorMessageProvider returns for this action, and the
          // result is cast to String.
          val message = ErrorMessageProvider(this, errorKindOf(action)).get() as String
          // The second argument is the exception's message, or its toString when the message is
          // null.
          binding.errorText.text =
              getString(R.string.mod_action_error, message, outcome.error.message ?: outcome.error.toString())
          binding.errorText.visibility = View.VISIBLE
        }
      }
    }
  }

  /** A moderator action that goes with a reason. */
  sealed class ModActionWithReason : Parcelable {
    /**
     * No subclass overrides this or writes file descriptors, so every action reports 0.
     */
    override fun describeContents(): Int = 0

    /** [accountId] is the account that acts, when the caller knows it. */
    data class RemovePost(val postId: Int, val accountId: Long?) : ModActionWithReason() {
      /**
       * Writes postId and then the account as a flag int, followed by a long when one is present;
       * RemovePostCreator has to read them in the same order. For example, (7, null) is written as
       * the ints 7 and 0.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postId)
        writeNullableLong(dest, accountId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = RemovePostCreator()
      }
    }

    /**
     * Same layout as RemovePost: an int id, then the flag and the optional long.
     */
    data class UndoRemovePost(val postId: Int, val accountId: Long?) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postId)
        writeNullableLong(dest, accountId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoRemovePostCreator()
      }
    }

    /**
     * Purging a post also carries the acting account, written like the two post actions above.
     */
    data class PurgePost(val postId: Int, val accountId: Long?) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postId)
        writeNullableLong(dest, accountId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = PurgePostCreator()
      }
    }

    /**
     * Comment actions carry only the comment id, one int, and no account.
     */
    data class RemoveComment(val commentId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = RemoveCommentCreator()
      }
    }

    data class UndoRemoveComment(val commentId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoRemoveCommentCreator()
      }
    }

    data class PurgeComment(val commentId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = PurgeCommentCreator()
      }
    }

    /**
     * Community actions write a single int id, which their creators read back alone.
     */
    data class RemoveCommunity(val communityId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = RemoveCommunityCreator()
      }
    }

    data class UndoRemoveCommunity(val communityId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoRemoveCommunityCreator()
      }
    }

    data class HideCommunity(val communityId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = HideCommunityCreator()
      }
    }

    data class UndoHideCommunity(val communityId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoHideCommunityCreator()
      }
    }

    data class PurgeCommunity(val communityId: Int) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = PurgeCommunityCreator()
      }
    }

    /**
     * The person id is a Long, so it is written with writeLong, and its creator has to read a long
     * rather than an int.
     */
    data class PurgePerson(val personId: Long) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(personId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = PurgePersonCreator()
      }
    }

    data class UndoBanUserFromCommunity(val communityId: Int, val personId: Long) :
        ModActionWithReason() {
      /**
       * Two fields in a fixed order: communityId as an int, then personId as a long.
       */
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(communityId)
        dest.writeLong(personId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoBanUserFromCommunityCreator()
      }
    }

    /**
     * A site-wide unban needs only the person, written as one long.
     */
    data class UndoBanUserFromSite(val personId: Long) : ModActionWithReason() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(personId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = UndoBanUserFromSiteCreator()
      }
    }
  }

  companion object {
    /** The style the dialog window is shown in. */
    const val DIALOG_STYLE = DialogFragment.STYLE_NORMAL

    /** Opens the dialog for [action] on [fragmentManager]; [body] prefills the reason. */
    fun show(fragmentManager: FragmentManager, action: ModActionWithReason, body: String?) {
      // The keys "modAction" and "body" have to stay in step with what the lazily read args parse;
      // body may be null, in which case nothing is prefilled.
      ModActionWithReasonDialogFragment()
          .apply { arguments = bundleOf("modAction" to action, "body" to body) }
          .show(fragmentManager, "ModActionWithReasonDialogFragment")
    }

    /** The message ErrorMessageProvider gives when [action] fails. */
    fun errorKindOf(action: ModActionWithReason): Int =
        when (action) {
          is ModActionWithReason.PurgeCommunity -> 0
          is ModActionWithReason.PurgePerson -> 1
          is ModActionWithReason.PurgePost -> 2
          is ModActionWithReason.UndoBanUserFromCommunity -> 3
          is ModActionWithReason.UndoBanUserFromSite -> 4
          is ModActionWithReason.RemoveComment -> 5
          is ModActionWithReason.RemoveCommunity -> 6
          is ModActionWithReason.UndoRemoveCommunity -> 7
          is ModActionWithReason.HideCommunity -> 8
          is ModActionWithReason.UndoHideCommunity -> 9
          is ModActionWithReason.UndoRemoveComment -> 10
          is ModActionWithReason.RemovePost -> 11
          is ModActionWithReason.UndoRemovePost -> 12
          is ModActionWithReason.PurgeComment -> 13
        }

    /**
     * The when covers the sealed class with no else branch, so a new ModActionWithReason will not
     * compile until it has a title here and entries in errorKindOf and positiveButtonOf.
     */
    fun titleOf(action: ModActionWithReason): Int =
        when (action) {
          is ModActionWithReason.RemovePost -> R.string.remove_post
          is ModActionWithReason.UndoRemovePost -> R.string.restore_post
          is ModActionWithReason.PurgePost -> R.string.purge_post
          is ModActionWithReason.RemoveComment -> R.string.remove_comment
          is ModActionWithReason.UndoRemoveComment -> R.string.restore_comment
          is ModActionWithReason.PurgeComment -> R.string.purge_comment
          is ModActionWithReason.RemoveCommunity -> R.string.remove_community
          is ModActionWithReason.UndoRemoveCommunity -> R.string.restore_community
          is ModActionWithReason.HideCommunity -> R.string.hide_community
          is ModActionWithReason.UndoHideCommunity -> R.string.unhide_community
          is ModActionWithReason.PurgeCommunity -> R.string.purge_community
          is ModActionWithReason.PurgePerson -> R.string.purge_person
          is ModActionWithReason.UndoBanUserFromCommunity -> R.string.unban_user_from_community
          is ModActionWithReason.UndoBanUserFromSite -> R.string.unban_user_from_site
        }

    /**
     * Picks the verb on the button, and actions of one kind share a label; for example RemovePost,
     * RemoveComment and RemoveCommunity all show mod_remove.
     */
    private fun positiveButtonOf(action: ModActionWithReason): Int =
        when (action) {
          is ModActionWithReason.RemovePost,
          is ModActionWithReason.RemoveComment,
          is ModActionWithReason.RemoveCommunity -> R.string.mod_remove
          is ModActionWithReason.UndoRemovePost,
          is ModActionWithReason.UndoRemoveComment,
          is ModActionWithReason.UndoRemoveCommunity -> R.string.mod_restore
          is ModActionWithReason.PurgePost,
          is ModActionWithReason.PurgeComment,
          is ModActionWithReason.PurgeCommunity,
          is ModActionWithReason.PurgePerson -> R.string.mod_purge
          is ModActionWithReason.HideCommunity -> R.string.mod_hide
          is ModActionWithReason.UndoHideCommunity -> R.string.mod_unhide
          is ModActionWithReason.UndoBanUserFromCommunity,
          is ModActionWithReason.UndoBanUserFromSite -> R.string.mod_unban
        }
  }
}
