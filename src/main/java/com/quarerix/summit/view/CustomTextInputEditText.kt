package com.quarerix.summit.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * The editor of comments and posts. Pasting inserts plain text, so formatting copied from other
 * apps does not end up as stray spans in the markdown being written.
 */
class CustomTextInputEditText
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : TextInputEditText(context, attrs) {

  override fun onTextContextMenuItem(id: Int): Boolean =
      super.onTextContextMenuItem(if (id == android.R.id.paste) android.R.id.pasteAsPlainText else id)
}
