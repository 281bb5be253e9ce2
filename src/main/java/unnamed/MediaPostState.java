/*
 * Mutable state holder for one item, identified by a fixed key, with every other field open for
 * callers to set directly. The map and the three lists are created up front, so they are non-null
 * after construction unless replaced. Every long time field starts at Long.MIN_VALUE + 1. isNsfw
 * is a boxed Boolean and starts null.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaPostState {
    public Uri linkUri;
    public boolean isLoaded;
    public final HashMap extras;
    public Uri thumbnailUri;
    public long firstSeenMillis;
    public Boolean isNsfw;
    public final String key;
    public String title;
    public long lastUpdateMillis;
    public String body;
    public String mimeType;
    public long endMillis;
    public long startMillis;
    public long durationMillis;
    public ArrayList frames;
    public long positionMillis;
    public ArrayList subtitles;
    public ArrayList chapters;
    public long seekMillis;
    public long bufferedMillis;

    public MediaPostState(String key) {
        this.key = key;
        this.extras = new HashMap();
        this.startMillis = -9223372036854775807L;
        this.endMillis = -9223372036854775807L;
        this.lastUpdateMillis = -9223372036854775807L;
        this.firstSeenMillis = -9223372036854775807L;
        this.frames = new ArrayList();
        this.durationMillis = -9223372036854775807L;
        this.positionMillis = -9223372036854775807L;
        this.subtitles = new ArrayList();
        this.chapters = new ArrayList();
        this.bufferedMillis = -9223372036854775807L;
        this.seekMillis = -9223372036854775807L;
    }
}
