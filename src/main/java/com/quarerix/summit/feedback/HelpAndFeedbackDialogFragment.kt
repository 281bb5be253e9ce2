package com.quarerix.summit.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quarerix.summit.lemmy.LinkResolver
import com.quarerix.summit.preferences.AppPreferences
import com.quarerix.summit.util.BaseDialogFragment
import com.quarerix.summit.util.appComponent
import unnamed.HelpAndFeedbackClickListener
import unnamed.HelpFeedbackBinding
import unnamed.SummitCommunityLinks

/**
 * Help and feedback: open help, write an email, leave feedback on the store page, or visit the
 * app's community. A hint card explains the dialog until the user closes it for good.
 */
class HelpAndFeedbackDialogFragment : BaseDialogFragment<HelpFeedbackBinding>() {

  lateinit var preferences: AppPreferences

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    preferences = appComponent().appPreferencesProvider.get()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = HelpFeedbackBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    binding.hintCard.visibility = if (preferences.showHelpAndFeedbackHint) View.VISIBLE else View.GONE
    binding.hintCloseButton.setOnClickListener {
      // The hint is turned off in preferences as well as hidden, so it stays hidden on later
      // visits.
      preferences.showHelpAndFeedbackHint = false
      binding.hintCard.visibility = View.GONE
    }
    binding.help.setOnClickListener(HelpAndFeedbackClickListener(this, 0))
    binding.email.setOnClickListener(HelpAndFeedbackClickListener(this, 1))
    binding.feedback.setOnClickListener(HelpAndFeedbackClickListener(this, 2))
    binding.community.setOnClickListener(HelpAndFeedbackClickListener(this, 3))
  }

  companion object {
    const val TAG = "HelpAndFeedbackDialogFragment"

    fun show(fragmentManager: FragmentManager) {
      HelpAndFeedbackDialogFragment().show(fragmentManager, TAG)
    }

    /**
     * Opens the app's help: the web page of the app's community, where questions about the app
     * are answered.
     */
    @JvmStatic
    fun openHelp(activity: Activity) {
      val ref = SummitCommunityLinks.summitCommunityRef
      val url = LinkResolver.toUrl(ref, requireNotNull(ref.instance))
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
  }
}
