package com.quarerix.summit.settings.perAccount

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarerix.summit.account.Account
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.settings.PostListSettingsSection
import com.quarerix.summit.settings.SettingsPageUtils
import com.quarerix.summit.settings.ThemeSettingsSection
import unnamed.AccountSettingEntry
import unnamed.FontSettingsSection
import unnamed.PreferencesRepository
import unnamed.SettingsListBinding

/**
 * The settings one account (argument "account") overrides, each with its value; removing one
 * makes the account follow the app's setting again.
 */
class ManageSettingsFragment : Hilt_ManageSettingsFragment() {

  lateinit var preferencesRepository: PreferencesRepository

  private lateinit var accountPreferences: SharedPreferences

  private val adapter by lazy {
    PerAccountSettingsAdapter(requireContext()) { entry ->
      accountPreferences.edit().remove(entry.key).commit()
      reload()
      // A theme setting the account in use no longer has of its own is the app's again: the
      // activity is made again with it, as the theme pickers do.
      activity?.recreate()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SettingsListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val account = BundleCompat.getSerializable(requireArguments(), ARG_ACCOUNT, Account::class.java)!!
    accountPreferences = preferencesRepository.getOnlyPreferencesForAccount(account)
    val b = binding
    b.toolbar.title = getString(R.string.manage_settings)
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    b.recyclerView.adapter = adapter
    reload()
  }

  override fun onDestroyView() {
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  private fun reload() {
    val context = requireContext()
    // The settings an account can change on its own pages.
    val settings =
        listOf(ThemeSettingsSection(context), FontSettingsSection(context), PostListSettingsSection(context))
            .flatMap { SettingsPageUtils.getItems(it) }
    adapter.setData(
        accountPreferences.all.entries
            .sortedBy { it.key }
            .map { (key, value) ->
              AccountSettingEntry(key, value, settings.filter { key in it.getKeywords() })
            },
    )
  }

  companion object {
    const val ARG_ACCOUNT = "account"
  }
}
