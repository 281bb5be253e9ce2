package com.quarerix.summit.links

/** Where a link was tapped: in rendered text, or on a button or menu action. */
sealed interface LinkContext {
  data object Text : LinkContext

  data object Action : LinkContext
}
