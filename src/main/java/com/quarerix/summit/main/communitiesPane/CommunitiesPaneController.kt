package com.quarerix.summit.main.communitiesPane

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.discord.panels.OverlappingPanelsLayout
import com.discord.panels.PanelState
import coil3.dispose
import com.quarerix.summit.avatar.AvatarHelper
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.CommunityRef
import com.quarerix.summit.user.UserCommunityItem
import com.quarerix.summit.view.LoadingView
import unnamed.HomeCommunityItem

/**
 * Fills the main fragment's start panel with the communities pane: the account's feeds and
 * subscriptions; a tap opens the feed and closes the pane; opening the pane loads the list again.
 */
class CommunitiesPaneController(
    val viewModel: CommunitiesPaneViewModel,
    panels: OverlappingPanelsLayout,
    startPanel: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    onCommunitySelected: (CommunityRef) -> Unit,
) {
  val binding: CommunitiesPaneBinding =
      CommunitiesPaneBinding.inflate(LayoutInflater.from(startPanel.context), startPanel, true)
  /** The feed or community last opened from the pane, whose row is shown selected (kept by the view model). */
  val selectedRef: CommunityRef?
    get() = viewModel.selectedRef
  private var userCommunities: List<UserCommunityItem> = emptyList()

  val adapter = CommunitiesPaneAdapter(AvatarHelper(startPanel.context)) { ref ->
    viewModel.selectedRef = ref
    refreshItems()
    onCommunitySelected(ref)
    panels.closePanels()
  }

  /**
   * Shows the account's entries: its instance's feeds, then its communities, each as a
   * HomeCommunityItem row that carries whether it is the one last opened from the pane.
   */
  fun refreshItems() {
    adapter.setItems(userCommunities.map { HomeCommunityItem(it.communityRef, it, it.communityRef == selectedRef, false) })
  }

  init {
    binding.recyclerView.layoutManager = LinearLayoutManager(startPanel.context)
    binding.recyclerView.adapter = adapter
    viewModel.state.observe(lifecycleOwner) { state ->
      when (state) {
        is CommunitiesPaneViewModel.State.Loaded -> {
          userCommunities = state.items
          refreshItems()
        }
        is CommunitiesPaneViewModel.State.Failed -> {
          Toast.makeText(startPanel.context, LoadingView.defaultErrorMessageFor(state.error), Toast.LENGTH_LONG).show()
          viewModel.failureShown()
        }
        // Nothing loaded yet for the account in use: the rows of the one before it go.
        CommunitiesPaneViewModel.State.Loading -> {
          userCommunities = emptyList()
          refreshItems()
        }
      }
    }
    panels.registerStartPanelStateListeners(
        OverlappingPanelsLayout.PanelStateListener { if (it is PanelState.Opened) viewModel.refresh() })
  }

  class CommunitiesPaneAdapter(
      private val avatarHelper: AvatarHelper,
      private val onClick: (CommunityRef) -> Unit,
  ) :
      RecyclerView.Adapter<CommunitiesPaneAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
      val title: TextView = view.findViewById<TextView>(R.id.title)!!
      val subtitle: TextView = view.findViewById<TextView>(R.id.subtitle)!!
    }

    var items: List<HomeCommunityItem> = emptyList()
      private set

    fun setItems(items: List<HomeCommunityItem>) {
      this.items = items
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.communities_pane_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val item = items[position]
      val entry = item.userCommunityItem
      val ref = entry.communityRef
      // A feed shows the drawable of its kind, a community its icon; a community's row also names its instance.
      // A feed's row made for a community drops that community's icon request, which would load into it again.
      if (ref !is CommunityRef.CommunityRefByName) holder.icon.dispose()
      when (ref) {
        is CommunityRef.CommunityRefByName ->
            avatarHelper.loadCommunityIcon(holder.icon, ref, entry.iconUrl)
        is CommunityRef.All -> holder.icon.setImageResource(R.drawable.ic_feed_all)
        is CommunityRef.Local -> holder.icon.setImageResource(R.drawable.ic_feed_home)
        else -> holder.icon.setImageResource(R.drawable.baseline_subscriptions_24)
      }
      holder.title.text = entry.title
      val instance = (ref as? CommunityRef.CommunityRefByName)?.instance
      holder.subtitle.text = instance?.let { "@$it" }
      holder.subtitle.visibility = if (instance != null) View.VISIBLE else View.GONE
      holder.itemView.isSelected = item.isSelected
      holder.itemView.setOnClickListener { onClick(ref) }
    }
  }
}
