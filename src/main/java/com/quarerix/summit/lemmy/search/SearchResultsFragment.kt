/*
 * Shows one kind of search result for the query held by the parent SearchTabbedFragment's view
 * model, and loads more as the list is scrolled to its end. On view creation the tab registers
 * itself in the parent's tabs map so the parent can scroll it, and it starts a search from the
 * parent's query, sort type and listing type. The tab searches again when any of these change.
 * SearchResultsViewModel turns each search into Loading, Loaded or Failed states, which drive the
 * loading view and the adapter. Tapping a row opens its page, and a long press offers to share the
 * row's link.
 */
package com.quarerix.summit.lemmy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.api.dto.lemmy.CommentView
import com.quarerix.summit.api.dto.lemmy.CommunityView
import com.quarerix.summit.api.dto.lemmy.PersonView
import com.quarerix.summit.api.dto.lemmy.PostView
import com.quarerix.summit.api.dto.lemmy.SearchType
import com.quarerix.summit.databinding.SearchResultItemBinding
import com.quarerix.summit.databinding.SearchResultsBinding
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.lemmy.PageRef
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.BottomMenu
import unnamed.LemmyTextHelper
import unnamed.ShareLauncher
import unnamed.Transform

/**
 * One tab of [SearchTabbedFragment]: the results of one kind ("type" argument) for the tabbed
 * fragment's query, in its listing type and order. A result opens its page: the post, the
 * community or the person.
 */
class SearchResultsFragment : BaseFragment<SearchResultsBinding>(), SearchResultsPage {

  /**
   * The argument must hold a SearchType name, as the tabbed fragment's adapter puts it; valueOf
   * throws for any other string and the !! throws when it is absent.
   */
  val type: SearchType
    get() = SearchType.valueOf(requireArguments().getString(ARG_TYPE)!!)

  /**
   * The view model is scoped to this fragment, so each tab keeps its own results and its own type.
   */
  val viewModel: SearchResultsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      SearchResultsViewModel(component.accountAwareLemmyClientProvider.get(), type, component.accountManagerProvider.get())
    }
  }

  var adapter: SearchResultsAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SearchResultsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModel
    // Links in comment text are resolved against the instance in use when they are clicked, not
    // when the adapter is built.
    val adapter =
        SearchResultsAdapter({ pageRef -> getSummitActivity()?.launchPage(pageRef) }, ::showResultMenu) { url ->
          LinkUtils.handleLink(this, url, LinkContext.Text, appComponent().accountAwareLemmyClientProvider.get().instance)
        }
    this.adapter = adapter
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Reaching the last row asks for the next page: with 20 results, a last visible
            // position of 19 calls loadMore. Repeated scroll events are harmless, because loadMore
            // returns while a page is loading or when no more are expected.
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
              viewModel.loadMore()
            }
          }
        })
    // search returns early when the query, sort and listing type are unchanged, unless the state
    // is Failed, so a retry after an error reloads from page 1.
    binding.loadingView.setOnRefreshClickListener { viewModel.query?.let(viewModel::search) }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is SearchResultsViewModel.State.Loading -> binding.loadingView.showProgressBar()
        is SearchResultsViewModel.State.Failed -> binding.loadingView.showError(null, state.error)
        is SearchResultsViewModel.State.Loaded -> {
          // The instance is set before the results because the results setter rebinds every row,
          // and the rows build their page refs and links from the instance.
          adapter.instance = state.instance
          adapter.results = state.results
          if (state.results.isEmpty()) {
            binding.loadingView.showErrorText(R.string.no_results)
          } else {
            binding.loadingView.hideAll()
          }
        }
      }
    }
    // This fragment must be a child of SearchTabbedFragment, or the cast throws.
    val tabbed = (requireParentFragment() as SearchTabbedFragment).viewModel
    // The parent's tab list and this tab's type map the type to the tab position, and that
    // position is the key this page is registered under for scrollTo.
    tabbed.tabs[tabbed.types.indexOf(type)] = this
    // LiveData hands the current query to a new observer, so the tab searches as soon as its view
    // exists. An empty query is ignored, and a null listing type becomes All inside loadMore.
    tabbed.query.observe(viewLifecycleOwner) { query ->
      if (query.isNotEmpty()) viewModel.search(query, tabbed.sortTypeState.value, tabbed.listingTypeState.value)
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The combined flow emits the current pair on every start, which repeats the search made
        // by the query observer. That repeat returns early because nothing changed and the state
        // is not Failed.
        combine(tabbed.sortTypeState, tabbed.listingTypeState, ::Pair).collect { (sortType, listingType) ->
          val query = tabbed.query.value
          if (!query.isNullOrEmpty()) viewModel.search(query, sortType, listingType)
        }
      }
    }
  }

  /** The menu of a long-pressed result: Share shares its [link], titled [title] (SearchResultsCallback's share kind). */
  private fun showResultMenu(link: String, title: String?) {
    // The menu holds one Share item. Picking it shares through the main activity, and nothing
    // happens when there is none.
    val menu = BottomMenu(requireContext())
    menu.addLabelItem(R.id.share, R.string.share, R.drawable.baseline_share_24)
    menu.onMenuItemClickListener = Transform { getMainActivity()?.let { ShareLauncher.launch(it, link, title, null) } }
    getSummitActivity()?.showSheet(menu, true)
  }

  override fun scrollTo(position: Int, smooth: Boolean) {
    if (smooth) {
      binding.recyclerView.smoothScrollToPosition(position)
    } else {
      binding.recyclerView.scrollToPosition(position)
    }
  }

  override fun onDestroyView() {
    val tabbed = (requireParentFragment() as SearchTabbedFragment).viewModel
    // The two-argument remove deletes the entry only while it still maps to this page, so a newer
    // page already registered for the same position keeps its entry.
    tabbed.tabs.remove(tabbed.types.indexOf(type), this)
    adapter = null
    super.onDestroyView()
  }

  /**
   * One row per result, of any kind; [onOpen] opens the page of a clicked result, [onLongPress] is
   * told the link and title of a long-pressed one. A comment's text shows as rich text, whose links
   * go to [onLinkClick].
   */
  class SearchResultsAdapter(
      private val onOpen: (PageRef) -> Unit,
      private val onLongPress: (String, String?) -> Unit,
      private val onLinkClick: (String) -> Unit,
  ) :
      RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {
    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The text helper is created for the first comment row that binds and is reused for every
     * later one.
     */
    private var textHelper: LemmyTextHelper? = null

    /** The instance the results come from: pages of local objects are opened there. */
    var instance: String = ""

    var results: List<Any> = emptyList()
      set(value) {
        // The whole list is rebound on each assignment, and each Loaded state assigns all pages
        // flattened.
        field = value
        notifyDataSetChanged()
      }

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val result = results[position]
      val b = holder.binding
      val context = b.root.context
      val pageRef: PageRef
      // The result's link: a post's or a comment's on the instance, a community's or a person's own.
      val link: String
      // A comment opens its post's page but shares a link to the comment itself. Any type not
      // listed here throws.
      when (result) {
        is PostView -> {
          b.headerText.text =
              context.getString(R.string.post_header, result.community.name, result.creator.name)
          b.title.text = result.post.name
          b.bodyText.text = result.post.body
          pageRef = PostRef(instance, result.post.id)
          link = LinkUtils.absoluteLink("/post/${result.post.id}", instance)
        }
        is CommentView -> {
          b.headerText.text =
              context.getString(R.string.post_header, result.community.name, result.creator.name)
          b.title.text = result.post.name
          val textHelper = textHelper ?: LemmyTextHelper(context).also { textHelper = it }
          textHelper.bindText(b.bodyText, result.comment.content) { url -> onLinkClick(url) }
          pageRef = PostRef(instance, result.post.id)
          link = LinkUtils.absoluteLink("/comment/${result.comment.id}", instance)
        }
        is CommunityView -> {
          b.headerText.text =
              context.getString(R.string.communities_subscribers, result.counts.subscribers)
          b.title.text = result.community.title
          b.bodyText.text = result.community.name
          // A local community opens on the instance in use. A remote one opens on the host of its
          // actor id.
          val home =
              if (result.community.local) instance
              else android.net.Uri.parse(result.community.actorId).host
          pageRef = CommunityRef.CommunityRefByName(result.community.name, home)
          link = result.community.actorId
        }
        is PersonView -> {
          b.headerText.text = null
          b.title.text = result.person.displayName ?: result.person.name
          b.bodyText.text = result.person.name
          val home =
              if (result.person.local) instance
              else android.net.Uri.parse(result.person.actorId).host ?: instance
          pageRef = PersonRef.PersonRefByName(result.person.name, home)
          link = result.person.actorId
        }
        else -> throw IllegalArgumentException("Not a search result: $result")
      }
      // An empty header is hidden, as it always is for a person. Blank body text, such as a post
      // without a body, hides the body row.
      b.headerText.visibility = if (b.headerText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
      b.bodyText.visibility = if (b.bodyText.text.isNullOrBlank()) View.GONE else View.VISIBLE
      b.root.setOnClickListener { onOpen(pageRef) }
      b.root.setOnLongClickListener {
        // Returning true consumes the long press, so the click listener does not also open the
        // page.
        onLongPress(link, b.title.text?.toString())
        true
      }
    }
  }

  companion object {
    const val ARG_TYPE = "type"
  }
}
