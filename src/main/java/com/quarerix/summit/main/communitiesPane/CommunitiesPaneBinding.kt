package com.quarerix.summit.main.communitiesPane

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.fdroid.R

/** The views of the communities pane: a list of the account's feeds and communities. */
class CommunitiesPaneBinding(private val root: FrameLayout, val recyclerView: RecyclerView) : ViewBinding {
  override fun getRoot(): View = root

  companion object {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CommunitiesPaneBinding {
      val view = inflater.inflate(R.layout.communities_pane, parent, false) as FrameLayout
      if (attachToParent) parent.addView(view)
      return CommunitiesPaneBinding(view, view.findViewById<RecyclerView>(R.id.pane_recycler_view)!!)
    }
  }
}
