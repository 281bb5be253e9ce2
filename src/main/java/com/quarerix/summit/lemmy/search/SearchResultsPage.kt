package com.quarerix.summit.lemmy.search

/** A tab of the tabbed search as the tabbed search moves it: its list of results. */
interface SearchResultsPage {
  /** Brings the result at [position] to the top of the list, scrolling there when [smooth]. */
  fun scrollTo(position: Int, smooth: Boolean)
}
