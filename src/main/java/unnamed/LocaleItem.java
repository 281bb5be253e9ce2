package unnamed;

import java.util.Locale;

/** A row of the language picker: one language. */
public final class LocaleItem {
    public final Locale locale;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }
}
