package com.quarerix.summit.util

import com.quarerix.summit.emoji.EmojiPopupWindow
import java.util.WeakHashMap
import unnamed.DaggerAppComponent
import unnamed.EditTextHelper
import unnamed.SavedImageStore
import unnamed.TextFieldToolbarManager

/**
 * The app-wide objects of the editors (comments, posts, drafts, saved images, the formatting toolbar's settings), one set per app
 * component, built on first use.
 */
class WritingComponent(component: DaggerAppComponent) {
  val savedImageStore: SavedImageStore by lazy { SavedImageStore(component.appModule.context) }
  val textFieldToolbarManager: TextFieldToolbarManager by lazy {
    // The toolbar's text emojis button shows the saved text emojis; the one chosen goes in at the cursor.
    TextFieldToolbarManager(component.appPreferencesProvider.get()) { anchor, editText, lifecycleOwner, fragmentManager ->
      EmojiPopupWindow(anchor.context, component.emojiStoreProvider.get(), lifecycleOwner, fragmentManager) { emoji ->
        EditTextHelper.insertText(editText, emoji)
      }.show(anchor)
    }
  }
}

private val writingComponents = WeakHashMap<DaggerAppComponent, WritingComponent>()

fun DaggerAppComponent.writingComponent(): WritingComponent =
    synchronized(writingComponents) { writingComponents.getOrPut(this) { WritingComponent(this) } }
