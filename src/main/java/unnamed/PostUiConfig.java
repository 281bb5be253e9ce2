/*
 * Serializable text-size and list-style settings for showing a post. The seen1 constructor takes
 * each field whose bit is set and a default for the rest, using the same defaults as the
 * no-argument constructor: multiplier 1.0, header 14, title 20, footer 14 and a new ListStyle. The
 * five-value constructor takes everything as given.
 */
package unnamed;

@KotlinSerializable
public final class PostUiConfig {

    public static final Companion Companion = new Companion();
    public final float textSizeMultiplier;
    public final float headerTextSizeSp;
    public final float titleTextSizeSp;
    public final float footerTextSizeSp;
    public final ListStyle fullContentConfig;

    public PostUiConfig(
            int seen1,
            float textSizeMultiplier,
            float headerTextSizeSp,
            float titleTextSizeSp,
            float footerTextSizeSp,
            ListStyle fullContentConfig
    ) {
        super();
        // Bit 1 is the multiplier, 2 the header, 4 the title, 8 the footer and 16 the list style.
        // Example: seen1 = 5 keeps the given multiplier and title size and sets the header and
        // footer to 14 and the style to a new ListStyle.
        this.textSizeMultiplier = ((seen1 & 1) == 0) ? 1.0f : textSizeMultiplier;
        if ((seen1 & 2) == 0) {
            this.headerTextSizeSp = 14.0f;
        } else {
            this.headerTextSizeSp = headerTextSizeSp;
        }
        if ((seen1 & 4) == 0) {
            this.titleTextSizeSp = 20.0f;
        } else {
            this.titleTextSizeSp = titleTextSizeSp;
        }
        if ((seen1 & 8) == 0) {
            this.footerTextSizeSp = 14.0f;
        } else {
            this.footerTextSizeSp = footerTextSizeSp;
        }
        if ((seen1 & 16) == 0) {
            this.fullContentConfig = new ListStyle();
        } else {
            this.fullContentConfig = fullContentConfig;
        }
    }

    /**
     * Takes every value as given, with no defaults or checks.
     */
    public PostUiConfig(
            float textSizeMultiplier,
            float headerTextSizeSp,
            float titleTextSizeSp,
            float footerTextSizeSp,
            ListStyle fullContentConfig
    ) {
        super();
        this.textSizeMultiplier = textSizeMultiplier;
        this.headerTextSizeSp = headerTextSizeSp;
        this.titleTextSizeSp = titleTextSizeSp;
        this.footerTextSizeSp = footerTextSizeSp;
        this.fullContentConfig = fullContentConfig;
    }

    public PostUiConfig(
    ) {
        this(
                1.0f,
                14.0f,
                20.0f,
                14.0f,
                new ListStyle()
        );
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostUiConfig)) return false;
        PostUiConfig postUiConfig = (PostUiConfig) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        if (Float.compare(textSizeMultiplier, postUiConfig.textSizeMultiplier) != 0) return false;
        if (Float.compare(headerTextSizeSp, postUiConfig.headerTextSizeSp) != 0) return false;
        if (Float.compare(titleTextSizeSp, postUiConfig.titleTextSizeSp) != 0) return false;
        if (Float.compare(footerTextSizeSp, postUiConfig.footerTextSizeSp) != 0) return false;
        if (!Equality.areEqual(fullContentConfig, postUiConfig.fullContentConfig)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four floats in declaration order, starting from the multiplier's raw bits
        // times 31.
        int result = Hashing.mixFloat(Hashing.mixFloat(Hashing.mixFloat(
                Float.floatToIntBits(textSizeMultiplier) * 31, headerTextSizeSp, 31),
                titleTextSizeSp, 31), footerTextSizeSp, 31);
        // Dereferences fullContentConfig, so it must not be null here.
        return fullContentConfig.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PostUiConfig(textSizeMultiplier=" + textSizeMultiplier + ", headerTextSizeSp=" + headerTextSizeSp +
                ", titleTextSizeSp=" + titleTextSizeSp + ", footerTextSizeSp=" + footerTextSizeSp +
                ", fullContentConfig=" + fullContentConfig + ")";
    }
}
