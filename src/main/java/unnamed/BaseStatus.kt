package unnamed

import com.quarerix.summit.lemmy.community.CommunityLayout

object BaseStatus {
  /**
   * How the posts of a list in [layout] look until the user changes it: the texts as the rows'
   * layouts size them (a 12sp header and footer, a 16sp title, 22sp in the large list), thumbnails a fifth of a list
   * row's width and images across a card.
   */
  @JvmStatic
  fun defaultConfig(layout: CommunityLayout): PostInListUiConfig =
      PostInListUiConfig(
          imageWidthPercent =
              when (layout) {
                CommunityLayout.Card,
                CommunityLayout.Card2,
                CommunityLayout.Card3,
                CommunityLayout.Full,
                CommunityLayout.FullWithCards -> 1.0f
                else -> 0.2f
              },
          headerTextSizeSp = 12.0f,
          titleTextSizeSp = if (layout == CommunityLayout.LargeList) 22.0f else 16.0f,
          footerTextSizeSp = 12.0f,
      )
}
