/*
 * Builds the top settings screen: a list of rows, one per settings page, each opening that page's
 * screen, plus a search field that sends its text to SettingsViewModel along with a SettingsIndex
 * of all searchable pages. Results come back through LiveData and are drawn in an overlay over the
 * list. Tapping a result opens the screen that holds the setting and passes the setting's position
 * so that screen can highlight it. destinationOf links both paths: it decides which settings are
 * listed at all and where each one opens. mainSettings and generalSettings are created first in
 * onViewCreated, because the rows, the index and the identity checks all use those same instances.
 */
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
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import unnamed.AboutSettingsSection
import unnamed.BasicItemCallback
import unnamed.BrowsingSettingsSection
import unnamed.CacheSettingsSection
import unnamed.DownloadSettingsSection
import unnamed.FontSettingsSection
import unnamed.HapticsSettingsSection
import unnamed.HiddenPostsSettingsSection
import unnamed.HistorySettingsSection
import unnamed.ImportExportSettingsSection
import unnamed.LookAndFeelSettingsSection
import unnamed.MediaSettingsSection
import unnamed.NavigationSettingsSection
import unnamed.NotificationSettingsSection
import unnamed.PersonSettingsSection
import unnamed.SearchSettingsSection
import unnamed.SettingsIndex
import unnamed.SettingsPage
import unnamed.SettingsTopPage
import unnamed.WebSettingsSection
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

  /**
   * Set in onViewCreated and handed to the index as is; destinationOf and pageTitle recognise this
   * page by identity (===), so the index must hold this very instance.
   */
  private lateinit var mainSettings: SettingsItemList

  private lateinit var generalSettings: GeneralSettingsSection

  private lateinit var index: SettingsIndex

  /**
   * Scoped to this fragment by viewModels(), so the query and results outlive a rebuild of the
   * view.
   */
  private val viewModel: SettingsViewModel by viewModels()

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
    // Both pages must exist before pageRows() and buildIndex() run below, since each reads them.
    mainSettings = SettingsItemList(requireActivity() as BaseActivity)
    generalSettings = GeneralSettingsSection(requireContext())
    val b = binding
    b.toolbar.title = getString(R.string.settings)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    val adapter = SettingsAdapter {}
    // Each row keeps its item's icon, or 0 when it has none, and a tap opens its destination
    // without highlighting any setting.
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

    // Built after mainSettings and generalSettings are set, since the index receives those
    // instances.
    index = buildIndex()
    val searchAdapter = SettingsAdapter {}
    b.searchResultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.searchResultsRecyclerView.adapter = searchAdapter
    // Every text change runs a new search; the filter passes through destinationOf, so a setting
    // whose screen cannot be reached is never listed.
    b.searchEditText.doAfterTextChanged { text ->
      viewModel.search(text?.toString() ?: "", index) { page, item -> destinationOf(page, item) != null }
    }
    viewModel.searchResults.observe(viewLifecycleOwner) { results ->
      searchAdapter.setData(
          results.map { result ->
            val item = result.settingItem
            // A setting with a blank title is shown by its description instead, or by an empty
            // string if it has none.
            val title = item.getTitle().ifBlank { item.getDescription() ?: "" }
            SettingItemModel(
                // A plain row: a found switch or choice shows no value of its own and opens its page.
                BasicSettingItem(null, title, pageTitle(result.page), id = item.getId()),
                title,
                pageTitle(result.page),
                0,
                true,
                ItemNoOp(0),
                Transform {
                  // Results from this screen's own pages open their row's page plainly. Settings
                  // of other pages pass their index in SettingsPageUtils.getItems(page), the same
                  // list the search walked. For example, if getItems lists headerTextSize then
                  // titleTextSize, a hit on titleTextSize opens the view type screen with position
                  // 1. The let does nothing when there is no destination.
                  destinationOf(result.page, item)?.let { (destination, highlight) ->
                    val position = SettingsPageUtils.getItems(result.page).indexOf(item)
                    openPage(destination, if (highlight) position else null)
                  }
                },
                null,
            )
          },
      )
      // The overlay stays up while the query has any non-space text; the empty-results message
      // shows only in that state.
      showSearchResults(viewModel.query.isNotBlank(), results.isEmpty())
    }

    val link = arguments?.getString(ARG_LINK)
    if (savedInstanceState == null && link != null) {
      // Once: Back from the linked page shows these settings.
      arguments?.remove(ARG_LINK)
      // An unknown link name is ignored: LINKS gives null and nothing opens.
      LINKS[link]?.let { openPage(it, null) }
    }
  }

  /** The rows of the settings pages, each with the destination it opens. */
  private fun pageRows(): List<Pair<BasicSettingItem, Int>> =
      listOf(
          mainSettings.themeSetting to R.id.settingThemeFragment,
          mainSettings.postAppearanceSetting to R.id.settingsViewTypeFragment,
          mainSettings.accountSettings to R.id.settingAccountsFragment,
          mainSettings.historySetting to R.id.settingHistoryFragment,
          mainSettings.loggingSetting to R.id.settingLoggingFragment,
          mainSettings.hiddenPostsSetting to R.id.settingHiddenPostsFragment,
          generalSettings.hapticsSetting to R.id.settingHapticsFragment,
          mainSettings.backupAndRestoreSetting to R.id.settingsBackupAndRestoreFragment,
          generalSettings.blockListSetting to R.id.settingsAccountBlockListFragment,
          mainSettings.gesturesSetting to R.id.settingGesturesFragment,
          generalSettings.inboxSetting to R.id.settingInboxFragment,
          generalSettings.notificationsSetting to R.id.settingNotificationsFragment,
          generalSettings.downloadsSetting to R.id.settingDownloadsFragment,
          generalSettings.defaultAppsSetting to R.id.settingDefaultAppsFragment,
          mainSettings.postListSetting to R.id.settingsPostsFeedFragment,
          mainSettings.postAndCommentsSetting to R.id.settingsPostAndCommentsFragment,
          generalSettings.userTagsSetting to R.id.userTagsFragment,
          generalSettings.localTrackingSetting to R.id.localStatsFragment,
          mainSettings.userActionsSetting to R.id.actionsTabbedFragment,
          mainSettings.miscSetting to R.id.settingMiscFragment,
      )

  private fun showSearchResults(searching: Boolean, empty: Boolean) {
    val overlay = binding.overlay
    // The no-results message is hidden whenever there is no query, even if the result list is
    // empty.
    binding.noResults.visibility = if (searching && empty) View.VISIBLE else View.GONE
    if (searching) {
      // A new query cancels a fade that is still running; a cancelled ViewPropertyAnimator does
      // not run its withEndAction, so the overlay is not hidden under the new results.
      overlay.animate().cancel()
      // The cancelled fade may have left the overlay partly transparent.
      overlay.alpha = 1f
      overlay.visibility = View.VISIBLE
    } else if (overlay.visibility == View.VISIBLE) {
      // Fades out, then hides the overlay and restores its alpha for the next search.
      overlay.animate().alpha(0f).withEndAction {
        // The fade can finish after the view is destroyed, when the binding is no longer there.
        if (isBindingAvailable()) {
          binding.overlay.visibility = View.GONE
          binding.overlay.alpha = 1f
        }
      }
    }
  }

  /**
   * Lists every page the search walks, in this order. Each section is built fresh here, except
   * mainSettings and generalSettings, which are passed as the same instances this fragment keeps.
   */
  private fun buildIndex(): SettingsIndex {
    val activity = requireActivity() as BaseActivity
    return SettingsIndex(
        activity,
        SettingsTopPage(),
        generalSettings,
        GestureSettingsHelper(activity),
        ThemeSettingsSection(activity),
        PostListSettingsSection(activity),
        LookAndFeelSettingsSection(activity),
        CacheSettingsSection(activity),
        HiddenPostsSettingsSection(activity),
        PostSettingsSection(activity),
        ViewTypeSettingsSection(activity),
        CommentSettingsSection(activity),
        AccountSettingsSection(activity),
        NavigationSettingsSection(activity),
        BrowsingSettingsSection(activity),
        DataSettingsSection(activity),
        AboutSettingsSection(activity),
        ImportExportSettingsSection(activity),
        mainSettings,
        FontSettingsSection(activity),
        NotificationSettingsSection(activity),
        MiscSettingsSection(activity),
        SearchSettingsSection(activity),
        HistorySettingsSection(activity),
        WebSettingsSection(activity),
        DownloadSettingsSection(activity),
        ActionsSettingsSection(activity),
        PersonSettingsSection(activity),
        MediaSettingsSection(activity),
        BackupSettingsSection(activity),
    )
  }

  /**
   * Where a found setting of [page] is shown: the screen of its page (with the setting
   * highlighted), or, for a row of this screen, the page the row opens. Null when that screen is
   * not in the app.
   */
  private fun destinationOf(page: SettingsPage, item: SettingItem): Pair<Int, Boolean>? {
    // For the two pages of this screen, a found setting is one of its rows and opens the row's
    // page with no highlight (false). A setting of these pages that is not in pageRows gives null
    // and is left out of the results.
    if (page === mainSettings || page === generalSettings) {
      return pageRows().firstOrNull { it.first == item }?.let { Pair(it.second, false) }
    }
    // Rows their page leaves out: per-community settings, whose page is not built.
    if (item === (page as? MiscSettingsSection)?.perCommunitySettings) {
      return null
    }
    // Other pages are looked up by their exact runtime class; a page with no entry, such as
    // AboutSettingsSection, gives null, so none of its settings are listed.
    return PAGE_DESTINATIONS[page.javaClass]?.let { Pair(it, true) }
  }

  private fun pageTitle(page: SettingsPage): String =
      when {
        // This is the subtitle of a search result. For other pages, the row in pageRows that opens
        // the same screen supplies the name: PostSettingsSection maps to
        // settingsPostAndCommentsFragment, so its settings show postAndCommentsSetting's title. A
        // page with no such row, like BackupSettingsSection, falls back to the settings title.
        page === mainSettings || page === generalSettings -> getString(R.string.settings)
        else -> pageRows().firstOrNull { PAGE_DESTINATIONS[page.javaClass] == it.second }?.first?.title
            ?: getString(R.string.settings)
      }

  private fun openPage(destination: Int, highlightPosition: Int?) {
    val args =
        if (highlightPosition != null) {
          bundleOf(BaseSettingsFragment.ARG_HIGHLIGHT_SETTING_POSITION to highlightPosition)
        } else {
          null
        }
    findNavController().navigate(destination, args)
  }

  companion object {
    /**
     * Argument key that holds one of the LINKS names.
     */
    const val ARG_LINK = "link"

    /** The screens of the settings pages, by page class. */
    private val PAGE_DESTINATIONS: Map<Class<*>, Int> =
        mapOf(
            BrowsingSettingsSection::class.java to R.id.settingHistoryFragment,
            DataSettingsSection::class.java to R.id.settingLoggingFragment,
            HiddenPostsSettingsSection::class.java to R.id.settingHiddenPostsFragment,
            HapticsSettingsSection::class.java to R.id.settingHapticsFragment,
            GestureSettingsHelper::class.java to R.id.settingGesturesFragment,
            ThemeSettingsSection::class.java to R.id.settingThemeFragment,
            NotificationSettingsSection::class.java to R.id.settingNotificationsFragment,
            ImportExportSettingsSection::class.java to R.id.settingsBackupAndRestoreFragment,
            BackupSettingsSection::class.java to R.id.manageInternalSettingsBackupsFragment,
            DownloadSettingsSection::class.java to R.id.settingDownloadsFragment,
            PostListSettingsSection::class.java to R.id.settingsPostsFeedFragment,
            PostSettingsSection::class.java to R.id.settingsPostAndCommentsFragment,
            ViewTypeSettingsSection::class.java to R.id.settingsViewTypeFragment,
            LookAndFeelSettingsSection::class.java to R.id.settingsPostAndCommentsAppearanceFragment,
            MiscSettingsSection::class.java to R.id.settingMiscFragment,
            HistorySettingsSection::class.java to R.id.settingLocalTrackingEventsFragment,
        )

    /** The pages a link can name. */
    private val LINKS: Map<String, Int> =
        mapOf(
            "history" to R.id.settingHistoryFragment,
            "logging" to R.id.settingLoggingFragment,
            "hidden_posts" to R.id.settingHiddenPostsFragment,
            "theme" to R.id.settingThemeFragment,
            "accounts" to R.id.settingAccountsFragment,
            "haptics" to R.id.settingHapticsFragment,
            "backup_and_restore" to R.id.settingsBackupAndRestoreFragment,
            "block_list" to R.id.settingsAccountBlockListFragment,
            "gestures" to R.id.settingGesturesFragment,
            "inbox" to R.id.settingInboxFragment,
            "notifications" to R.id.settingNotificationsFragment,
            "downloads" to R.id.settingDownloadsFragment,
            "default_apps" to R.id.settingDefaultAppsFragment,
            "user_tags" to R.id.userTagsFragment,
            "misc" to R.id.settingMiscFragment,
            "post_list" to R.id.settingsPostsFeedFragment,
            "local_tracking_events" to R.id.settingLocalTrackingEventsFragment,
        )
  }
}
