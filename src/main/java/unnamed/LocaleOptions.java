package unnamed;

import java.util.List;
import java.util.Locale;

/** The languages the language picker offers, in the order shown. */
public final class LocaleOptions {
    public final List<Locale> locales;

    public LocaleOptions(List<Locale> locales) {
        this.locales = locales;
    }
}
