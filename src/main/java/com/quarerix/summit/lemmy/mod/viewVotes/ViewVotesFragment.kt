package com.quarerix.summit.lemmy.mod.viewVotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.databinding.ViewVotesBinding
import com.quarerix.summit.lemmy.PersonRefFactory
import com.quarerix.summit.lemmy.mod.ModActionResult
import com.quarerix.summit.lemmy.mod.ModActionsDialogFragmentArgs
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.preferences.AppPreferences
import unnamed.ViewVotesFragmentArgs
import unnamed.VoteViewHolder

/**
 * Who voted on a post or a comment, and which way. A voter opens their page; a long press opens
 * the moderator tools for them (to ban someone who manipulates votes, say).
 */
class ViewVotesFragment : Hilt_ViewVotesFragment<ViewVotesBinding>() {

  lateinit var avatarManager: AvatarHelper
  lateinit var preferences: AppPreferences

  val viewModel: ViewVotesViewModel by viewModels()

  private val args: ViewVotesFragmentArgs by lazy { ViewVotesFragmentArgs.fromBundle(requireArguments()) }

  var adapter: VotesAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ViewVotesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val entityId = if (args.postId != -1L) "post/${args.postId}" else "comment/${args.commentId}"
    val adapter =
        VotesAdapter(
            entityId,
            avatarManager,
            preferences,
            VoteSource { vote ->
              getMainActivity()?.launchPage(PersonRefFactory.toPersonRefComplete(vote.creator))
            },
            VoteSource { vote -> openModTools(vote.creator.id, vote.creatorBannedFromCommunity) },
        )
    this.adapter = adapter
    val layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 5) {
              viewModel.loadMore()
            }
          }
        })

    viewModel.data.observe(viewLifecycleOwner) { data ->
      val rows = ArrayList<Any>()
      // The counts are known once every vote is loaded (not while loading, after a failure, or with more to come).
      if (data.footer == FooterItem.End) rows += HeaderItem(data.upvotes, data.downvotes)
      data.votes.mapTo(rows) { VoteViewHolder(it) }
      rows += data.footer
      adapter.adapterHelper.submit(rows, adapter, null)
    }
    viewModel.setEntity(args.postId, args.commentId)
    // A moderator action taken from a voter's sheet (a ban lifted, say) shows once the votes are read again.
    parentFragmentManager.setFragmentResultListener(ModActionResult.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
      viewModel.reload()
    }
  }

  override fun onDestroyView() {
    adapter = null
    super.onDestroyView()
  }

  /** The moderator sheet for the voter, in the community of what they voted on. */
  private fun openModTools(personId: Long, banned: Boolean) {
    val instance = viewModel.instance
    getMainActivity()
        ?.getNavController()
        ?.navigate(
            R.id.modActionsDialogFragment,
            ModActionsDialogFragmentArgs(
                    -1,
                    args.postId.toInt(),
                    if (args.postId == -1L) args.commentId.toInt() else -1,
                    personId,
                    instance,
                    banned)
                .toBundle())
  }
}
