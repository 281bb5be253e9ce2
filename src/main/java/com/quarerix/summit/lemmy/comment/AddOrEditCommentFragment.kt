package com.quarerix.summit.lemmy.comment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.api.dto.lemmy.Comment
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment
import com.quarerix.summit.lemmy.createOrEditPost.isConfirmed
import com.quarerix.summit.lemmy.createOrEditPost.warnUploadInProgress
import com.quarerix.summit.inbox.InboxItem
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.AppConfig
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.writingComponent
import kotlinx.coroutines.launch
import unnamed.AddOrEditCommentBinding
import unnamed.BottomMenu
import unnamed.MentionAutocomplete
import unnamed.PreviewCommentDialogArgs
import unnamed.ValueSupplier

/**
 * Writes a new comment (a reply to a post or to a comment) or edits one of the user's comments,
 * then sends it to the server. The text can be previewed, kept as a draft, and given links and
 * uploaded images. When the comment has been sent the editor closes and leaves the server's
 * CommentView as a fragment result under [REQUEST_KEY].
 */
class AddOrEditCommentFragment : BaseDialogFragment<AddOrEditCommentBinding>() {

  /** What sending does with the text: it is sent to the server as a comment. */
  enum class SendAction {
    Send,
  }

  val args: AddOrEditCommentFragmentArgs by lazy {
    AddOrEditCommentFragmentArgs.fromBundle(requireArguments())
  }

  val viewModel: AddOrEditCommentViewModel by viewModels {
    graphViewModelFactory { component, handle ->
      AddOrEditCommentViewModel(
          component.accountAwareLemmyClientProvider.get(),
          component.accountManagerProvider.get(),
          component.draftsManagerProvider.get(),
          handle,
      )
    }
  }

  /** Closes the editor, keeping unsent text as a draft. */
  val dismissHandler = DismissHandler()

  /** Starts the image picker; the picked image is uploaded and put in the text. */
  @JvmField
  val imagePickerLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
          viewModel.uploadImage(requireContext().contentResolver, uri)
        }
      }

  /** Asks before sending while an image is still uploading. */
  @JvmField val sendAlert = AlertLauncher("send_comment", { childFragmentManager })

  /** The mention suggestions of the text field while the view exists. */
  var mentionAutocomplete: MentionAutocomplete? = null

  /** Set once the comment has been sent, so closing keeps no draft of it. */
  private var sent = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      args.draft?.let { draft ->
        viewModel.draftId = draft.id
        viewModel.loadedDraft.value = draft
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AddOrEditCommentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val editComment = args.editCommentView

    binding.toolbar.setTitle(if (editComment != null) R.string.edit_comment else R.string.add_comment)
    binding.toolbar.setNavigationIcon(R.drawable.baseline_close_24)
    binding.toolbar.setNavigationContentDescription(R.string.close)
    binding.toolbar.setNavigationOnClickListener { dismissHandler.close() }
    binding.toolbar.inflateMenu(R.menu.menu_add_or_edit_comment)
    binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it.itemId) }

    val replyText =
        repliedComment()?.content
            ?: args.postView?.post?.let { post -> listOfNotNull(post.name, post.body).joinToString("\n\n") }
    if (editComment == null && replyText != null) {
      binding.replyTo.visibility = View.VISIBLE
      binding.replyTo.text = replyText
    }
    if (savedInstanceState == null) {
      val initialText = initialText()
      if (initialText != null) {
        binding.commentEditor.setText(initialText)
        binding.commentEditor.setSelection(binding.commentEditor.length())
      }
    }
    binding.commentEditor.doAfterTextChanged { onStateChanged(this) }
    // "@name" and "!name" typed at the cursor offer matching people and communities.
    val component = appComponent()
    mentionAutocomplete =
        MentionAutocomplete(
            viewLifecycleOwner, binding.commentEditor, component.accountAwareLemmyClientProvider.get(),
            AvatarHelper(requireContext()), AppConfig(component.appPreferencesProvider.get()))

    // The formatting toolbar, built anew whenever its settings change.
    val toolbarManager = appComponent().writingComponent().textFieldToolbarManager
    toolbarManager.settings.observe(viewLifecycleOwner) {
      binding.textFormatToolbar.removeAllViews()
      toolbarManager.create(requireContext(), binding.textFormatToolbar).attach(
          binding.commentEditor, null, viewLifecycleOwner, childFragmentManager,
          ValueSupplier { pickImage() },
          ValueSupplier { showAddLink() },
          ValueSupplier { showPreview() },
          ValueSupplier { showDrafts() },
          ValueSupplier {
            EditTextToolbarSettingsDialogFragment().show(childFragmentManager, "EditTextToolbarSettingsDialogFragment")
          },
      )
    }

    viewModel.loadedDraft.observe(viewLifecycleOwner) { draftEntry ->
      if (draftEntry != null) {
        val data = draftEntry.data
        if (data is DraftData.CommentDraftData) {
          binding.commentEditor.setText(data.content)
          binding.commentEditor.setSelection(binding.commentEditor.length())
        }
        viewModel.loadedDraft.value = null
      }
    }
    viewModel.currentAccount.observe(viewLifecycleOwner) { onStateChanged(this) }

    sendAlert.setOnResultListener(viewLifecycleOwner) { if (isConfirmed(it)) onOtherDialogConfirmed() }
    childFragmentManager.setFragmentResultListener(
        AddLinkDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val link = result.getString(AddLinkDialogFragment.KEY_MARKDOWN) ?: return@setFragmentResultListener
      replaceSelection(link)
    }
    childFragmentManager.setFragmentResultListener(
        DraftsDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      // A template chosen is put in at the cursor.
      val template = result.getParcelable<TemplateEntry>(DraftsDialogFragment.KEY_TEMPLATE)
      (template?.data as? TemplateData.CommentTemplateData)?.let { replaceSelection(it.content) }
      val draft = result.getParcelable<DraftEntry>(DraftsDialogFragment.KEY_DRAFT) ?: return@setFragmentResultListener
      viewModel.draftId = draft.id
      viewModel.loadedDraft.value = draft
    }
    childFragmentManager.setFragmentResultListener(
        ChooseSavedImageDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val chosen = result.getParcelable<ChooseSavedImageDialogFragment.Result>(ChooseSavedImageDialogFragment.KEY_RESULT)
      if (chosen != null) {
        viewModel.uploadImage(requireContext().contentResolver, chosen.uri)
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.sendState.collect { onSendState(it) } }
        launch { viewModel.uploadState.collect { onUploadState(it) } }
      }
    }
    onStateChanged(this)
  }

  private fun onMenuItemClick(itemId: Int): Boolean {
    when (itemId) {
      R.id.send -> if (viewModel.isUploading()) warnUploadInProgress(sendAlert) else send()
      R.id.preview -> showPreview()
      R.id.insert_link -> showAddLink()
      R.id.insert_image -> pickImage()
      R.id.save_draft -> saveDraft(true)
      R.id.drafts -> showDrafts()
      R.id.toolbar_settings ->
          EditTextToolbarSettingsDialogFragment().show(childFragmentManager, "EditTextToolbarSettingsDialogFragment")
      else -> return false
    }
    return true
  }

  /** Sends the text; an empty comment is refused. */
  private fun send() {
    val content = binding.commentEditor.text?.toString().orEmpty()
    if (content.isBlank()) {
      binding.commentEditor.error = getString(R.string.error_comment_empty)
      return
    }
    val postId = args.editCommentView?.comment?.postId
        ?: repliedComment()?.postId
        ?: args.postView?.post?.id
        ?: return
    viewModel.send(postId, repliedComment()?.id, args.editCommentView, content)
  }

  /** The comment replied to: the one given, or the reply or mention of the inbox that is answered. */
  private fun repliedComment(): Comment? =
      args.commentView?.comment
          ?: when (val item = args.inboxItem) {
            is InboxItem.ReplyInboxItem -> item.replyView.comment
            is InboxItem.MentionInboxItem -> item.mentionView.comment
            else -> null
          }

  private fun onSendState(state: AddOrEditCommentViewModel.SendState) {
    if (!isBindingAvailable()) return
    binding.loadingView.visibility =
        if (state is AddOrEditCommentViewModel.SendState.Sending) View.VISIBLE else View.GONE
    when (state) {
      is AddOrEditCommentViewModel.SendState.Sent -> {
        sent = true
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_COMMENT_VIEW to state.commentView))
        dismiss()
      }
      is AddOrEditCommentViewModel.SendState.Failed -> {
        val error = state.error
        val message =
            if (error is AddOrEditCommentViewModel.NotLoggedInException) getString(R.string.error_not_logged_in)
            else getString(R.string.error_sending_comment, error.message ?: error.toString())
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        viewModel.onSendErrorShown()
      }
      else -> {}
    }
  }

  private fun onUploadState(state: AddOrEditCommentViewModel.UploadState) {
    if (!isBindingAvailable()) return
    when (state) {
      is AddOrEditCommentViewModel.UploadState.Uploaded -> {
        replaceSelection("![](${state.url})")
        viewModel.onUploadConsumed()
      }
      is AddOrEditCommentViewModel.UploadState.Failed -> {
        Toast.makeText(
                requireContext(),
                getString(R.string.error_uploading_image, state.error.message ?: state.error.toString()),
                Toast.LENGTH_LONG)
            .show()
        viewModel.onUploadConsumed()
      }
      AddOrEditCommentViewModel.UploadState.Uploading ->
          Toast.makeText(requireContext(), R.string.uploading_image, Toast.LENGTH_SHORT).show()
      else -> {}
    }
  }

  /** Puts [text] in place of the selected text, or at the cursor when nothing is selected. */
  private fun replaceSelection(text: String) = binding.commentEditor.replaceSelection(text)

  private fun showPreview() {
    val content = binding.commentEditor.text?.toString().orEmpty()
    val dialog = PreviewCommentDialogFragment()
    dialog.arguments = PreviewCommentDialogArgs(args.instance, content, false, args.postView).toBundle()
    dialog.show(childFragmentManager, "PreviewCommentDialogFragment")
  }

  private fun showAddLink() {
    AddLinkDialogFragment.show(binding.commentEditor, childFragmentManager)
  }

  /** Lists the saved comment drafts; the one chosen replaces the text. */
  private fun showDrafts() {
    val dialog = DraftsDialogFragment()
    dialog.arguments = bundleOf("draftType" to AddOrEditCommentViewModel.DRAFT_TYPE_COMMENT)
    dialog.show(childFragmentManager, "DraftsDialogFragment")
  }

  /**
   * Offers the ways to add an image in a bottom menu: a photo or a gallery image (each also
   * through the picker's editor), or an image saved for later.
   */
  private fun pickImage() {
    // Over the editor's own window; back closes the menu before the editor.
    BottomMenu.show(
        insertImageMenu(this, imagePickerLauncher, null), requireActivity() as SummitActivity,
        binding.root.parent as ViewGroup, true, true,
        (requireDialog() as ComponentDialog).onBackPressedDispatcher, null, 0x10)
  }

  /** Keeps the text as a draft; [showMessage] tells the user it was kept. */
  /** The text the editor opens with: the edited comment's, or the message handed in. */
  private fun initialText(): String? = args.editCommentView?.comment?.content ?: args.message

  /** Closing keeps unsent text as a draft; the text the editor opened with is none of the user's. */
  private fun keepsUnsentText() = !sent && isBindingAvailable() && binding.commentEditor.text?.toString() != initialText()

  fun saveDraft(showMessage: Boolean) {
    val content = binding.commentEditor.text?.toString().orEmpty()
    if (content.isBlank()) return
    val context = requireContext().applicationContext
    viewModel.saveDraftInBackground(content) {
      if (showMessage) {
        Toast.makeText(context, R.string.draft_saved, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /** Back closes the editor as its close button does: unsent text is kept as a draft. */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    if (keepsUnsentText()) {
      saveDraft(false)
    }
  }

  /** The user confirmed closing: the text is dropped. */
  fun onDialogConfirmed() {
    sent = true
    dismiss()
  }

  /** The user confirmed sending while an image was still uploading. */
  fun onOtherDialogConfirmed() {
    send()
  }

  inner class DismissHandler {
    /** Closes the editor; text that was not sent is kept as a draft first. */
    fun close() {
      if (keepsUnsentText()) {
        saveDraft(false)
      }
      dismiss()
    }
  }

  companion object {
    const val REQUEST_KEY = "AddOrEditCommentFragment_result"
    const val KEY_COMMENT_VIEW = "commentView"

    /** Brings the send action in line with the text and the account. */
    @JvmStatic
    fun onStateChanged(fragment: AddOrEditCommentFragment) {
      if (!fragment.isBindingAvailable()) return
      val binding = fragment.binding
      // Sending needs an account; an empty text is refused when sending.
      binding.toolbar.menu.findItem(R.id.send)?.isEnabled = fragment.viewModel.currentAccount.value != null
      if (!binding.commentEditor.text.isNullOrBlank()) {
        binding.commentEditor.error = null
      }
    }
  }
}
