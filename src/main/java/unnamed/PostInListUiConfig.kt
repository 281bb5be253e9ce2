package unnamed

import kotlinx.serialization.Serializable

/**
 * How the posts of a list look in one view type: the sizes of their texts (in sp; each times
 * [textSizeMultiplier]), the space around each row (in dp; null leaves none), the style of the full
 * content and the image and link options. [imageWidthPercent] has no default: each view type gives
 * its own (BaseStatus.defaultConfig).
 */
@Serializable
data class PostInListUiConfig(
    @JvmField val imageWidthPercent: Float,
    @JvmField val textSizeMultiplier: Float = 1.0f,
    @JvmField val headerTextSizeSp: Float = 14.0f,
    @JvmField val titleTextSizeSp: Float = 14.0f,
    @JvmField val footerTextSizeSp: Float = 14.0f,
    @JvmField val subtitleTextSizeSp: Float? = null,
    @JvmField val horizontalMarginDp: Float? = null,
    @JvmField val verticalMarginDp: Float? = null,
    @JvmField val fullContentConfig: ListStyle = ListStyle(),
    @JvmField val preferImagesAtEnd: Boolean = false,
    @JvmField val preferFullSizeImages: Boolean = true,
    @JvmField val preferTitleText: Boolean = false,
    @JvmField val contentMaxLines: Int = -1,
    @JvmField val contentMaxHeightDp: Int = -1,
    @JvmField val showCommunityIcon: Boolean = true,
    @JvmField val readPostStyle: Int? = -1,
    @JvmField val showTextPreviewIcon: Boolean? = null,
    @JvmField val showUrlDomain: Boolean? = null,
    @JvmField val fullImageWidthWhenFullWidthLayout: Boolean? = null,
    @JvmField val postHeaderVersion: PostHeaderConfig? = null,
) {
  companion object {
    /**
     * A copy of [config] in which each set bit of [mask] keeps [config]'s value of that field (bit
     * 0 imageWidthPercent ... bit 19 postHeaderVersion, in the order of the fields) and each clear
     * bit takes the value passed; the subtitle size and the full image width are always kept.
     */
    @JvmStatic
    fun `copy$default`(
        config: PostInListUiConfig,
        imageWidthPercent: Float,
        textSizeMultiplier: Float,
        headerTextSizeSp: Float,
        titleTextSizeSp: Float,
        footerTextSizeSp: Float,
        horizontalMarginDp: Float?,
        verticalMarginDp: Float?,
        fullContentConfig: ListStyle?,
        preferImagesAtEnd: Boolean,
        preferFullSizeImages: Boolean,
        preferTitleText: Boolean,
        contentMaxLines: Int,
        contentMaxHeightDp: Int,
        showCommunityIcon: Boolean,
        readPostStyle: Int?,
        showTextPreviewIcon: Boolean?,
        showUrlDomain: Boolean?,
        postHeaderVersion: PostHeaderConfig?,
        mask: Int,
    ): PostInListUiConfig {
      fun keep(bit: Int) = mask and (1 shl bit) != 0
      return config.copy(
          imageWidthPercent = if (keep(0)) config.imageWidthPercent else imageWidthPercent,
          textSizeMultiplier = if (keep(1)) config.textSizeMultiplier else textSizeMultiplier,
          headerTextSizeSp = if (keep(2)) config.headerTextSizeSp else headerTextSizeSp,
          titleTextSizeSp = if (keep(3)) config.titleTextSizeSp else titleTextSizeSp,
          footerTextSizeSp = if (keep(4)) config.footerTextSizeSp else footerTextSizeSp,
          horizontalMarginDp = if (keep(6)) config.horizontalMarginDp else horizontalMarginDp,
          verticalMarginDp = if (keep(7)) config.verticalMarginDp else verticalMarginDp,
          fullContentConfig = if (keep(8)) config.fullContentConfig else fullContentConfig!!,
          preferImagesAtEnd = if (keep(9)) config.preferImagesAtEnd else preferImagesAtEnd,
          preferFullSizeImages = if (keep(10)) config.preferFullSizeImages else preferFullSizeImages,
          preferTitleText = if (keep(11)) config.preferTitleText else preferTitleText,
          contentMaxLines = if (keep(12)) config.contentMaxLines else contentMaxLines,
          contentMaxHeightDp = if (keep(13)) config.contentMaxHeightDp else contentMaxHeightDp,
          showCommunityIcon = if (keep(14)) config.showCommunityIcon else showCommunityIcon,
          readPostStyle = if (keep(15)) config.readPostStyle else readPostStyle,
          showTextPreviewIcon = if (keep(16)) config.showTextPreviewIcon else showTextPreviewIcon,
          showUrlDomain = if (keep(17)) config.showUrlDomain else showUrlDomain,
          postHeaderVersion = if (keep(19)) config.postHeaderVersion else postHeaderVersion,
      )
    }
  }
}
