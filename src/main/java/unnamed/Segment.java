/*
 * Holds a start-to-end range tied to playback parameters, plus a mutable cursor that starts at
 * zero.
 */
package unnamed;

public final class Segment {
    public long cursor;
    public final PlaybackParameters owner;
    public final long start;

    public Segment(PlaybackParameters playbackParameters, long start, long end) {
        this.owner = playbackParameters;
        this.start = start;
        this.end = end;
    }
    public final long end;
}
