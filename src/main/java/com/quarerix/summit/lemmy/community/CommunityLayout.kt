package com.quarerix.summit.lemmy.community

import kotlinx.serialization.Serializable

/** How the posts of a feed are laid out. */
@Serializable
enum class CommunityLayout {
  Compact,
  List,
  List2,
  LargeList,
  Card,
  Card2,
  Card3,
  Full,
  ListWithCards,
  FullWithCards,
  SmartList,
}
