/*
 * Contract for filtering a text range using glyph metadata and creating a result object.
 */
package unnamed;

public interface TextFilter
{

    Object createResult();

    boolean filter(CharSequence text, int start, int end, GlyphMetadata metadata);
}
