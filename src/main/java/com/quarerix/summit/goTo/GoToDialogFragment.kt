package com.quarerix.summit.goTo

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarerix.summit.alert.AlertDialogFragment
import com.quarerix.summit.api.LemmyApiClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.SummitActivity
import com.quarerix.summit.util.appComponent
import unnamed.GoToBinding

/**
 * Opens a page from a typed (or pasted) link, as a tapped link opens: a link of a community,
 * person or post of the instance (or a mention such as "!name@instance") opens its page in the
 * app, an image or video in the app's viewer, any other web link outside the app; anything else
 * is refused with an error while the dialog stays open.
 */
class GoToDialogFragment : BaseDialogFragment<GoToBinding>() {

  /** A client of the instance in use; relative links and mentions are read against it. */
  lateinit var apiClient: LemmyApiClient

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val accountManager = appComponent().accountManagerProvider.get()
    apiClient =
        appComponent().lemmyApiClientFactoryProvider.get().create().apply {
          changeInstance(accountManager.currentAccount.value.title)
        }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = GoToBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.pasteButton.setOnClickListener {
      // The field changes only when the clipboard holds text; otherwise what was typed stays.
      val clipboardText = clipboardText(requireContext())
      if (clipboardText != null) {
        binding.urlEditText.setText(clipboardText)
      }
    }
    binding.goButton.setOnClickListener { goTo(binding.urlEditText.text.toString().trim()) }
  }

  /**
   * A link of a page (or a mention), read against the instance in use, opens that page in the
   * app, whatever its instance; any other web URL opens as a tapped link does (LinkUtils);
   * anything else shows an error and the dialog stays open for editing.
   */
  private fun goTo(typed: String) {
    // A web address typed without its scheme ("lemmy.world/c/memes") is read as an https one.
    val url = if (!typed.contains("://") && Patterns.WEB_URL.matcher(typed).matches()) "https://$typed" else typed
    val pageRef = LinkUtils.pageOf(typed, apiClient.instance) ?: LinkUtils.pageOf(url, apiClient.instance)
    if (pageRef != null) {
      // Every page it resolves opens in the app (launchPage), on its own instance, as the first commit's go-to does.
      (requireActivity() as SummitActivity).launchPage(pageRef)
      dismiss()
    } else if (Patterns.WEB_URL.matcher(url).matches()) {
      LinkUtils.handleLink(this, url, LinkContext.Action, apiClient.instance)
      dismiss()
    } else {
      AlertDialogFragment()
          .apply {
            arguments =
                bundleOf(
                    AlertDialogFragment.EXTRA_MESSAGE_RES to R.string.error_invalid_link,
                    AlertDialogFragment.EXTRA_POSITIVE_RES to android.R.string.ok,
                    AlertDialogFragment.EXTRA_REQUEST_KEY to "invalid_link_req",
                )
          }
          .show(childFragmentManager, "invalid_link")
    }
  }

  companion object {
    const val TAG = "GoToDialogFragment"

    fun show(fragmentManager: FragmentManager) {
      GoToDialogFragment().show(fragmentManager, TAG)
    }

    /** The text of the clipboard's first item, or null when it holds none. */
    fun clipboardText(context: Context): String? {
      val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      val clip = clipboard.primaryClip ?: return null
      if (clip.itemCount == 0) return null
      return clip.getItemAt(0).coerceToText(context)?.toString()
    }
  }
}
