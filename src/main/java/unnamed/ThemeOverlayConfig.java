/*
 * Immutable value holding the base theme together with dark-variant flags, the Material You
 * switch, a colour scheme and three global font settings. equals, hashCode and toString cover
 * exactly these eight fields. Two configs built from the same settings therefore compare equal and
 * hash alike.
 */
package unnamed;

import com.quarerix.summit.preferences.BaseTheme;

public final class ThemeOverlayConfig {

    public final BaseTheme baseTheme;
    public final boolean isBlackTheme;
    public final boolean useLessDarkBackgroundTheme;
    public final boolean isMaterialYou;
    public final int colorScheme;
    public final int globalFontSize;
    public final int globalFontColor;
    public final int globalFont;

    /**
     * No argument is checked; the font and colour values are stored exactly as given.
     */
    public ThemeOverlayConfig(BaseTheme baseTheme, boolean isBlackTheme, boolean useLessDarkBackgroundTheme, boolean isMaterialYou, int colorScheme, int globalFontSize, int globalFontColor, int globalFont) {
        this.baseTheme = baseTheme;
        this.isBlackTheme = isBlackTheme;
        this.useLessDarkBackgroundTheme = useLessDarkBackgroundTheme;
        this.isMaterialYou = isMaterialYou;
        this.colorScheme = colorScheme;
        this.globalFontSize = globalFontSize;
        this.globalFontColor = globalFontColor;
        this.globalFont = globalFont;
    }

    @Override
    public final boolean equals(Object o) {
        // baseTheme is compared by reference with !=, so equal configs must share the same
        // BaseTheme instance. The remaining fields are primitives compared by value.
        if (this == o) return true;
        if (!(o instanceof ThemeOverlayConfig)) return false;
        ThemeOverlayConfig other = (ThemeOverlayConfig) o;
        if (baseTheme != other.baseTheme) {
            return false;
        }
        if (isBlackTheme != other.isBlackTheme) {
            return false;
        }
        if (useLessDarkBackgroundTheme != other.useLessDarkBackgroundTheme) {
            return false;
        }
        if (isMaterialYou != other.isMaterialYou) {
            return false;
        }
        if (colorScheme != other.colorScheme) {
            return false;
        }
        if (globalFontSize != other.globalFontSize) {
            return false;
        }
        if (globalFontColor != other.globalFontColor) {
            return false;
        }
        if (globalFont != other.globalFont) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. baseTheme must be non-null here, or a NullPointerException is thrown. Fields are
        // folded in declaration order, and each step multiplies the running value by 31.
        return ((((((baseTheme.hashCode() * 31 + (isBlackTheme ? 1231 : 1237)) * 31 + (useLessDarkBackgroundTheme ? 1231 : 1237)) * 31 + (isMaterialYou ? 1231 : 1237)) * 31 + colorScheme) * 31 + globalFontSize) * 31 + globalFontColor) * 31 + globalFont;
    }

    @Override
    public final String toString() {
        return "ThemeOverlayConfig(baseTheme=" + baseTheme + ", isBlackTheme=" + isBlackTheme + ", useLessDarkBackgroundTheme=" + useLessDarkBackgroundTheme + ", isMaterialYou=" + isMaterialYou + ", colorScheme=" + colorScheme + ", globalFontSize=" + globalFontSize + ", globalFontColor=" + globalFontColor + ", globalFont=" + globalFont + ")";
    }
}
