/*
 * Holds parse state: splitters on ':' and '*', collected parts, a mode byte and a cursor index.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class GlobPatternParser {
    public static final Splitter colonSplitter = Splitter.on(':');
    public static final Splitter starSplitter = Splitter.on('*');
    public final ArrayList parts = new ArrayList();
    public byte mode = 0;
    public int index;
}
