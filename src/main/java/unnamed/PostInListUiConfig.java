/*
 * Holds an immutable set of options for laying out a post in a list: image width percent, text
 * sizes, margins, image and title preferences, content limits and several optional flags. Three
 * constructors differ in how defaults are filled: the serializer's constructor decodes a bitmask
 * of present fields, the full constructor takes every value as given, and the short constructor
 * fills most values from a defaults mask. copy$default builds a changed copy from a keep-mask, and
 * equals, hashCode and toString cover all twenty fields.
 */
package unnamed;

@KotlinSerializable
public final class PostInListUiConfig {

    public static final PostInListUiConfigCompanion Companion = new PostInListUiConfigCompanion();
    /**
     * The only field the serialized form must contain; it is bit 1 of the serializer's seen mask.
     */
    public final float imageWidthPercent;
    public final float textSizeMultiplier;
    public final float headerTextSizeSp;
    public final float titleTextSizeSp;
    public final float footerTextSizeSp;
    /**
     * The nullable Float and Boolean fields decode to null when absent from the serialized input.
     */
    public final Float subtitleTextSizeSp;
    public final Float horizontalMarginDp;
    public final Float verticalMarginDp;
    /**
     * hashCode calls fullContentConfig.hashCode() with no null check, so hashing needs a non-null
     * value; the serializer constructor substitutes a new ListStyle when the field is absent.
     */
    public final ListStyle fullContentConfig;
    public final boolean preferImagesAtEnd;
    public final boolean preferFullSizeImages;
    public final boolean preferTitleText;
    /**
     * contentMaxLines, contentMaxHeightDp and readPostStyle all become -1 when the serializer
     * finds them absent.
     */
    public final int contentMaxLines;
    public final int contentMaxHeightDp;
    public final boolean showCommunityIcon;
    public final Integer readPostStyle;
    public final Boolean showTextPreviewIcon;
    public final Boolean showUrlDomain;
    public final Boolean fullImageWidthWhenFullWidthLayout;
    public final PostHeaderConfig postHeaderVersion;

    // Used by the serializer: every field whose bit is not set in seen takes its default value.
    public PostInListUiConfig(int seen, float imageWidthPercent, float textSizeMultiplier, float headerTextSizeSp, float titleTextSizeSp, float footerTextSizeSp, Float subtitleTextSizeSp, Float horizontalMarginDp, Float verticalMarginDp, ListStyle fullContentConfig, boolean preferImagesAtEnd, boolean preferFullSizeImages, boolean preferTitleText, int contentMaxLines, int contentMaxHeightDp, boolean showCommunityIcon, Integer readPostStyle, Boolean showTextPreviewIcon, Boolean showUrlDomain, Boolean fullImageWidthWhenFullWidthLayout, PostHeaderConfig postHeaderVersion) {
        // Bit value 1 marks imageWidthPercent; without it, decoding fails with a missing-field
        // error reported against the serializer's descriptor.
        if (1 != (seen & 1)) {
            SerializationErrors.throwMissingFieldException(seen, 1, PostInListUiConfigSerializer.INSTANCE.getDescriptor());
            // Ends the branch in a throw even if the helper returns, so the assignments below
            // never run without the required field.
            throw null;
        }
        this.imageWidthPercent = imageWidthPercent;
        // Each later bit follows field declaration order, doubling from 2 up to 0x80000 for
        // postHeaderVersion. For example, seen = 9 (bits 1 and 8) keeps imageWidthPercent and
        // titleTextSizeSp from the input and gives textSizeMultiplier 1.0, header and footer size
        // 14, preferFullSizeImages and showCommunityIcon true, readPostStyle -1 and null for every
        // nullable field.
        this.textSizeMultiplier = (seen & 2) == 0 ? 1.0F : textSizeMultiplier;
        this.headerTextSizeSp = (seen & 4) == 0 ? 14.0F : headerTextSizeSp;
        this.titleTextSizeSp = (seen & 8) == 0 ? 14.0F : titleTextSizeSp;
        this.footerTextSizeSp = (seen & 0x10) == 0 ? 14.0F : footerTextSizeSp;
        this.subtitleTextSizeSp = (seen & 0x20) == 0 ? null : subtitleTextSizeSp;
        this.horizontalMarginDp = (seen & 0x40) == 0 ? null : horizontalMarginDp;
        this.verticalMarginDp = (seen & 0x80) == 0 ? null : verticalMarginDp;
        // Each absent value gets its own new ListStyle rather than a shared instance.
        this.fullContentConfig = (seen & 0x100) == 0 ? new ListStyle() : fullContentConfig;
        this.preferImagesAtEnd = (seen & 0x200) == 0 ? false : preferImagesAtEnd;
        this.preferFullSizeImages = (seen & 0x400) == 0 ? true : preferFullSizeImages;
        this.preferTitleText = (seen & 0x800) == 0 ? false : preferTitleText;
        this.contentMaxLines = (seen & 0x1000) == 0 ? -1 : contentMaxLines;
        this.contentMaxHeightDp = (seen & 0x2000) == 0 ? -1 : contentMaxHeightDp;
        this.showCommunityIcon = (seen & 0x4000) == 0 ? true : showCommunityIcon;
        this.readPostStyle = (seen & 0x8000) == 0 ? Integer.valueOf(-1) : readPostStyle;
        this.showTextPreviewIcon = (seen & 0x10000) == 0 ? null : showTextPreviewIcon;
        this.showUrlDomain = (seen & 0x20000) == 0 ? null : showUrlDomain;
        this.fullImageWidthWhenFullWidthLayout = (seen & 0x40000) == 0 ? null : fullImageWidthWhenFullWidthLayout;
        this.postHeaderVersion = (seen & 0x80000) == 0 ? null : postHeaderVersion;
    }

    public final Boolean getFullImageWidthWhenFullWidthLayout() {
        return this.fullImageWidthWhenFullWidthLayout;
    }

    public final float getImageWidthPercent() {
        return this.imageWidthPercent;
    }

    public final boolean getPreferFullSizeImages() {
        return this.preferFullSizeImages;
    }

    public final boolean getShowCommunityIcon() {
        return this.showCommunityIcon;
    }

    /**
     * Stores every argument as given, with no defaults or range checks; both the short constructor
     * and copy$default end here.
     */
    public PostInListUiConfig(float imageWidthPercent, float textSizeMultiplier, float headerTextSizeSp, float titleTextSizeSp, float footerTextSizeSp, Float subtitleTextSizeSp, Float horizontalMarginDp, Float verticalMarginDp, ListStyle fullContentConfig, boolean preferImagesAtEnd, boolean preferFullSizeImages, boolean preferTitleText, int contentMaxLines, int contentMaxHeightDp, boolean showCommunityIcon, Integer readPostStyle, Boolean showTextPreviewIcon, Boolean showUrlDomain, Boolean fullImageWidthWhenFullWidthLayout, PostHeaderConfig postHeaderVersion) {
        this.imageWidthPercent = imageWidthPercent;
        this.textSizeMultiplier = textSizeMultiplier;
        this.headerTextSizeSp = headerTextSizeSp;
        this.titleTextSizeSp = titleTextSizeSp;
        this.footerTextSizeSp = footerTextSizeSp;
        this.subtitleTextSizeSp = subtitleTextSizeSp;
        this.horizontalMarginDp = horizontalMarginDp;
        this.verticalMarginDp = verticalMarginDp;
        this.fullContentConfig = fullContentConfig;
        this.preferImagesAtEnd = preferImagesAtEnd;
        this.preferFullSizeImages = preferFullSizeImages;
        this.preferTitleText = preferTitleText;
        this.contentMaxLines = contentMaxLines;
        this.contentMaxHeightDp = contentMaxHeightDp;
        this.showCommunityIcon = showCommunityIcon;
        this.readPostStyle = readPostStyle;
        this.showTextPreviewIcon = showTextPreviewIcon;
        this.showUrlDomain = showUrlDomain;
        this.fullImageWidthWhenFullWidthLayout = fullImageWidthWhenFullWidthLayout;
        this.postHeaderVersion = postHeaderVersion;
    }

    // Bits of defaultsMask select the default for the matching parameter.
    public PostInListUiConfig(float imageWidthPercent, float headerTextSizeSp, Integer readPostStyle, PostHeaderConfig postHeaderVersion, int defaultsMask) {
        // These defaults are not the serializer's. With defaultsMask 0, headerTextSizeSp is the
        // argument, titleTextSizeSp 16, footerTextSizeSp 12, preferImagesAtEnd true,
        // showCommunityIcon false, fullImageWidthWhenFullWidthLayout TRUE and postHeaderVersion
        // the argument. Bit 4 forces header to 14, bits 8 and 0x10 give title and footer 14, and
        // 0x4000 gives showCommunityIcon true. Bits 0x200, 0x40000 and 0x80000 give false, null
        // and null. textSizeMultiplier 1.0, preferFullSizeImages true, preferTitleText false and
        // both -1 limits are fixed.
        this(imageWidthPercent, 1.0F, (defaultsMask & 4) != 0 ? 14.0F : headerTextSizeSp, (defaultsMask & 8) != 0 ? 14.0F : 16.0F, (defaultsMask & 0x10) == 0 ? 12.0F : 14.0F, null, null, null, new ListStyle(), (defaultsMask & 0x200) == 0, true, false, -1, -1, (defaultsMask & 0x4000) != 0, readPostStyle, null, null, (0x40000 & defaultsMask) != 0 ? null : Boolean.TRUE, (defaultsMask & 0x80000) != 0 ? null : postHeaderVersion);
    }

    // Each set bit of mask keeps the value of config for that field; subtitle size and full image width are always kept.
    public static PostInListUiConfig copy$default(PostInListUiConfig config, float imageWidthPercent, float textSizeMultiplier, float headerTextSizeSp, float titleTextSizeSp, float footerTextSizeSp, Float horizontalMarginDp, Float verticalMarginDp, ListStyle fullContentConfig, boolean preferImagesAtEnd, boolean preferFullSizeImages, boolean preferTitleText, int contentMaxLines, int contentMaxHeightDp, boolean showCommunityIcon, Integer readPostStyle, Boolean showTextPreviewIcon, Boolean showUrlDomain, PostHeaderConfig postHeaderVersion, int mask) {
        // A set bit replaces the argument with the old value, and the argument is then ignored.
        // For example, mask 0xFFFFB keeps every field except headerTextSizeSp, which takes the
        // argument.
        if ((mask & 1) != 0) {
            imageWidthPercent = config.imageWidthPercent;
        }
        if ((mask & 2) != 0) {
            textSizeMultiplier = config.textSizeMultiplier;
        }
        if ((mask & 4) != 0) {
            headerTextSizeSp = config.headerTextSizeSp;
        }
        if ((mask & 8) != 0) {
            titleTextSizeSp = config.titleTextSizeSp;
        }
        if ((mask & 16) != 0) {
            footerTextSizeSp = config.footerTextSizeSp;
        }
        // Bit 0x20 has no effect, since there is no subtitle parameter to choose from.
        Float subtitleTextSizeSp = config.subtitleTextSizeSp;
        if ((mask & 64) != 0) {
            horizontalMarginDp = config.horizontalMarginDp;
        }
        if ((mask & 128) != 0) {
            verticalMarginDp = config.verticalMarginDp;
        }
        if ((mask & 256) != 0) {
            fullContentConfig = config.fullContentConfig;
        }
        if ((mask & 512) != 0) {
            preferImagesAtEnd = config.preferImagesAtEnd;
        }
        if ((mask & 1024) != 0) {
            preferFullSizeImages = config.preferFullSizeImages;
        }
        if ((mask & 2048) != 0) {
            preferTitleText = config.preferTitleText;
        }
        if ((mask & 4096) != 0) {
            contentMaxLines = config.contentMaxLines;
        }
        if ((mask & 8192) != 0) {
            contentMaxHeightDp = config.contentMaxHeightDp;
        }
        if ((mask & 16384) != 0) {
            showCommunityIcon = config.showCommunityIcon;
        }
        if ((mask & 32768) != 0) {
            readPostStyle = config.readPostStyle;
        }
        if ((mask & 65536) != 0) {
            showTextPreviewIcon = config.showTextPreviewIcon;
        }
        if ((mask & 131072) != 0) {
            showUrlDomain = config.showUrlDomain;
        }
        // Bit 0x40000 is likewise never tested.
        Boolean fullImageWidthWhenFullWidthLayout = config.fullImageWidthWhenFullWidthLayout;
        if ((mask & 524288) != 0) {
            postHeaderVersion = config.postHeaderVersion;
        }
        return new PostInListUiConfig(imageWidthPercent, textSizeMultiplier, headerTextSizeSp, titleTextSizeSp, footerTextSizeSp, subtitleTextSizeSp, horizontalMarginDp, verticalMarginDp, fullContentConfig, preferImagesAtEnd, preferFullSizeImages, preferTitleText, contentMaxLines, contentMaxHeightDp, showCommunityIcon, readPostStyle, showTextPreviewIcon, showUrlDomain, fullImageWidthWhenFullWidthLayout, postHeaderVersion);
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints all twenty fields in declaration order as name=value; a null field prints as
        // null.
        float f = this.imageWidthPercent;
        return "PostInListUiConfig(imageWidthPercent=" + f + ", textSizeMultiplier=" + this.textSizeMultiplier + ", headerTextSizeSp=" + this.headerTextSizeSp + ", titleTextSizeSp=" + this.titleTextSizeSp + ", footerTextSizeSp=" + this.footerTextSizeSp + ", subtitleTextSizeSp=" + this.subtitleTextSizeSp + ", horizontalMarginDp=" + this.horizontalMarginDp + ", verticalMarginDp=" + this.verticalMarginDp + ", fullContentConfig=" + this.fullContentConfig + ", preferImagesAtEnd=" + this.preferImagesAtEnd + ", preferFullSizeImages=" + this.preferFullSizeImages + ", preferTitleText=" + this.preferTitleText + ", contentMaxLines=" + this.contentMaxLines + ", contentMaxHeightDp=" + this.contentMaxHeightDp + ", showCommunityIcon=" + this.showCommunityIcon + ", readPostStyle=" + this.readPostStyle + ", showTextPreviewIcon=" + this.showTextPreviewIcon + ", showUrlDomain=" + this.showUrlDomain + ", fullImageWidthWhenFullWidthLayout=" + this.fullImageWidthWhenFullWidthLayout + ", postHeaderVersion=" + this.postHeaderVersion + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in declaration order with a multiply-by-31 pattern. imageWidthPercent
        // enters through Float.floatToIntBits, in step with equals, which compares floats with
        // Float.compare; the next four floats go through HashUtils.hashCombine.
        int hashCombine = HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(HashUtils.hashCombine(Float.floatToIntBits(this.imageWidthPercent) * 31, this.textSizeMultiplier, 31), this.headerTextSizeSp, 31), this.titleTextSizeSp, 31), this.footerTextSizeSp, 31);
        Float f = this.subtitleTextSizeSp;
        int i = 0;
        // Each nullable field adds 0 when null before the next multiply by 31.
        int hashCode = (hashCombine + (f == null ? 0 : f.hashCode())) * 31;
        Float f2 = this.horizontalMarginDp;
        int hashCode2 = (hashCode + (f2 == null ? 0 : f2.hashCode())) * 31;
        Float f3 = this.verticalMarginDp;
        int hashCode3 = (hashCode2 + (f3 == null ? 0 : f3.hashCode())) * 31;
        // Booleans add 1231 for true and 1237 for false, the values Boolean.hashCode uses, and the
        // two ints add their raw value.
        int hashCode4 = (((((((((((((this.fullContentConfig.hashCode() + hashCode3) * 31) + (this.preferImagesAtEnd ? 1231 : 1237)) * 31) + (this.preferFullSizeImages ? 1231 : 1237)) * 31) + (this.preferTitleText ? 1231 : 1237)) * 31) + this.contentMaxLines) * 31) + this.contentMaxHeightDp) * 31) + (this.showCommunityIcon ? 1231 : 1237)) * 31;
        Integer num = this.readPostStyle;
        int hashCode5 = (hashCode4 + (num == null ? 0 : num.hashCode())) * 31;
        Boolean bool = this.showTextPreviewIcon;
        int hashCode6 = (hashCode5 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.showUrlDomain;
        int hashCode7 = (hashCode6 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.fullImageWidthWhenFullWidthLayout;
        int hashCode8 = (hashCode7 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        PostHeaderConfig postHeaderConfig = this.postHeaderVersion;
        // postHeaderVersion adds its value field (0 when null) last, without a further multiply.
        if (postHeaderConfig != null) {
            i = postHeaderConfig.value;
        }
        return hashCode8 + i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostInListUiConfig)) {
            return false;
        }
        PostInListUiConfig postInListUiConfig = (PostInListUiConfig) obj;
        if (Float.compare(this.imageWidthPercent, postInListUiConfig.imageWidthPercent) != 0 || Float.compare(this.textSizeMultiplier, postInListUiConfig.textSizeMultiplier) != 0 || Float.compare(this.headerTextSizeSp, postInListUiConfig.headerTextSizeSp) != 0 || Float.compare(this.titleTextSizeSp, postInListUiConfig.titleTextSizeSp) != 0 || Float.compare(this.footerTextSizeSp, postInListUiConfig.footerTextSizeSp) != 0 || !Equality.areEqual(this.subtitleTextSizeSp, postInListUiConfig.subtitleTextSizeSp) || !Equality.areEqual(this.horizontalMarginDp, postInListUiConfig.horizontalMarginDp) || !Equality.areEqual(this.verticalMarginDp, postInListUiConfig.verticalMarginDp) || !Equality.areEqual(this.fullContentConfig, postInListUiConfig.fullContentConfig) || this.preferImagesAtEnd != postInListUiConfig.preferImagesAtEnd || this.preferFullSizeImages != postInListUiConfig.preferFullSizeImages || this.preferTitleText != postInListUiConfig.preferTitleText || this.contentMaxLines != postInListUiConfig.contentMaxLines || this.contentMaxHeightDp != postInListUiConfig.contentMaxHeightDp || this.showCommunityIcon != postInListUiConfig.showCommunityIcon || !Equality.areEqual(this.readPostStyle, postInListUiConfig.readPostStyle) || !Equality.areEqual(this.showTextPreviewIcon, postInListUiConfig.showTextPreviewIcon) || !Equality.areEqual(this.showUrlDomain, postInListUiConfig.showUrlDomain) || !Equality.areEqual(this.fullImageWidthWhenFullWidthLayout, postInListUiConfig.fullImageWidthWhenFullWidthLayout) || !Equality.areEqual(this.postHeaderVersion, postInListUiConfig.postHeaderVersion)) {
            return false;
        }
        return true;
    }
}
