/*
 * Serves bytes from the app's packaged assets as a Media3 data source. open turns the request URI
 * path into an asset name, opens it through the AssetManager, skips to the requested position and
 * sets how many bytes remain. read serves bytes while counting that budget down, and close
 * releases the stream. The fields carry state between these calls, so open must come before read.
 * Failures surface as AssetDataSourceException, and checked exceptions are rethrown unchecked
 * through sneakyThrow.
 */
package unnamed;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.media3.datasource.AssetDataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetSource extends BaseDataSource {
    public final AssetManager assets;
    /**
     * Bytes still allowed to be read; -1 means no limit, so reads continue until the stream ends.
     */
    public long bytesRemaining;
    public InputStream inputStream;
    /**
     * True only between a successful open and the next close, so transferEnded is reported once
     * per open.
     */
    public boolean opened;
    public Uri uri;

    public AssetSource(Context context) {
        // Passes false for the base class's network-source flag.
        super(false);
        this.assets = context.getAssets();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void close() {
        try {
            this.uri = null;
            try {
                InputStream inputStream = this.inputStream;
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                throw new AssetDataSource.AssetDataSourceException(e, 2000);
            } finally {
                // In finally so the stream reference is dropped and the transfer end is reported
                // even when closing the stream throws.
                this.inputStream = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataSpec dataSpec) {
        try {
            try {
                Uri uri = dataSpec.uri;
                long j = dataSpec.position;
                this.uri = uri;
                String path = uri.getPath();
                // Throws NullPointerException when the URI has no path.
                path.getClass();
                // Example: /android_asset/music/a.mp3 loses its 15-character prefix and becomes
                // music/a.mp3, /music/a.mp3 becomes music/a.mp3, and a path without a leading
                // slash is used as it is.
                if (path.startsWith("/android_asset/")) {
                    path = path.substring(15);
                } else if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                transferInitializing(dataSpec);
                InputStream open = this.assets.open(path, 1);
                this.inputStream = open;
                // Skipping fewer bytes than the requested position is treated as a position past
                // the end of the asset.
                if (open.skip(j) < j) {
                    throw new AssetDataSource.AssetDataSourceException(null, 2008);
                }
                long j2 = dataSpec.length;
                if (j2 != -1) {
                    this.bytesRemaining = j2;
                } else {
                    // available() returns an int, and Integer.MAX_VALUE is taken to mean an
                    // unknown size, stored as -1.
                    long available = this.inputStream.available();
                    this.bytesRemaining = available;
                    if (available == 2147483647L) {
                        this.bytesRemaining = -1L;
                    }
                }
            } catch (AssetDataSource.AssetDataSourceException e) {
                // Rethrown unchanged so its specific code is not replaced by the wrapping below.
                throw e;
            } catch (IOException e2) {
                throw new AssetDataSource.AssetDataSourceException(e2, e2 instanceof FileNotFoundException ? 2005 : 2000);
            }
            // Set only after every step has succeeded, so close does not report the end of a
            // transfer that never started.
            this.opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws AssetDataSource.AssetDataSourceException {
        // A zero-length request returns 0 even when no bytes remain.
        if (i2 == 0) {
            return 0;
        }
        long j = this.bytesRemaining;
        if (j == 0) {
            return -1;
        }
        try {
            if (j != -1) {
                // Clamps to the budget: with 100 bytes left, a request for 4096 reads at most 100.
                i2 = (int) Math.min(j, i2);
            }
            InputStream inputStream = this.inputStream;
            int read = inputStream.read(bArr, i, i2);
            if (read == -1) {
                return -1;
            }
            long j2 = this.bytesRemaining;
            if (j2 != -1) {
                // Once this reaches 0, the next read returns -1 without touching the stream.
                this.bytesRemaining = j2 - read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new AssetDataSource.AssetDataSourceException(e, 2000);
        }
    }
}
