package com.quarerix.summit.main.communitiesPane

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quarerix.summit.fdroid.R

/** The views of the communities pane: a list of the account's feeds and communities, under a way to go to any page. */
class CommunitiesPaneBinding(private val root: FrameLayout, val recyclerView: RecyclerView, val goToButton: Button) : ViewBinding {
  override fun getRoot(): View = root

  companion object {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CommunitiesPaneBinding {
      val view = inflater.inflate(R.layout.communities_pane, parent, false) as FrameLayout
      if (attachToParent) parent.addView(view)
      return CommunitiesPaneBinding(
          view, view.findViewById<RecyclerView>(R.id.pane_recycler_view)!!, view.findViewById<Button>(R.id.pane_go_to_button)!!)
    }
  }
}
