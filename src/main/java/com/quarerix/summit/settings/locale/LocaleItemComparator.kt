package com.quarerix.summit.settings.locale

import unnamed.LocaleItem
import unnamed.TrailingItem

/** Language rows are the same when their language tags are; the trailing row is one. */
class LocaleItemComparator : (Any, Any) -> Boolean {
  override fun invoke(old: Any, new: Any): Boolean =
      when {
        old is LocaleItem && new is LocaleItem -> old.locale.toLanguageTag() == new.locale.toLanguageTag()
        else -> old === TrailingItem.INSTANCE && new === TrailingItem.INSTANCE
      }
}
