package com.quarerix.summit.linkEditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.LinkEditorBinding

/**
 * Edits a link: its text on top, and below it each of its parts (scheme, authority, path, query
 * parameters, fragment) in a row of its own; a change to either side shows on the other. Done hands
 * the link back as a fragment result under [REQUEST_KEY]. The link to start from is the argument
 * [LinkEditorViewModel.KEY_URL].
 */
class LinkEditorDialogFragment : BaseDialogFragment<LinkEditorBinding>() {

  val viewModel: LinkEditorViewModel by viewModels {
    graphViewModelFactory { _, handle -> LinkEditorViewModel(handle) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = LinkEditorBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val adapter = LinkEditorAdapter(viewModel)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    binding.editText.setText(viewModel.url.value)
    binding.editText.doAfterTextChanged { viewModel.setUrl(it?.toString().orEmpty()) }
    binding.cancelButton.setOnClickListener { dismiss() }
    binding.doneButton.setOnClickListener {
      parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_URL to viewModel.url.value))
      dismiss()
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.url.collect { url ->
            // Left alone while it shows the link already, so typing there keeps its cursor.
            if (binding.editText.text.toString() != url) binding.editText.setText(url)
          }
        }
        launch { viewModel.parts.collect { adapter.setItems(it.linkParts) } }
      }
    }
  }

  companion object {
    const val REQUEST_KEY = "LinkEditorDialogFragment_result"
    const val KEY_URL = "url"

    fun newInstance(url: String): LinkEditorDialogFragment =
        LinkEditorDialogFragment().apply { arguments = bundleOf(LinkEditorViewModel.KEY_URL to url) }
  }
}
