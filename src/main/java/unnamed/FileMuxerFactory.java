/*
 * Creates MP4 muxers that write to a file path, and reports which sample MIME types the MP4 writer
 * accepts for each track type.
 */
package unnamed;

import androidx.media3.muxer.MuxerException;

import com.google.common.collect.ImmutableList;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class FileMuxerFactory implements MuxerFactory {
    @Override
    public final ImmutableList getSupportedMimeTypes(int trackType) {
        // Track type 2 maps to the writer's video list, 1 to its audio list, and any other type to
        // an empty list.
        if (trackType == 2) {
            return Mp4Writer.VIDEO_MIME_TYPES;
        }
        return trackType == 1 ? Mp4Writer.AUDIO_MIME_TYPES : ImmutableList.of();
    }

    @Override
    public final MuxerAdapter create(String path) throws MuxerException {
        FileOutputStream stream;
        // Opening the stream creates or truncates the file; a path that can't be opened surfaces
        // as MuxerException with the original cause attached.
        try {
            stream = io.sentry.config.a.h(new FileOutputStream(path), path);
        } catch (FileNotFoundException e) {
            throw new MuxerException("Error creating file output stream", e);
        }
        OutputStreamSink sink = new OutputStreamSink(stream);
        Mp4Writer writer = new Mp4Writer(sink);
        return new MuxerAdapter(writer);
    }
}
