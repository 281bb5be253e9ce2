package com.quarerix.summit.linkEditor

/** A change the link editor's rows make to one part of the link. */
sealed interface LinkEditorAction {
  val text: String

  data class SetScheme(override val text: String) : LinkEditorAction

  data class SetAuthority(override val text: String) : LinkEditorAction

  data class SetPath(override val text: String) : LinkEditorAction

  data class SetFragment(override val text: String) : LinkEditorAction
}
