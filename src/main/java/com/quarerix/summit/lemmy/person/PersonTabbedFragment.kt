/*
 * Builds a person's page. It loads the person into a PersonPostListViewModel scoped to itself,
 * hosts one child fragment per Screen in a ViewPager2, and fills the header from the view model's
 * state. Screen order drives both the pager pages and the tab titles, and the screen argument's
 * ordinal picks the opening tab. The subtitle, the mod log button and the message button take the
 * instance from the PersonRef argument, not from the loaded person.
 */
package com.quarerix.summit.lemmy.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quarerix.summit.accountUi.newAccountAwareClient
import com.quarerix.summit.fdroid.R
import com.quarerix.summit.inbox.conversation.ConversationFragment
import com.quarerix.summit.inbox.conversation.NewConversation
import com.quarerix.summit.lemmy.PersonRef
import com.quarerix.summit.util.BaseFragment
import com.quarerix.summit.util.graphViewModelFactory
import com.quarerix.summit.util.postsComponent
import unnamed.FragmentArgumentsSupplier
import unnamed.PersonTabbedBinding

/**
 * A person's page: the person's name and counts above three tabs, their posts, their comments
 * and what they say about themselves. [PersonTabbedArgs.screen] picks the tab it opens on.
 */
class PersonTabbedFragment : BaseFragment<PersonTabbedBinding>() {

  /** The tabs of the page, in pager order. */
  enum class Screen {
    /**
     * Ordinals are pager positions: Posts is 0, Comments 1 and About 2, so reordering also changes
     * which tab a screen argument opens.
     */
    Posts,
    Comments,
    About,
  }

  /**
   * Parsed by fromBundle on the first read of value, from the bundle that
   * FragmentArgumentsSupplier returns.
   */
  @JvmField
  val args: Lazy<PersonTabbedArgs> =
      NavArgsLazy(PersonTabbedArgs::class) { FragmentArgumentsSupplier(this, 0).get() as Bundle }

  /**
   * Scoped to this fragment, so it lives as long as the page; the tab fragments are its children
   * through FragmentStateAdapter(this).
   */
  val viewModel: PersonPostListViewModel by viewModels {
    graphViewModelFactory { component, _ -> PersonPostListViewModel(component.newAccountAwareClient(), component.accountManagerProvider.get(), component.postsComponent().accountSettings) }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = PersonTabbedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val personRef = args.value.personRef
    // Reloads only when the ref differs or nothing has loaded yet, so rebuilding the view keeps
    // the person already shown.
    viewModel.setPersonRef(personRef)

    binding.viewPager.adapter =
        object : FragmentStateAdapter(this) {
          override fun getItemCount(): Int = Screen.entries.size

          override fun createFragment(position: Int): Fragment =
              when (Screen.entries[position]) {
                Screen.Posts -> PersonPostsFragment()
                Screen.Comments -> PersonCommentsFragment()
                Screen.About -> PersonAboutFragment()
              }
        }
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
          tab.setText(
              when (Screen.entries[position]) {
                Screen.Posts -> R.string.posts
                Screen.Comments -> R.string.comments
                Screen.About -> R.string.about
              })
        }
        .attach()
    // Only on first creation, so after a restore the pager stays on the tab the user was on. For
    // About, ordinal 2 opens the third tab with no scrolling animation.
    if (savedInstanceState == null) {
      binding.viewPager.setCurrentItem(args.value.screen.ordinal, false)
    }

    binding.loadingView.setOnRefreshClickListener { viewModel.refresh() }
    // The mod log of the person's instance, narrowed to what was done to them.
    binding.modLogButton.setOnClickListener {
      findNavController()
          .navigate(
              R.id.modLogsFragment,
              bundleOf("instance" to instanceOf(personRef), "communityRef" to null, "filterByUser" to personRef))
    }
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        is PersonPostListViewModel.PersonState.Loading -> binding.loadingView.showProgressBar()
        is PersonPostListViewModel.PersonState.Failed -> binding.loadingView.showError(null, state.error)
        is PersonPostListViewModel.PersonState.Loaded -> {
          binding.loadingView.hideAll()
          val person = state.personView.person
          // Falls back to the account name when the person has no display name.
          binding.nameText.text = person.displayName ?: person.name
          binding.subtitleText.text = getString(R.string.person_full_name, person.name, instanceOf(personRef))
          binding.countsText.text =
              getString(R.string.person_counts, state.personView.counts.postCount, state.personView.counts.commentCount)
          // Set again on each Loaded state, so the conversation opens with the person loaded last.
          binding.sendMessageButton.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.conversationFragment,
                    bundleOf(
                        ConversationFragment.ARG_NEW_CONVERSATION to
                            NewConversation(person.id, person.name, instanceOf(personRef), person.avatar)))
          }
        }
      }
    }
  }

  /**
   * Every PersonRef kind carries its instance; with no else branch, a new kind won't compile until
   * it is handled here.
   */
  private fun instanceOf(ref: PersonRef): String =
      when (ref) {
        is PersonRef.PersonRefById -> ref.instance
        is PersonRef.PersonRefByName -> ref.instance
        is PersonRef.PersonRefComplete -> ref.instance
      }

  companion object {
    const val ARG_PERSON_REF = "personRef"
    const val ARG_SCREEN = "screen"
  }
}
