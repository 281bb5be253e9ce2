/*
 * Immutable value pairing a translator name with a double amount of translated strings. equals and
 * hashCode cover both fields, and toString prints them under the label TranslationTranslatorStats.
 */
package unnamed;

public final class TranslatorStats {
    public final String translatorName;
    public final double stringsTranslated;

    public TranslatorStats(String str, double d) {
        this.translatorName = str;
        this.stringsTranslated = d;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslatorStats)) {
            return false;
        }
        TranslatorStats translationTranslatorStats = (TranslatorStats) obj;
        // Double.compare makes NaN equal to itself and 0.0 differ from -0.0, in step with
        // doubleToLongBits in hashCode.
        return this.translatorName.equals(translationTranslatorStats.translatorName) && Double.compare(this.stringsTranslated, translationTranslatorStats.stringsTranslated) == 0;
    }

    public final int hashCode() {
        int hashCode = this.translatorName.hashCode() * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.stringsTranslated);
        // The double's 64 bits fold to an int by XORing the high and low halves.
        return hashCode + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    public final String toString() {
        return "TranslationTranslatorStats(translatorName=" + this.translatorName + ", stringsTranslated=" + this.stringsTranslated + ")";
    }
}
