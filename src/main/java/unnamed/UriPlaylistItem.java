/*
 * Playlist entry backed by a URL with an optional index byte range. When the chunk info has an
 * index, it becomes the seek map; otherwise a single-range timeline starting at offset 0 is
 * offered instead.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class UriPlaylistItem extends PlaylistItem {
    public final SingleRangeIndex fallbackSeekMap;
    public final ByteRange seekMap;

    public UriPlaylistItem(androidx.media3.common.Format format, ImmutableList chunks, ChunkInfo chunkInfo, ArrayList trackExpander) {
        super(format, chunks, chunkInfo, trackExpander);
        // Requires at least one chunk, and the first must be a UrlEntry; the parsed Uri is not
        // kept.
        Uri.parse(((UrlEntry) chunks.get(0)).url);
        long length = chunkInfo.indexLength;
        // Exactly one of seekMap and fallbackSeekMap is non-null. For example, indexStart 100 with
        // indexLength 50 gives seekMap (100, 50) and a null timeline, while indexLength 0 gives no
        // seek map and the fallback instead.
        this.seekMap = length <= 0 ? null : new ByteRange(chunkInfo.indexStart, length, null);
        this.fallbackSeekMap = this.seekMap == null ? new SingleRangeIndex(new ByteRange(0L, -1L, null)) : null;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final RangeIndex getTimeline() {
        return this.fallbackSeekMap;
    }

    @Override
    public final ByteRange getSeekMapOrNull() {
        return this.seekMap;
    }
}
