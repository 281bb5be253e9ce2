package com.quarerix.summit.lemmy.community

/** Whether a feed hides posts the user has read. */
enum class HideReadMode {
  Off,
  On,
}
