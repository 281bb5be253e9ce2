package com.quarerix.summit.drafts.drafts

/** The tab of the drafts screen: saved drafts or templates. */
enum class Filter {
  Drafts,
  Templates,
}
