package com.quarerix.summit.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseActivity
import com.quarerix.summit.util.BaseFragment
import unnamed.BasicItemCallback
import unnamed.GeneralSettingsSection
import unnamed.ItemNoOp
import unnamed.SettingItemModel
import unnamed.SettingsBinding
import unnamed.SettingsItemList
import unnamed.Transform

/**
 * The settings screen: one row per settings page. It can be opened with a "link" argument that
 * names a page; that page is then opened at once.
 */
class SettingsFragment : BaseFragment<SettingsBinding>() {

  private lateinit var mainSettings: SettingsItemList

  private lateinit var generalSettings: GeneralSettingsSection

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mainSettings = SettingsItemList(requireActivity() as BaseActivity)
    generalSettings = GeneralSettingsSection(requireContext())
    val b = binding
    b.toolbar.title = getString(R.string.settings)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    val adapter = SettingsAdapter {}
    adapter.setData(
        pageRows().map { (item, destination) ->
          SettingItemModel(
              item,
              item.title,
              item.description,
              item.icon ?: 0,
              true,
              ItemNoOp(0),
              BasicItemCallback(Transform { openPage(destination, null) }, item, 0),
              null,
          )
        },
    )
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter

    val link = arguments?.getString(ARG_LINK)
    if (savedInstanceState == null && link != null) {
      LINKS[link]?.let { openPage(it, null) }
    }
  }

  /** The rows of the settings pages, each with the destination it opens. */
  private fun pageRows(): List<Pair<BasicSettingItem, Int>> =
      listOf(
          mainSettings.historySetting to R.id.settingHistoryFragment,
          generalSettings.hapticsSetting to R.id.settingHapticsFragment,
          mainSettings.backupAndRestoreSetting to R.id.settingsBackupAndRestoreFragment,
      )

  private fun openPage(destination: Int, highlightSettingId: Int?) {
    val args =
        if (highlightSettingId != null) {
          bundleOf(BaseSettingsFragment.ARG_HIGHLIGHT_SETTING_ID to highlightSettingId)
        } else {
          null
        }
    findNavController().navigate(destination, args)
  }

  companion object {
    const val ARG_LINK = "link"

    /** The pages a link can name. */
    private val LINKS: Map<String, Int> =
        mapOf(
            "history" to R.id.settingHistoryFragment,
            "haptics" to R.id.settingHapticsFragment,
            "backup_and_restore" to R.id.settingsBackupAndRestoreFragment,
        )
  }
}
