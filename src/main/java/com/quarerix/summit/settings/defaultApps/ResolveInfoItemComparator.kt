package com.quarerix.summit.settings.defaultApps

import unnamed.ResolveInfoFooter
import unnamed.ResolveInfoItem

/** Rows of the default app chooser are the same when they are the same activity; the footer is one. */
class ResolveInfoItemComparator : (Any, Any) -> Boolean {
  override fun invoke(old: Any, new: Any): Boolean =
      when {
        old is ResolveInfoItem && new is ResolveInfoItem ->
            old.resolveInfo.activityInfo.packageName == new.resolveInfo.activityInfo.packageName &&
                old.resolveInfo.activityInfo.name == new.resolveInfo.activityInfo.name
        else -> old === ResolveInfoFooter.INSTANCE && new === ResolveInfoFooter.INSTANCE
      }
}
