/*
 * Holds parse state: splitters on ':' and '*', collected parts, a mode byte and a cursor index.
 */
package unnamed;

import java.util.ArrayList;

public final class GlobPatternParser {
    public static final CharSplitter colonSplitter = CharSplitter.on(':');
    public static final CharSplitter starSplitter = CharSplitter.on('*');
    public final ArrayList parts = new ArrayList();
    public byte mode = 0;
    public int index;
}
