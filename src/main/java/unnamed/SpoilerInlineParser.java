/*
 * Recognizes a spoiler opener line and turns it into an InlineResult with a single SpoilerNode
 * titled by the trimmed capture; null or non-matching text yields null.
 */
package unnamed;

import kotlin.text.Regex;

public final class SpoilerInlineParser extends InlineParserFactory {
    /**
     * Matches ":::", optional whitespace, "spoiler", at least one whitespace character, then a
     * title of one or more characters to the end of the text.
     */
    public final Regex spoilerPattern = new Regex(":::\\s*spoiler\\s+(.+)$");

    @Override
    public final InlineResult parseSpoiler(InlineContext inlineContext, ParseOptions o) {
        CharSequence text = inlineContext.text;
        if (text != null) {
            String s = text.toString();
            if (s != null) {
                // Matching the trimmed text lets surrounding whitespace pass, while nextIndex
                // below still counts the untrimmed length.
                String s2 = StringExtensions.trim(s).toString();
                if (s2 != null) {
                    MatchResult match = Regex.b(this.spoilerPattern, s2);
                    if (match != null) {
                        // Group 1 is the title, so "::: spoiler  Hi" yields the title "Hi".
                        String title = StringExtensions.trim((String) ((GroupValueList) match.groups()).get(1)).toString();
                        InlineElement[] elements = {new SpoilerNode(title)};
                        InlineResult result = new InlineResult(elements);
                        int offset = inlineContext.offset;
                        // The length is taken from the untrimmed text. For example, "  ::: spoiler
                        // Hi  " at offset 3 is 18 characters, giving nextIndex 21.
                        result.nextIndex = s.length() + offset;
                        return result;
                    }
                }
            }
        }
        return null;
    }
}
