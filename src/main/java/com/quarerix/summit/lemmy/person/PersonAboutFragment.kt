/*
 * Fills the about tab from the person page's state. Each time it reaches Loaded, the bio is bound
 * through LemmyTextHelper with links opened by LinkUtils, and the join date is formatted with
 * localDate.
 */
package com.quarerix.summit.lemmy.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.api.local.localDate
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.lemmy.LinkUtils
import com.quarerix.summit.links.LinkContext
import com.quarerix.summit.util.BaseFragment
import unnamed.LemmyTextHelper
import unnamed.PersonAboutBinding

/** The about tab of a person's page: their bio (as rich text) and when they joined. */
class PersonAboutFragment : BaseFragment<PersonAboutBinding>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonAboutBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    personViewModel.state.observe(viewLifecycleOwner) { state ->
      val person = (state as? PersonPostListViewModel.PersonState.Loaded)?.personView?.person ?: return@observe
      // A bio of only whitespace counts as none and shows the no_bio text.
      val bio = person.bio?.takeIf { it.isNotBlank() }
      if (bio == null) {
        binding.bioText.text = getString(R.string.no_bio)
      } else {
        LemmyTextHelper(requireContext()).bindText(binding.bioText, bio) { url ->
          LinkUtils.handleLink(this, url, LinkContext.Text)
        }
      }
      binding.joinedText.text = getString(R.string.joined_on, localDate(person.published))
    }
  }
}
