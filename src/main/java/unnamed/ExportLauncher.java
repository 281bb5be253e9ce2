/*
 * Starts an export for a media format and returns a codec handle, either plainly or through an
 * input Surface. Both methods take a log session id and may throw ExportException.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.view.Surface;

import androidx.media3.transformer.ExportException;

public interface ExportLauncher {
    CodecHandle startExport(
            androidx.media3.common.Format mediaItem, LogSessionId logSessionId)
            throws ExportException;

    CodecHandle startExportWithSurface(
            androidx.media3.common.Format mediaItem,
            Surface mediaCodecInputSurface,
            boolean hasMultipleMediaItems,
            LogSessionId logSessionId)
            throws ExportException;
}
