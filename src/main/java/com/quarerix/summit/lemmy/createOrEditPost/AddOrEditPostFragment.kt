package com.quarerix.summit.lemmy.createOrEditPost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import coil3.load
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.drafts.DraftData
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.writingComponent
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment
import com.quarerix.summit.lemmy.comment.AddLinkDialogFragment
import com.quarerix.summit.lemmy.comment.insertImageMenu
import com.quarerix.summit.saveForLater.ChooseSavedImageDialogFragment
import com.quarerix.summit.util.SummitActivity
import unnamed.BottomMenu
import com.quarerix.summit.lemmy.comment.PreviewCommentDialogFragment
import com.quarerix.summit.lemmy.languageSelect.LanguagePickerBottomSheetFragment
import com.quarerix.summit.api.dto.lemmy.Language
import kotlinx.coroutines.launch
import unnamed.AccountEditBinding
import unnamed.FieldKeys
import unnamed.EditTextHelper
import unnamed.PreviewCommentDialogArgs
import unnamed.ValueSupplier
import unnamed.AddOrEditPostFragmentArgs
import unnamed.AddOrEditPostFragmentArgs2

/**
 * Writes a new post in a community, or edits one of the user's posts, and sends it to the server:
 * a title, a link (an uploaded image can be its target), a body, NSFW and, under the advanced
 * options, a thumbnail and alt text. Text or an image shared into the app, a post to cross-post
 * and a saved draft can start the form. When the post has been sent the editor closes and leaves
 * the server's PostView as a fragment result under [REQUEST_KEY].
 */
class AddOrEditPostFragment : BaseFragment<AccountEditBinding>() {

  val args: AddOrEditPostFragmentArgs2 by
      NavArgsLazy(AddOrEditPostFragmentArgs2::class) { AddOrEditPostFragmentArgs(this, 0).invoke() as Bundle }

  val viewModel: AddOrEditPostViewModel by viewModels {
    graphViewModelFactory { component, handle ->
      AddOrEditPostViewModel(component.accountAwareLemmyClientProvider.get(), handle, component.draftsManagerProvider.get())
    }
  }

  /** Picks an image for the post's link. */
  @JvmField
  val linkImageLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onImagePicked(result.resultCode, result.data, AddOrEditPostViewModel.UploadTarget.Link)
      }

  /** Picks an image to put in the post's body. */
  @JvmField
  val bodyImageLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onImagePicked(result.resultCode, result.data, AddOrEditPostViewModel.UploadTarget.Body)
      }

  /** Asks before creating, or updating, the post while an image is still uploading. */
  @JvmField val createPostAlert = AlertLauncher("create_post", { childFragmentManager })
  @JvmField val updatePostAlert = AlertLauncher("update_post", { childFragmentManager })

  private val isEdit: Boolean
    get() = args.post != null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AccountEditBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding

    binding.toolbar.setTitle(if (isEdit) R.string.edit_post else R.string.create_post)
    binding.toolbar.inflateMenu(R.menu.menu_add_or_edit_post)
    binding.toolbar.menu.findItem(R.id.create_post)?.isVisible = !isEdit
    binding.toolbar.menu.findItem(R.id.update_post)?.isVisible = isEdit
    binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it.itemId) }
    binding.bottomSubmitBtn.setText(if (isEdit) R.string.update_post else R.string.create_post)
    binding.bottomSubmitBtn.setOnClickListener { onMenuItemClick(if (isEdit) R.id.update_post else R.id.create_post) }
    createPostAlert.setOnResultListener(viewLifecycleOwner) { if (isConfirmed(it)) onDialogConfirmed() }
    updatePostAlert.setOnResultListener(viewLifecycleOwner) { if (isConfirmed(it)) onOtherDialogConfirmed() }
    binding.imageView.setOnClickListener { pickImage(linkImageLauncher, SAVED_IMAGE_FOR_LINK) }
    binding.showAdvancedButton.setOnClickListener { viewModel.showAdvancedOptions.value = true }
    // An existing post keeps its community.
    binding.communityInputLayout.visibility = if (isEdit) View.GONE else View.VISIBLE
    binding.communityEditText.setOnFocusChangeListener { _, hasFocus -> showRecentCommunities(hasFocus) }
    binding.communityEditText.doAfterTextChanged { showRecentCommunities(binding.communityEditText.hasFocus()) }

    if (savedInstanceState == null && !viewModel.filledFromArgs) {
      viewModel.filledFromArgs = true
      fillFromArgs()
    }

    viewModel.loadedDraft.observe(viewLifecycleOwner) { entry ->
      if (entry != null) {
        val draft = entry.data
        if (draft is DraftData.PostDraftData) {
          binding.titleEditText.setText(draft.name)
          binding.bodyEditText.setText(draft.body)
          binding.urlEditText.setText(draft.url)
          binding.switchCompat.isChecked = draft.isNsfw
          if (!draft.communityName.isNullOrBlank()) {
            binding.communityEditText.setText(draft.communityName)
          }
          viewModel.selectedLanguageId.value = draft.languageId
          binding.postEditor.setText(draft.thumbnailUrl)
          binding.altTextEditText.setText(draft.altText)
          if (draft.thumbnailUrl != null || draft.altText != null) {
            viewModel.showAdvancedOptions.value = true
          }
        }
        viewModel.loadedDraft.value = null
      }
    }
    childFragmentManager.setFragmentResultListener(
        DraftsDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val template = result.getParcelable<TemplateEntry>(DraftsDialogFragment.KEY_TEMPLATE)
      (template?.data as? TemplateData.PostTemplateData)?.let { fillFromTemplate(it) }
      val draft = result.getParcelable<DraftEntry>(DraftsDialogFragment.KEY_DRAFT) ?: return@setFragmentResultListener
      viewModel.draftId = draft.id
      viewModel.loadedDraft.value = draft
    }
    viewModel.showAdvancedOptions.observe(viewLifecycleOwner) { show ->
      val visibility = if (show) View.VISIBLE else View.GONE
      binding.postEditorLayout.visibility = visibility
      binding.altTextInputLayout.visibility = visibility
      binding.advancedOptionsTitle.visibility = visibility
      binding.advancedOptionsDivider.visibility = visibility
      binding.showAdvancedButton.visibility = if (show) View.GONE else View.VISIBLE
    }
    viewModel.languages.observe(viewLifecycleOwner) { showLanguage() }
    viewModel.linkImageUrl.observe(viewLifecycleOwner) { url ->
      if (url != null) {
        binding.cardView.visibility = View.VISIBLE
        binding.previewImageView.load(url)
      }
    }

    // The formatting toolbar of the body, built anew whenever its settings change.
    val toolbarManager = appComponent().writingComponent().textFieldToolbarManager
    toolbarManager.settings.observe(viewLifecycleOwner) {
      binding.chipScrollView.removeAllViews()
      toolbarManager.create(requireContext(), binding.chipScrollView).attach(
          binding.bodyEditText, null, viewLifecycleOwner, childFragmentManager,
          ValueSupplier { pickImage(bodyImageLauncher, null) },
          ValueSupplier { showAddLink() },
          ValueSupplier { showPreview() },
          ValueSupplier { showDrafts() },
          ValueSupplier {
            EditTextToolbarSettingsDialogFragment().show(childFragmentManager, "EditTextToolbarSettingsDialogFragment")
          },
      )
    }
    childFragmentManager.setFragmentResultListener(
        AddLinkDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      result.getString(AddLinkDialogFragment.KEY_MARKDOWN)?.let { EditTextHelper.insertText(binding.bodyEditText, it) }
    }
    viewModel.selectedLanguageId.observe(viewLifecycleOwner) { showLanguage() }
    // A saved image goes where the menu it was chosen from was opened for: the link or the body.
    childFragmentManager.setFragmentResultListener(
        ChooseSavedImageDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      val chosen = result.getParcelable<ChooseSavedImageDialogFragment.Result>(ChooseSavedImageDialogFragment.KEY_RESULT)
          ?: return@setFragmentResultListener
      val target =
          if (result.getString(ChooseSavedImageDialogFragment.KEY_TAG) == SAVED_IMAGE_FOR_LINK) AddOrEditPostViewModel.UploadTarget.Link
          else AddOrEditPostViewModel.UploadTarget.Body
      viewModel.uploadImage(requireContext().contentResolver, chosen.uri, target)
    }


    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.submitState.collect { onSubmitState(it) } }
        launch { viewModel.uploadState.collect { onUploadState(it) } }
      }
    }
  }

  /**
   * While the community field has focus and is empty, lists the communities visited lately under
   * it, the last visited first: a tap puts one in the field, its remove button forgets it
   * (AddOrEditPostHandler).
   */
  private fun showRecentCommunities(show: Boolean) {
    val binding = binding
    val list = binding.recyclerView
    val manager = appComponent().recentCommunityManagerProvider.get()
    val key = manager.currentKey
    val recents =
        manager.getRecentCommunities(key).values.sortedByDescending { it.timestamp }
            .mapNotNull { it.communityRef as? CommunityRef.CommunityRefByName }
    if (!show || recents.isEmpty() || !binding.communityEditText.text.isNullOrEmpty()) {
      list.visibility = View.GONE
      return
    }
    // Just under the community field, over the rest of the form.
    val field = binding.communityInputLayout
    field.doOnLayout {
      val fieldPosition = IntArray(2).also { field.getLocationOnScreen(it) }
      val parentPosition = IntArray(2).also { (list.parent as View).getLocationOnScreen(it) }
      list.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = fieldPosition[1] - parentPosition[1] + field.height }
    }
    list.layoutManager = LinearLayoutManager(requireContext())
    list.adapter =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
          override fun getItemCount() = recents.size

          override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
              object : RecyclerView.ViewHolder(
                  LayoutInflater.from(parent.context).inflate(R.layout.recent_community_item, parent, false)) {}

          override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ref = recents[position]
            holder.itemView.requireViewById<TextView>(R.id.title).text = ref.fullNameOrName()
            holder.itemView.setOnClickListener {
              binding.communityEditText.setText(ref.fullNameOrName())
              list.visibility = View.GONE
            }
            holder.itemView.requireViewById<View>(R.id.remove).setOnClickListener {
              manager.getRecentCommunities(key).remove(ref.fullNameOrName())
              manager.save(key)
              showRecentCommunities(true)
            }
          }
        }
    list.visibility = View.VISIBLE
  }

  /** Starts the form from the post being edited, a cross-post, shared content or a draft. */
  private fun fillFromArgs() {
    val binding = binding
    val args = args
    args.communityName?.let { binding.communityEditText.setText(it) }
    val source = args.post ?: args.crosspost
    if (source != null) {
      binding.titleEditText.setText(source.name)
      binding.urlEditText.setText(source.url)
      binding.bodyEditText.setText(source.body)
      binding.switchCompat.isChecked = source.nsfw
    }
    args.post?.let { viewModel.selectedLanguageId.value = it.languageId }
    // The link's alt text goes with the link, in an edit as in a cross-post.
    source?.altText?.let {
      binding.altTextEditText.setText(it)
      viewModel.showAdvancedOptions.value = true
    }
    args.extraText?.let { text ->
      if (Patterns.WEB_URL.matcher(text.trim()).matches()) {
        binding.urlEditText.setText(text.trim())
      } else {
        binding.bodyEditText.setText(text)
      }
    }
    args.extraStream?.let { uri ->
      viewModel.uploadImage(requireContext().contentResolver, uri, AddOrEditPostViewModel.UploadTarget.Link)
    }
    args.draft?.let { draft ->
      viewModel.draftId = draft.id
      viewModel.loadedDraft.value = draft
    }
  }

  private fun onMenuItemClick(itemId: Int): Boolean {
    when (itemId) {
      R.id.create_post -> if (viewModel.isUploading()) warnUploadInProgress(createPostAlert) else { createPost(); confirmHaptically() }
      R.id.update_post -> if (viewModel.isUploading()) warnUploadInProgress(updatePostAlert) else { updatePost(); confirmHaptically() }
      R.id.save_draft -> saveDraft(true)
      R.id.drafts -> showDrafts()
      else -> return false
    }
    return true
  }

  /** The toolbar's haptic feedback after create or update, while the haptics setting is on. */
  private fun confirmHaptically() {
    if (appComponent().appPreferencesProvider.get().isHapticsEnabled) {
      ViewCompat.performHapticFeedback(binding.toolbar, 16)
    }
  }

  /** The form's fields, or null when a required one is empty (the field then shows why). */
  private fun readForm(): AddOrEditPostViewModel.PostForm? {
    val binding = binding
    val title = binding.titleEditText.text?.toString()?.trim().orEmpty()
    if (title.isEmpty()) {
      binding.titleInputLayout.error = getString(R.string.error_post_title_empty)
      return null
    }
    binding.titleInputLayout.error = null
    return AddOrEditPostViewModel.PostForm(
        title = title,
        url = binding.urlEditText.text?.toString()?.trim()?.ifEmpty { null },
        body = binding.bodyEditText.text?.toString()?.ifBlank { null },
        isNsfw = binding.switchCompat.isChecked,
        thumbnailUrl = binding.postEditor.text?.toString()?.trim()?.ifEmpty { null },
        altText = binding.altTextEditText.text?.toString()?.trim()?.ifEmpty { null },
    )
  }

  /** Sends a new post; a post needs a title and a community. */
  fun createPost() {
    val form = readForm() ?: return
    val community = binding.communityEditText.text?.toString()?.trim().orEmpty()
    if (community.isEmpty()) {
      binding.communityInputLayout.error = getString(R.string.error_post_community_empty)
      return
    }
    binding.communityInputLayout.error = null
    viewModel.createPost(form, community)
  }

  /** Sends the edited post; it still needs a title. */
  fun updatePost() {
    val form = readForm() ?: return
    val post = args.post ?: return
    // An emptied body, link or alt text goes as "", which the server reads as removing it (a missing one is kept).
    viewModel.updatePost(form.copy(body = form.body.orEmpty(), url = form.url.orEmpty(), altText = form.altText.orEmpty()), post.id)
  }

  /** Keeps the form as a draft; [showMessage] tells the user it was kept. */
  fun saveDraft(showMessage: Boolean) {
    val binding = binding
    val form =
        AddOrEditPostViewModel.PostForm(
            title = binding.titleEditText.text?.toString().orEmpty(),
            url = binding.urlEditText.text?.toString()?.ifEmpty { null },
            body = binding.bodyEditText.text?.toString()?.ifEmpty { null },
            isNsfw = binding.switchCompat.isChecked,
            thumbnailUrl = binding.postEditor.text?.toString()?.ifEmpty { null },
            altText = binding.altTextEditText.text?.toString()?.ifEmpty { null },
        )
    val context = requireContext().applicationContext
    viewModel.saveDraft(form, binding.communityEditText.text?.toString()?.ifBlank { null }) {
      if (showMessage) {
        Toast.makeText(context, R.string.draft_saved, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /** The user confirmed creating the post while an image was still uploading. */
  fun onDialogConfirmed() {
    createPost()
  }

  /** The user confirmed updating the post while an image was still uploading. */
  fun onOtherDialogConfirmed() {
    updatePost()
  }

  /** Fills the form from a post template. */
  private fun fillFromTemplate(template: TemplateData.PostTemplateData) {
    binding.titleEditText.setText(template.title)
    binding.bodyEditText.setText(template.content)
    binding.urlEditText.setText(template.url)
    binding.switchCompat.isChecked = template.isNsfw
    template.languageId?.let { viewModel.selectedLanguageId.value = it }
    template.thumbnailUrl?.let {
      binding.postEditor.setText(it)
      viewModel.showAdvancedOptions.value = true
    }
    template.altText?.let {
      binding.altTextEditText.setText(it)
      viewModel.showAdvancedOptions.value = true
    }
  }

  /** Shows the post as it will look: its title, the link's image and the body. */
  private fun showPreview() {
    val binding = binding
    val content = buildString {
      append("## ").append(binding.titleEditText.text).append("\n\n")
      append("![](").append(binding.urlEditText.text).append(")").append("\n\n")
      append(binding.bodyEditText.text?.toString().orEmpty()).append('\n')
    }
    val dialog = PreviewCommentDialogFragment()
    dialog.arguments = PreviewCommentDialogArgs(args.instance, content, false, null).toBundle()
    dialog.show(childFragmentManager, "PreviewCommentDialogFragment")
  }

  /** Asks for a link; the selected body text is its text. */
  private fun showAddLink() = AddLinkDialogFragment.show(binding.bodyEditText, childFragmentManager)

  /** Lists the saved post drafts and templates; the one chosen fills the form. */
  private fun showDrafts() {
    val dialog = DraftsDialogFragment()
    dialog.arguments = bundleOf("draftType" to AddOrEditPostViewModel.DRAFT_TYPE_POST)
    dialog.show(childFragmentManager, "DraftsDialogFragment")
  }

  /**
   * The insert-image menu over the editor: the image picked through it goes to [launcher]'s
   * target, a saved image chosen from it comes back with [savedImageTag].
   */
  private fun pickImage(launcher: ActivityResultLauncher<Intent>, savedImageTag: String?) {
    val activity = requireActivity() as SummitActivity
    val menu = insertImageMenu(this, launcher, savedImageTag)
    BottomMenu.show(
        menu, activity, binding.root as ViewGroup, true, true,
        activity.onBackPressedDispatcher, null, 0x10)
    // The menu sits in the editor's view, which a nav bar tap takes away with the menu open: its Back goes too.
    viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) menu.lazyState.remove() })
  }

  private fun onImagePicked(resultCode: Int, data: Intent?, target: AddOrEditPostViewModel.UploadTarget) {
    val uri = data?.data
    if (resultCode == Activity.RESULT_OK && uri != null) {
      viewModel.uploadImage(requireContext().contentResolver, uri, target)
    }
  }

  private fun showLanguage() {
    val languages = viewModel.languages.value.orEmpty()
    if (languages.isEmpty()) return
    binding.tagsInputLayout.visibility = View.VISIBLE
    val selected = viewModel.selectedLanguageId.value
    binding.tagsEditText.setText(languages.firstOrNull { it.id == selected }?.name ?: getString(R.string.unspecified_language))
    binding.tagsEditText.setOnClickListener { showLanguagePicker(languages) }
    binding.tagsInputLayout.setOnClickListener { showLanguagePicker(languages) }
  }

  /** The language sheet, on this editor's own fragment manager; no choice yet goes as -1. */
  private fun showLanguagePicker(languages: List<Language>) {
    val picker = LanguagePickerBottomSheetFragment()
    picker.arguments =
        bundleOf("languages" to languages.toTypedArray(), "selectedLanguageId" to (viewModel.selectedLanguageId.value ?: -1))
    picker.show(childFragmentManager, "LanguagePickerBottomSheetFragment")
  }

  private fun onSubmitState(state: AddOrEditPostViewModel.SubmitState) {
    if (!isBindingAvailable()) return
    val binding = binding
    if (state is AddOrEditPostViewModel.SubmitState.Sending) binding.loadingView.showProgressBar()
    else binding.loadingView.hideAll(true)
    when (state) {
      is AddOrEditPostViewModel.SubmitState.Sent -> {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_POST_VIEW to state.postView))
        findNavController().popBackStack()
      }
      is AddOrEditPostViewModel.SubmitState.Failed -> {
        val error = state.error
        if (error is AddOrEditPostViewModel.CommunityNotFoundException) {
          binding.communityInputLayout.error = getString(R.string.error_community_not_found, error.name)
        } else {
          Toast.makeText(
                  requireContext(),
                  getString(R.string.error_creating_post, error.message ?: error.toString()),
                  Toast.LENGTH_LONG)
              .show()
        }
        viewModel.onSubmitErrorShown()
      }
      else -> {}
    }
  }

  private fun onUploadState(state: AddOrEditPostViewModel.UploadState) {
    if (!isBindingAvailable()) return
    val binding = binding
    when (state) {
      is AddOrEditPostViewModel.UploadState.Uploaded -> {
        when (state.target) {
          AddOrEditPostViewModel.UploadTarget.Link -> {
            binding.urlEditText.setText(state.url)
            viewModel.linkImageUrl.value = state.url
          }
          AddOrEditPostViewModel.UploadTarget.Body -> {
            val editor = binding.bodyEditText
            val start = editor.selectionStart.coerceAtLeast(0)
            editor.text?.insert(start, "![](${state.url})")
          }
        }
        viewModel.onUploadConsumed()
      }
      is AddOrEditPostViewModel.UploadState.Failed -> {
        Toast.makeText(
                requireContext(),
                getString(R.string.error_uploading_image, state.error.message ?: state.error.toString()),
                Toast.LENGTH_LONG)
            .show()
        viewModel.onUploadConsumed()
      }
      else -> {}
    }
  }

  companion object {
    const val REQUEST_KEY = "AddOrEditPostFragment_result"
    const val KEY_POST_VIEW = "postView"

    /** The tag of a saved image chosen for the post's link (the body's has none). */
    const val SAVED_IMAGE_FOR_LINK = "for_link"
  }
}

/** Whether the alert's [result] is its positive answer. */
internal fun isConfirmed(result: Bundle): Boolean =
    BundleCompat.getParcelable(result, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
        ?.isPositive() == true

/** Asks through [alert] whether to go on while an image is still uploading (both editors ask so). */
internal fun warnUploadInProgress(alert: AlertLauncher) {
  val builder = FieldKeys.newBuilder(alert)
  builder.messageRes = R.string.warn_upload_in_progress
  builder.positiveButtonRes = R.string.proceed_anyways
  builder.negativeButtonRes = R.string.cancel
  builder.setRequestKey(alert.requestKey)
  builder.show(alert.fragmentManagerProvider.get(), alert.tag)
}
