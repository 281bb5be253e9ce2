/*
 * Shows the user's tags as a list and re-renders the list whenever the view model publishes new
 * items. Taps open the add-or-edit dialog with the tag, or with null from the toolbar's add
 * action. Delete first shows a confirmation alert whose extras carry the actor id, and the alert's
 * result comes back through the launcher's listener, which then asks the view model to delete.
 * showUserTag draws a tag's text, fill and border and picks a readable text colour.
 */
package com.quarerix.summit.lemmy.userTags

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.alert.AlertLauncher
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.AppConfig
import unnamed.FieldKeys
import unnamed.SettingsListBinding
import unnamed.UserTagItem

/**
 * The user's tags on people. A tap on a tag edits it, its delete button deletes it once the user
 * confirms, and the toolbar's add action tags another person.
 */
class UserTagsFragment : Hilt_UserTagsFragment<SettingsListBinding>() {

  /**
   * Filled by the superclass's inject during onAttach, so it is ready by onViewCreated.
   */
  lateinit var appConfig: AppConfig

  /**
   * Scoped to this fragment, so it survives configuration changes and does not reload the list on
   * rotation.
   */
  val viewModel: UserTagsSettingsViewModel by viewModels()

  /**
   * The fragment manager is fetched through a lambda because this field is set at construction,
   * before the fragment is attached.
   */
  @JvmField val deleteUserTagDialogLauncher = AlertLauncher("delete_user_tag", { childFragmentManager })

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.title = getString(R.string.user_tags)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    b.toolbar.menu
        .add(R.string.add_user_tag)
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        .setOnMenuItemClickListener {
          showAddOrEditUserTagDialog(null)
          true
        }
    val adapter = Adapter()
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter
    // A null animator makes list changes instant when the app's animation level rules out helpful
    // animations.
    b.recyclerView.itemAnimator = if (appConfig.shouldAnimate(AppConfig.LEVEL_HELPFUL)) DefaultItemAnimator() else null
    // Tied to the view's lifecycle, so updates stop once the view is destroyed; each new list
    // replaces the adapter's whole list.
    viewModel.userTags.observe(viewLifecycleOwner) { adapter.setItems(it) }

    deleteUserTagDialogLauncher.setOnResultListener(viewLifecycleOwner) { bundle ->
      val result = BundleCompat.getParcelable(bundle, AlertDialogFragment.RESULT, AlertDialogFragment.Result::class.java)
      val actorId = result?.extras?.getString("tag")
      // Deletes only on a positive answer that carries the actor id put in the extras by
      // confirmDelete; a cancel or a missing id does nothing.
      if (result != null && result.isPositive() && actorId != null) {
        viewModel.deleteUserTag(actorId)
      }
    }
  }

  /** Opens the tag editor on [userTag], or on a new tag when null. */
  private fun showAddOrEditUserTagDialog(userTag: UserTag?) {
    val fragment = AddOrEditUserTagDialogFragment()
    // A null tag still goes into the bundle, so the dialog reads null and starts a new tag.
    fragment.arguments = Bundle().apply { putParcelable("userTag", userTag) }
    fragment.show(childFragmentManager, "AddOrEditUserTagDialogFragment")
  }

  /** Asks whether to delete [userTag]; the person's actor id travels in the alert's extras. */
  private fun confirmDelete(userTag: UserTag) {
    val builder = FieldKeys.newBuilder(deleteUserTagDialogLauncher)
    builder.extras.putString("tag", userTag.actorId)
    builder.message = getString(R.string.warn_delete_user_tag, userTag.name)
    builder.positiveButtonRes = R.string.delete
    builder.negativeButtonRes = R.string.cancel
    // The request key must match the launcher's, or the result reaches no listener.
    builder.setRequestKey(deleteUserTagDialogLauncher.requestKey)
    builder.show(deleteUserTagDialogLauncher.fragmentManagerProvider.get(), deleteUserTagDialogLauncher.tag)
  }

  private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<UserTagItem> = emptyList()

    fun setItems(items: List<UserTagItem>) {
      this.items = items
      // Redraws every row, since the new list is never compared with the old one.
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.user_tag_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val userTag = items[position].userTag
      val view = holder.itemView
      view.requireViewById<TextView>(R.id.title).showUserTag(userTag.config)
      view.requireViewById<TextView>(R.id.person).text = userTag.actorId
      // The listeners capture this row's tag, so rebinding a recycled view replaces them.
      view.setOnClickListener { showAddOrEditUserTagDialog(userTag) }
      view.requireViewById<View>(R.id.remove).setOnClickListener { confirmDelete(userTag) }
    }
  }
}

/** Shows the tag [config]: its text on its fill colour, framed by its border colour. */
fun TextView.showUserTag(config: UserTagConfig) {
  text = config.tagName
  val density = resources.displayMetrics.density
  background =
      GradientDrawable().apply {
        // The 4dp corner radius and 2dp stroke are scaled to pixels, so at density 3 that is 12 px
        // corners and a 6 px border.
        cornerRadius = 4 * density
        setColor(config.fillColor)
        setStroke((2 * density).toInt(), config.borderColor)
      }
  // Dark text on light fills, light text on dark ones.
  val opaqueFill = ColorUtils.setAlphaComponent(config.fillColor, 0xFF)
  // Luminance is measured on the fill with full alpha, so a translucent colour is judged by its
  // RGB alone; 0x80FFFF00 counts as opaque yellow, luminance about 0.93, and gets black text.
  setTextColor(if (ColorUtils.calculateLuminance(opaqueFill) > 0.5) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
}
