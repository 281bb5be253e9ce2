/*
 * Turns a nullable count into short compact text, using ICU's CompactDecimalFormat on API 24 and
 * later and TreeFormatTable on older devices.
 */
package unnamed;

import android.icu.text.CompactDecimalFormat;
import android.os.Build;

import java.util.Locale;

public final class CompactCountFormatter {
    /**
     * Created lazily on first use; the default locale is captured then and reused by every later
     * call.
     */
    public static CompactDecimalFormat formatter;

    public static String formatCount(Long count, String nullReplacement) {
        if (count == null) {
            // A null count returns the replacement text unchanged.
            return nullReplacement;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            CompactDecimalFormat compactDecimalFormat = formatter;
            if (compactDecimalFormat == null) {
                compactDecimalFormat = CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT);

                formatter = compactDecimalFormat;
            }
            String format = compactDecimalFormat.format(count.longValue());
            format.getClass();
            return format;
        }
        return TreeFormatTable.format(count);
    }

    public static String formatCount(Long count) {
        // Uses a fixed symbol as the replacement for a null count.
        return formatCount(count, "\u2b24");
    }
}
