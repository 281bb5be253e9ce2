/*
 * Lists the account's uploaded images and deletes one after the user confirms. The fragment's
 * UploadsViewModel gets its client, engine and account manager from the app graph. onViewCreated
 * passes uploader.items to the adapter and chooses what the loading view shows. It shows each
 * delete outcome from uploadState as a toast and then resets that state to idle. It starts the
 * first fetch only when no page is loaded or pending. Taps on rows go to onItemClick: an image
 * opens a confirm dialog, and a load-more or error row loads that page.
 */
package com.quarerix.summit.uploads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarerix.summit.api.NotAuthenticatedException
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import unnamed.UploadsBinding
import unnamed.ViewState

/**
 * The images the account uploaded to its instance, newest first, page by page. Choosing one
 * offers to delete it from the instance.
 */
class UploadsFragment : BaseFragment<UploadsBinding>() {

  /**
   * The factory runs once, on first access; the view model lives with the fragment and gets the
   * application context so it holds no activity.
   */
  val viewModel: UploadsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      val context = requireContext().applicationContext
      val client = component.accountAwareLemmyClientProvider.get()
      UploadsViewModel(context, client, UploadsEngine(context, client), component.accountManagerProvider.get())
    }
  }

  /**
   * Kept only while the view exists; onDestroyView sets it back to null.
   */
  var adapter: UploadsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = UploadsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModel
    // Each new view gets a new adapter, which the observer below fills with the current items.
    val adapter = UploadsAdapter(::onItemClick)
    this.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter
    // refresh = true reloads from the start rather than loading the next page.
    binding.loadingView.setOnRefreshClickListener { viewModel.fetchUploads(refresh = true) }

    // Collected only while the view lifecycle is active. error is set only when the whole list is
    // one ErrorItem.
    viewModel.uploader.items.asLiveData().observe(viewLifecycleOwner) { items ->
      val error = (items.singleOrNull() as? ErrorItem)?.error
      // A first page that failed is told by the loading view alone, not again by an error row.
      adapter.items = if (error != null) emptyList() else items
      // Order matters. For example, [ErrorItem(0, e)] gives no rows and showError, while
      // [ImageItem, ErrorItem(1, e)] shows both rows and hideAll. An empty list counts as "no
      // uploads" only once a page has loaded; before that it falls to hideAll.
      when {
        error is NotAuthenticatedException -> binding.loadingView.showErrorText(R.string.error_not_signed_in)
        error != null -> binding.loadingView.showError(null, error)
        items.singleOrNull() is LoadingItem -> binding.loadingView.showProgressBar()
        items.isEmpty() && viewModel.uploader.pages.isNotEmpty() ->
            binding.loadingView.showErrorText(R.string.no_uploads)
        else -> binding.loadingView.hideAll()
      }
    }
    // Each outcome is shown once: setIdle after the toast stops a new observer from receiving the
    // same value again after recreation.
    viewModel.uploadState.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is ViewState.State.Idle -> {}
        is ViewState.State.Value -> {
          Toast.makeText(requireContext(), R.string.upload_deleted, Toast.LENGTH_SHORT).show()
          viewModel.uploadState.setIdle()
        }
        is ViewState.State.Error -> {
          // Falls back to toString when the error has no message.
          Toast.makeText(
                  requireContext(),
                  getString(R.string.error_deleting_upload, state.error.message ?: state.error.toString()),
                  Toast.LENGTH_LONG)
              .show()
          viewModel.uploadState.setIdle()
        }
      }
    }
    // After recreation the view model may still hold pages or a pending load, which this check
    // keeps from being fetched twice.
    if (viewModel.uploader.pages.isEmpty() && viewModel.uploader.pendingPages.isEmpty()) {
      viewModel.fetchUploads(refresh = false)
    }
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  /**
   * A LoadingItem has no branch, so tapping it does nothing; an ErrorItem retries the same page.
   */
  private fun onItemClick(item: Any) {
    when (item) {
      is ImageItem -> {
        // The alias is shown in the warning; the delete token and the alias are both passed to
        // deleteImage.
        val image = item.localImageView.localImage
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.warn_delete_upload, image.pictrsAlias))
            .setPositiveButton(R.string.delete) { _, _ ->
              viewModel.deleteImage(image.pictrsDeleteToken, image.pictrsAlias)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
      }
      is LoadMoreItem -> viewModel.loadMoreIfNeeded(item.pageIndex)
      is ErrorItem -> viewModel.loadMoreIfNeeded(item.pageIndex)
    }
  }

  /** The uploaded images, then a row that loads the next page (or shows that it loads). */
  class UploadsAdapter(private val onClick: (Any) -> Unit) :
      RecyclerView.Adapter<UploadsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each set redraws the whole list, without diffing.
     */
    var items: List<Any> = emptyList()
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val item = items[position]
      val b = holder.binding
      // Holders are reused, so both optional texts are hidden first and shown again only by the
      // kinds that use them.
      b.headerText.visibility = View.GONE
      b.bodyText.visibility = View.GONE
      when (item) {
        is ImageItem -> {
          b.title.text = item.localImageView.localImage.pictrsAlias
          b.bodyText.visibility = View.VISIBLE
          b.bodyText.text = item.localImageView.localImage.published
        }
        is LoadMoreItem -> b.title.setText(R.string.load_more)
        is LoadingItem -> b.title.setText(R.string.loading)
        is ErrorItem -> {
          b.title.setText(R.string.retry)
          b.bodyText.visibility = View.VISIBLE
          b.bodyText.text = item.error.message ?: item.error.toString()
        }
      }
      // Rebound on every bind, so a reused holder reports its current item.
      b.root.setOnClickListener { onClick(item) }
    }
  }
}
