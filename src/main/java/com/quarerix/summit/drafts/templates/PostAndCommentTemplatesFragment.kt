/*
 * Shows the post and comment templates from PostAndCommentTemplatesViewModel in a DraftsAdapter
 * list. Adding or editing opens the post or comment template dialog in the child fragment manager.
 * The view model's items feed the adapter while the view is started, and deletes go straight to
 * the view model. Whenever a child fragment's view is destroyed the list is refreshed, so edits
 * made in those dialogs show up.
 */
package com.quarerix.summit.drafts.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.drafts.drafts.DraftsAdapter
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateEntry
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.launch
import unnamed.CommentTemplateDialogs
import unnamed.TemplateDialogs
import unnamed.TemplatesListBinding

/**
 * The templates page of the drafts and templates screen: the post and comment templates, each with
 * its delete button. A tap opens a template in its editor; the add button writes a new post or
 * comment template. The list is read again when an editor closes.
 */
class PostAndCommentTemplatesFragment : BaseFragment<TemplatesListBinding>() {

  val viewModel: PostAndCommentTemplatesViewModel by viewModels {
    graphViewModelFactory { component, _ -> PostAndCommentTemplatesViewModel(component.templateManagerProvider.get()) }
  }

  /**
   * The callback is registered once per fragment instance, so it survives view recreation. The
   * false argument limits it to fragments directly under the child fragment manager, which is
   * where both template dialogs are shown.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The post editor saves without telling the template manager's listeners.
    childFragmentManager.registerFragmentLifecycleCallbacks(
        object : FragmentManager.FragmentLifecycleCallbacks() {
          override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            // This fires for any child whose view goes, not only the editors; the refresh simply
            // reloads the list.
            viewModel.refresh()
          }
        },
        false)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = TemplatesListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only the template callbacks act here; the draft callbacks do nothing because this list holds
    // template rows only.
    val adapter =
        DraftsAdapter(
            onDraftClick = {},
            onDeleteClick = {},
            onTemplateClick = ::showTemplate,
            onDeleteTemplateClick = viewModel::deleteTemplate,
        )
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    binding.addButton.setOnClickListener(::showAddMenu)
    // repeatOnLifecycle stops collecting when the view stops and starts again when it restarts;
    // because items is a StateFlow, the adapter gets the latest list at once.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.items.collect { adapter.items = it }
      }
    }
  }

  /** The instance the app is using, of the account or of the guest. */
  private fun instance(): String = appComponent().accountManagerProvider.get().currentAccount.value.title

  private fun showAddMenu(anchor: View) {
    val menu = PopupMenu(requireContext(), anchor)
    menu.menu.add(0, R.id.new_post_template, 0, R.string.new_post_template)
    menu.menu.add(0, R.id.new_comment_template, 1, R.string.new_comment_template)
    // Either menu item opens a blank template dialog, with a null id; returning true marks the
    // click as handled.
    menu.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.new_post_template) {
        TemplateDialogs.showAddOrEditTemplate(childFragmentManager, instance(), null, null, 12)
      } else {
        CommentTemplateDialogs.showAddOrEditCommentTemplate(childFragmentManager, instance(), null, null, 12)
      }
      true
    }
    menu.show()
  }

  private fun showTemplate(template: TemplateEntry) {
    // The dialog is chosen by the template's data type and given the template's id so it edits
    // that template; any other data type opens nothing.
    when (template.data) {
      is TemplateData.PostTemplateData ->
          TemplateDialogs.showAddOrEditTemplate(childFragmentManager, instance(), template.id, null, 8)
      is TemplateData.CommentTemplateData ->
          CommentTemplateDialogs.showAddOrEditCommentTemplate(childFragmentManager, instance(), template.id, null, 8)
      else -> {}
    }
  }
}
