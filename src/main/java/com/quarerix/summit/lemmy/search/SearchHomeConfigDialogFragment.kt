/*
 * Shows one switch per search home link, each seeded from the SearchHomeConfig loaded from the
 * preferences store. The current config sits in a Ref.ObjectRef handed to every switch's
 * SearchHomeToggleListener with that switch's position. updateConfig keeps three things in step:
 * it replaces the value in that ref, saves it and sends an empty fragment result under
 * REQUEST_KEY.
 */
package com.quarerix.summit.lemmy.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.google.android.material.materialswitch.MaterialSwitch
import com.quarerix.summit.databinding.SearchHomeConfigBinding
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import kotlin.jvm.internal.Ref
import unnamed.SearchHomeConfig
import unnamed.SearchHomeToggleListener

/**
 * Chooses which links the search home shows. Each switch change is stored at once and reported
 * to the search home under [REQUEST_KEY].
 */
class SearchHomeConfigDialogFragment : BaseDialogFragment<SearchHomeConfigBinding>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SearchHomeConfigBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // One holder shared by all five listeners, so a change from one switch is built on the config
    // left by the switch toggled before it.
    val ref = Ref.ObjectRef<SearchHomeConfig>()
    ref.element = SearchHomeConfig.load(preferences())
    // Used only for the initial checked states; later reads go through the ref.
    val config = ref.element
    val switches: List<Pair<MaterialSwitch, Boolean>> =
        listOf(
            binding.showSubscribed to config.showSubscribed,
            binding.showMyUser to config.showMyUser,
            binding.showLocal to config.showLocal,
            binding.showAll to config.showAll,
            binding.showModerated to config.showModerated,
        )
    // The index given to each listener follows this list's order: 0 subscribed, 1 my user, 2
    // local, 3 all, 4 moderated. The listener is attached after isChecked is set, so seeding does
    // not store anything.
    switches.forEachIndexed { index, (switch, checked) ->
      switch.isChecked = checked
      val listener = SearchHomeToggleListener(ref, this, index)
      switch.setOnCheckedChangeListener { _, isChecked -> listener.apply2(isChecked) }
    }
  }

  private fun preferences() = appComponent().preferencesStoreProvider.get().preferences

  companion object {
    const val REQUEST_KEY = "search_home_config"

    /** Keeps [config] as the current one in [ref], stores it and tells the search home. */
    @JvmStatic
    fun updateConfig(
        fragment: SearchHomeConfigDialogFragment,
        ref: Ref.ObjectRef<SearchHomeConfig>,
        config: SearchHomeConfig,
    ) {
      ref.element = config
      SearchHomeConfig.save(fragment.preferences(), config)
      // The fragment-ktx setFragmentResult posts on the parent fragment manager.
      // SearchHomeFragment opens this dialog on its child manager and listens there.
      fragment.setFragmentResult(REQUEST_KEY, Bundle())
    }
  }
}
