package com.quarerix.summit.util

import java.util.WeakHashMap
import unnamed.DaggerAppComponent
import unnamed.SavedImageStore
import unnamed.TextFieldToolbarManager

/**
 * The app-wide objects of the editors (comments, posts, drafts, saved images, the formatting toolbar's settings), one set per app
 * component, built on first use.
 */
class WritingComponent(component: DaggerAppComponent) {
  val savedImageStore: SavedImageStore by lazy { SavedImageStore(component.appModule.context) }
  val textFieldToolbarManager: TextFieldToolbarManager by lazy {
    TextFieldToolbarManager(component.appPreferencesProvider.get())
  }
}

private val writingComponents = WeakHashMap<DaggerAppComponent, WritingComponent>()

fun DaggerAppComponent.writingComponent(): WritingComponent =
    synchronized(writingComponents) { writingComponents.getOrPut(this) { WritingComponent(this) } }
