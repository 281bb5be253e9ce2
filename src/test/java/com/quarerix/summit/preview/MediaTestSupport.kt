package com.quarerix.summit.preview

import android.text.Spanned
import android.text.style.URLSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarerix.summit.lemmy.PostRef
import com.quarerix.summit.lemmy.PostsAppDriver
import com.quarerix.summit.lemmy.layOut
import com.quarerix.summit.lemmy.post.PostFragment
import com.quarerix.summit.lemmy.post.PostViewModel
import com.quarerix.summit.main.waitUntil
import unnamed.PostHeaderItemBinding

/** The resumed fragment of [type] anywhere in the app's screens, or null. */
fun <T : Fragment> PostsAppDriver.shown(type: Class<T>): T? {
  fun find(manager: FragmentManager): T? {
    for (fragment in manager.fragments) {
      if (type.isInstance(fragment) && fragment.isResumed) return type.cast(fragment)
      find(fragment.childFragmentManager)?.let { return it }
    }
    return null
  }
  return find(activity.supportFragmentManager)
}

/** Opens post [postId] as the lists do (SummitActivity.launchPage) and taps the one link in its body. */
fun PostsAppDriver.tapLinkInPost(postId: Int) {
  activity.launchPage(PostRef(standIn.origin(), postId))
  waitUntil {
    shown(PostFragment::class.java)?.viewModel?.postState?.value is PostViewModel.PostState.Loaded
  }
  val post = shown(PostFragment::class.java)!!
  layOut(post.binding.recyclerView)
  val body = PostHeaderItemBinding.bind(post.binding.recyclerView.getChildAt(0)).postBody
  val text = body.text as Spanned
  text.getSpans(0, text.length, URLSpan::class.java).single().onClick(body)
}
