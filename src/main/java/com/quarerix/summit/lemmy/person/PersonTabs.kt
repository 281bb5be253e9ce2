package com.quarerix.summit.lemmy.person

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The page's view model, which the tabs share with their [PersonTabbedFragment]. */
internal val Fragment.personViewModel: PersonPostListViewModel
  get() = (requireParentFragment() as PersonTabbedFragment).viewModel

/** Asks for the next page when the list is scrolled to its last row. */
internal fun RecyclerView.loadMoreAtEnd(viewModel: PersonPostListViewModel) {
  val layoutManager = LinearLayoutManager(context)
  this.layoutManager = layoutManager
  addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          val count = recyclerView.adapter?.itemCount ?: 0
          if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            viewModel.loadMore()
          }
        }
      })
}
