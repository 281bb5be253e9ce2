package com.quarerix.summit.lemmy.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.appComponent
import unnamed.FragmentPostTabbedBinding
import unnamed.PostTabbedFragmentArgs

/**
 * The page of a post opened from a list or a link: it holds the post's [PostFragment], viewing the
 * post with id [PostTabbedFragmentArgs.id] on the instance in use.
 */
class PostTabbedFragment : BaseFragment<FragmentPostTabbedBinding>() {

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = FragmentPostTabbedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (childFragmentManager.findFragmentById(R.id.post_tabbed_container) == null) {
      val args = PostTabbedFragmentArgs.fromBundle(requireArguments())
      val instance = requireArguments().getString("instance") ?: appComponent().accountManagerProvider.get().currentAccount.value.title
      childFragmentManager
          .beginTransaction()
          .replace(R.id.post_tabbed_container, PostFragment.newInstance(instance, args.id))
          .commitNow()
    }
  }
}
