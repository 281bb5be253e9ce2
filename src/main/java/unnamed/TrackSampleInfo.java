/*
 * Groups one track's media Format, sample table, codec name, a tracks list and two ArrayLists in
 * final fields set at construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class TrackSampleInfo {
    public final androidx.media3.common.Format format;
    public final SampleTable sampleTable;
    public final ImmutableList tracks;
    public final String codecName;
    public final ArrayList sampleSizes;
    public final ArrayList chunkOffsets;

    public TrackSampleInfo(androidx.media3.common.Format format, ArrayList tracks, SampleTable sampleTable, String codecName, ArrayList sampleSizes,
                           ArrayList chunkOffsets, ArrayList decodingTimeToSampleCount, ArrayList sampleTimestamps) {
        this.format = format;
        this.tracks = ImmutableList.m(tracks);
        this.sampleTable = sampleTable;
        this.codecName = codecName;
        // sampleSizes and chunkOffsets keep the caller's list objects, so later changes to those
        // lists show through these fields.
        this.sampleSizes = sampleSizes;
        this.chunkOffsets = chunkOffsets;
    }
}
