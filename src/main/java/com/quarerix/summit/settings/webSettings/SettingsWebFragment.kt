/*
 * Binds the server-side settings form to a WebSettingsViewModel held in the fragment's view model
 * store. onViewCreated wires the toolbar and the dialogs, and sets up three observers: the load
 * state fills or hides the form, the language choice redraws the languages row, and the save state
 * shows a toast once. Typed values live only in the views until saveChanges passes them to the
 * view model. Chosen languages live in the view model and come back from the language dialog as a
 * fragment result.
 */
package com.quarerix.summit.settings.webSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.languageSelect.LanguageSelectDialogFragment
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordDialogFragment
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.view.LoadingView
import com.quarerix.summit.databinding.SettingsWebBinding

/**
 * The account's settings kept on its server: display name, bio, email, NSFW, bot flag and the
 * languages it reads (picked in the language dialog). The toolbar's save item sends them; the
 * change password button opens the change password dialog.
 */
class SettingsWebFragment : BaseFragment<SettingsWebBinding>() {

  /**
   * Made once per fragment through graphViewModelFactory, with the account manager and a new API
   * client, and kept while the view is made again; onViewCreated relies on that to see the state
   * it showed before.
   */
  val viewModel: WebSettingsViewModel by viewModels {
    graphViewModelFactory { component, _ ->
      WebSettingsViewModel(component.accountManagerProvider.get(), component.lemmyApiClientFactoryProvider.get().create())
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = SettingsWebBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    b.toolbar.setNavigationIcon(R.drawable.settings_ic_arrow_back)
    b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    b.toolbar.inflateMenu(R.menu.menu_setting_web)
    b.toolbar.setOnMenuItemClickListener { item ->
      if (item.itemId == R.id.ca_save) {
        saveChanges()
        true
      } else {
        false
      }
    }
    b.changePasswordButton.setOnClickListener {
      ChangePasswordDialogFragment().show(childFragmentManager, "ChangePasswordDialogFragment")
    }
    // Listens on childFragmentManager, the manager showLanguageSelect shows the dialog in, and
    // only while the view lives; a result without the array is ignored, and a new list reaches the
    // row through the discussionLanguages observer.
    childFragmentManager.setFragmentResultListener(LanguageSelectDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
      result.getIntArray(LanguageSelectDialogFragment.RESULT_SELECTED_LANGUAGES)?.let {
        viewModel.discussionLanguages.value = it.toList()
      }
    }

    // Made again (rotation, or back from a screen opened over it), the fields keep what was typed: the
    // settings shown before are not put in again, unless another account is in use now.
    val currentAccountId = appComponent().accountManagerProvider.get().currentAccount.value.id
    // Null when nothing has loaded yet. Example: a state Loaded for account 5 while account 7 is
    // now in use gives null, so the fields are filled and a new load starts; Loaded for account 7
    // itself is kept, so that same instance reaching the observer leaves the typed fields alone.
    val shown =
        viewModel.loadState.value.takeUnless {
          it is WebSettingsViewModel.LoadState.Loaded && it.settings.account.id != currentAccountId
        }
    // When the view's lifecycle reaches started, LiveData hands this observer the value it already
    // holds, so the first call sees the old state.
    viewModel.loadState.observe(viewLifecycleOwner) { state ->
      when (state) {
        WebSettingsViewModel.LoadState.Loading -> {
          b.loadingView.showProgressBar()
          b.scrollView.visibility = View.GONE
        }
        is WebSettingsViewModel.LoadState.Failed -> {
          b.loadingView.showErrorText(LoadingView.defaultErrorMessageFor(state.error))
          b.scrollView.visibility = View.GONE
        }
        is WebSettingsViewModel.LoadState.Loaded -> {
          b.loadingView.hideAll()
          b.scrollView.visibility = View.VISIBLE
          val localUserView = state.settings.localUserView
          // An identity test, not equality: the Loaded that a save's reload produces is a new
          // instance, so the form takes the server's values even when they equal those shown.
          if (state !== shown) {
            b.displayNameEditText.setText(localUserView.person.displayName)
            b.bioEditText.setText(localUserView.person.bio)
            b.emailEditText.setText(localUserView.localUser.email)
            b.showNsfwSwitch.isChecked = localUserView.localUser.showNsfw
            b.botAccountSwitch.isChecked = localUserView.person.botAccount
          }
          // Bound again on each Loaded so that the dialog gets the language list from the latest
          // load.
          b.languagesRow.setOnClickListener { showLanguageSelect(state.settings) }
          showLanguages()
        }
      }
    }
    viewModel.discussionLanguages.observe(viewLifecycleOwner) { showLanguages() }
    // Saved and Failed are set back to Idle once shown, because a view made again would get the
    // last value and show the toast a second time.
    viewModel.saveState.observe(viewLifecycleOwner) { state ->
      when (state) {
        WebSettingsViewModel.SaveState.Saved -> {
          Toast.makeText(requireContext(), R.string.web_settings_saved, Toast.LENGTH_SHORT).show()
          viewModel.onSaveStateShown()
        }
        is WebSettingsViewModel.SaveState.Failed -> {
          Toast.makeText(requireContext(), LoadingView.defaultErrorMessageFor(state.error), Toast.LENGTH_LONG).show()
          viewModel.onSaveStateShown()
        }
        else -> {}
      }
    }
    // Loaded once (also when restored after the process ended: a new view model has loaded nothing yet);
    // a failed load is tried again.
    if (shown == null || shown is WebSettingsViewModel.LoadState.Failed) viewModel.load(true)
  }

  /** Sends the page's values to the server. */
  fun saveChanges() {
    // Public and callable when no view exists, so it returns quietly then; the view model also
    // ignores the call before a load has finished or while a save runs.
    if (!isBindingAvailable()) return
    val b = binding
    viewModel.save(
        b.displayNameEditText.text.toString(),
        b.bioEditText.text.toString(),
        b.emailEditText.text.toString(),
        b.showNsfwSwitch.isChecked,
        b.botAccountSwitch.isChecked,
    )
  }

  private fun showLanguages() {
    // Nothing is drawn until a load finishes, so a dialog result that arrives earlier shows once
    // Loaded arrives.
    val settings = (viewModel.loadState.value as? WebSettingsViewModel.LoadState.Loaded)?.settings ?: return
    val chosen = viewModel.discussionLanguages.value.orEmpty()
    // Names come in the order of allLanguages, and chosen ids it lacks are dropped: chosen [3, 1]
    // with languages 1 A, 2 B, 3 C shows "A, C".
    val names = settings.allLanguages.filter { it.id in chosen }.map { it.name }
    binding.languagesText.text =
        if (names.isEmpty()) getString(R.string.web_settings_no_languages) else names.joinToString(", ")
  }

  private fun showLanguageSelect(settings: WebSettingsViewModel.WebSettings) {
    val dialog = LanguageSelectDialogFragment()
    dialog.arguments =
        bundleOf(
            "languages" to settings.allLanguages.toTypedArray(),
            "selected_languages" to viewModel.discussionLanguages.value.orEmpty().toIntArray(),
        )
    dialog.show(childFragmentManager, "LanguageSelectDialogFragment")
  }
}
