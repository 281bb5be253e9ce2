/*
 * Matches a markup element on one attribute by comparing the attribute's text against a stored
 * lowercased value. matchType picks the comparison: 0 equality, 1 substring, 2 suffix, 3
 * inequality, and prefix for any other number. The constructor cleans the key and value once, and
 * cost and toString map the same matchType to a fixed weight and a bracketed selector text.
 */
package unnamed;

import java.util.Locale;

public final class AttributeSelector extends TypeNode {
    public final String key;
    public final int matchType;
    public final String value;

    public AttributeSelector(String keyFinal, int matchType, String valueFinal) {
        this.matchType = matchType;
        // An empty key is rejected before normalizing, so key always holds the normalized form of
        // a non-empty string.
        if (keyFinal.length() == 0) {
            Validate.fail("String must not be empty");
            throw null;
        }
        this.key = CommonUtils.normalize(keyFinal);
        // Only a matching pair of quotes is stripped: 'abc' and "abc" both become abc, while 'abc"
        // is kept as written.
        if ((Strings.startsWith(valueFinal, "'", false) && Strings.endsWith(valueFinal, "'", false)) || (Strings.startsWith(valueFinal, "\"", false) && Strings.endsWith(valueFinal, "\"", false))) {
            // A lone quote character both starts and ends with that quote, so the one-character
            // value ' is rejected here, while '' has length 2 and becomes an empty value.
            if (valueFinal.length() <= 1) {
                Validate.fail("Quoted value must have content");
                throw null;
            }
            valueFinal = Substrings.dropEnds(valueFinal, 1, 1);
        }
        // Lowercasing with the root locale keeps the stored value the same whatever the device
        // language, and matches lowercases the attribute the same way for substring, suffix and
        // prefix.
        this.value = valueFinal.toLowerCase(Locale.ROOT);
    }

    @Override
    public final boolean matches(MarkupElement root, MarkupElement element) {
        switch (this.matchType) {
            case 0:
                if (element.hasAttribute(this.key)) {
                    return Strings.textEquals(this.value, element.attribute(this.key), true);
                }
                return false;
            case 1:
                if (element.hasAttribute(this.key)) {
                    String lowerCase = element.attribute(this.key).toLowerCase(Locale.ROOT);
                    if (StringSearch.contains(lowerCase, this.value, false)) {
                        return true;
                    }
                }
                return false;
            case 2:
                if (element.hasAttribute(this.key)) {
                    String lowerCase2 = element.attribute(this.key).toLowerCase(Locale.ROOT);
                    if (Strings.endsWith(lowerCase2, this.value, false)) {
                        return true;
                    }
                }
                return false;
            case 3:
                // Unlike the other modes, type 3 does not check hasAttribute first and returns the
                // negated comparison directly.
                return !Strings.textEquals(this.value, element.attribute(this.key), true);
            default:
                if (element.hasAttribute(this.key)) {
                    String lowerCase3 = element.attribute(this.key).toLowerCase(Locale.ROOT);
                    if (Strings.startsWith(lowerCase3, this.value, false)) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final int cost() {
        // Substring search weighs most at 6, suffix and prefix at 4, and equality and inequality
        // least at 3.
        switch (this.matchType) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public final String toString() {
        // The printed value is the unquoted, lowercased one, so a type 1 selector built from 'Foo'
        // prints as [key*=foo] with the normalized key.
        switch (this.matchType) {
            case 0:
                return ListUtil.concat("[", this.key, "=", this.value, "]");
            case 1:
                return ListUtil.concat("[", this.key, "*=", this.value, "]");
            case 2:
                return ListUtil.concat("[", this.key, "$=", this.value, "]");
            case 3:
                return ListUtil.concat("[", this.key, "!=", this.value, "]");
            default:
                return ListUtil.concat("[", this.key, "^=", this.value, "]");
        }
    }
}
