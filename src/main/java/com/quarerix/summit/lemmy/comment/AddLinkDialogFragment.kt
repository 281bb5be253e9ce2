package com.quarerix.summit.lemmy.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.linkEditor.LinkEditorDialogFragment
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.AddLinkBinding
import unnamed.AddLinkDialogFragmentArgs

/**
 * Asks for a link's text and URL, starting from the text selected in the editor, and returns the
 * markdown link "[text](url)" as a fragment result under [REQUEST_KEY]. A link needs a URL; with no
 * text, the URL is its text. Edit link opens the URL in the [LinkEditorDialogFragment], whose result
 * replaces it.
 */
class AddLinkDialogFragment : BaseDialogFragment<AddLinkBinding>() {

  private val args: AddLinkDialogFragmentArgs by lazy {
    AddLinkDialogFragmentArgs.fromBundle(requireArguments())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = AddLinkBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    if (savedInstanceState == null) {
      binding.textEditText.setText(args.prefillText)
    }
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.insertButton.setOnClickListener { insert() }
    binding.editLinkButton.setOnClickListener {
      LinkEditorDialogFragment.newInstance(binding.urlEditText.text?.toString().orEmpty())
          .show(childFragmentManager, "LinkEditorDialogFragment")
    }
    childFragmentManager.setFragmentResultListener(LinkEditorDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      binding.urlEditText.setText(result.getString(LinkEditorDialogFragment.KEY_URL))
    }
  }

  private fun insert() {
    val url = binding.urlEditText.text?.toString()?.trim().orEmpty()
    if (url.isEmpty()) {
      binding.urlEditText.error = getString(R.string.error_link_url_empty)
      return
    }
    val text = binding.textEditText.text?.toString()?.trim().orEmpty().ifEmpty { url }
    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_MARKDOWN to "[$text]($url)"))
    dismiss()
  }

  companion object {
    const val REQUEST_KEY = "AddLinkDialogFragment_result"
    const val KEY_MARKDOWN = "markdown"

    /** Asks for a link to put in [editor]; its selected text is the link's text. */
    fun show(editor: EditText, fragmentManager: FragmentManager) {
      val start = minOf(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)
      val end = maxOf(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)
      val dialog = AddLinkDialogFragment()
      dialog.arguments = bundleOf("prefillText" to editor.text?.substring(start, end))
      dialog.show(fragmentManager, "AddLinkDialogFragment")
    }
  }
}

/** Puts [text] in place of the selected text, or at the cursor when nothing is selected. */
fun EditText.replaceSelection(text: String) {
  val editable = this.text ?: return
  val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
  val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
  editable.replace(start, end, text)
  setSelection(start + text.length)
}
