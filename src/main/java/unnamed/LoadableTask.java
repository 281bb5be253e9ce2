/*
 * Runs a ProgressiveLoader's writer as a background task. load() calls write() and returns null;
 * cancel() only sets the writer's canceled flag and does not itself interrupt a write in progress.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public final class LoadableTask extends BackgroundTask {

    public final ProgressiveLoader owner;

    public LoadableTask(ProgressiveLoader owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        this.owner.writer.canceled = true;
    }

    @Override
    public Object load() throws ParserException, DataSourceException, CacheDataSink.CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException {
        this.owner.writer.write();
        return null;
    }
}
