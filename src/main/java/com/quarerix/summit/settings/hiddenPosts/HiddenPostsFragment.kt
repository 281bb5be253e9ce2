/*
 * Shows the hidden posts from HiddenPostsViewModel in a plain list. Each row shows a title built
 * from the post id and instance, and the hide date. A tap launches the post page through the main
 * activity. The remove button passes the key's postId to HiddenPostsCallback. Each new list from
 * the view model replaces the adapter's items wholesale.
 */
package com.quarerix.summit.settings.hiddenPosts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.util.AppConfig
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import unnamed.HiddenPostKey
import unnamed.SettingsListBinding

/**
 * The posts the user hid, the last hidden first. A tap opens the post; its remove button shows
 * the post in the feeds again.
 */
class HiddenPostsFragment : Hilt_HiddenPostsFragment<SettingsListBinding>() {

  lateinit var appConfig: AppConfig

  /**
   * Kept as a Lazy, so the view model is created on first access in onViewCreated.
   */
  @JvmField val viewModel: Lazy<HiddenPostsViewModel> = viewModels()

  /**
   * A short date in the device locale's style, with no time.
   */
  private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.title = getString(R.string.hidden_posts)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    // Back is routed through the activity's dispatcher, so the arrow behaves like the system back
    // action.
    b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    val adapter = Adapter()
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter
    // With animations below the helpful level, item changes are applied without animation.
    b.recyclerView.itemAnimator = if (appConfig.shouldAnimate(AppConfig.LEVEL_HELPFUL)) DefaultItemAnimator() else null
    viewModel.value.hiddenPosts.observe(viewLifecycleOwner) { adapter.setItems(it) }
  }

  private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<HiddenPostKey> = emptyList()

    /**
     * The whole list is replaced and every row is rebound; there is no diffing, so a removal does
     * not animate as one row going away.
     */
    fun setItems(items: List<HiddenPostKey>) {
      this.items = items
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hidden_post_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val item = items[position]
      val view = holder.itemView
      // The title uses hiddenPostId, the post's id on its instance, not the row id.
      view.requireViewById<TextView>(R.id.title).text =
          getString(R.string.hidden_post_title, item.hiddenPostId, item.instance)
      // The timestamp is in epoch milliseconds and is shown in the device's zone, so a hide near
      // midnight UTC can show a different day on different devices.
      view.requireViewById<TextView>(R.id.date).text =
          dateFormatter.format(Instant.ofEpochMilli(item.timestamp).atZone(ZoneId.systemDefault()))
      // If the activity is not the main activity, getMainActivity gives null and the tap does
      // nothing.
      view.setOnClickListener { getMainActivity()?.launchPage(PostRef(item.instance, item.hiddenPostId)) }
      // The key's postId is the row id of the hidden post.
      view.requireViewById<ImageButton>(R.id.remove).setOnClickListener {
        HiddenPostsCallback(this@HiddenPostsFragment, 2).apply2(item.postId)
      }
    }
  }
}
