/*
 * Forwards track sample calls to a BaseTrackOutput until the switched flag is set; after that,
 * samples go to a DiscardingSink instead. currentOutput picks the target on every call, so a
 * switch takes effect at the next call without replacing this object. Format changes always reach
 * output1 whatever the flag says, and duration reports are ignored.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.UdpDataSource;
import androidx.media3.datasource.cache.CacheDataSink;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SwitchableTrackOutput implements SampleSink {
    public final BaseTrackOutput output1;
    public final BaseTrackOutput output0;
    public final DiscardingSink buffer;
    /**
     * Being an AtomicBoolean, a change made on another thread is seen by the next currentOutput
     * call.
     */
    public final AtomicBoolean switched;

    public SwitchableTrackOutput(BaseTrackOutput output) {
        this.output1 = output;
        // Both fields hold the same output at construction; format uses output1, while all sample
        // calls use output0.
        this.output0 = output;
        this.buffer = new DiscardingSink();
        this.switched = new AtomicBoolean(false);
    }

    /**
     * Read on every call rather than cached, so each call follows the flag's current value.
     */
    public final SampleSink currentOutput() {
        return this.switched.get() ? this.buffer : this.output0;
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData encryptionData) {
        currentOutput().sampleMetadata(timeUs, flags, size, offset, encryptionData);
    }

    @Override
    public final void sampleData(ByteReader data, int length, int mode) {
        currentOutput().sampleData(data, length, mode);
    }

    @Override
    public final int readSampleData(DataSourceReader input, int length, boolean allowEndOfInput) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, CacheDataSink.CacheDataSinkException, EOFException,
            InterruptedIOException {
        // The returned count comes from whichever sink is current, so after the switch the
        // DiscardingSink's result is what callers see.
        return currentOutput().readSampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void durationUs(long durationUs) {
    }

    @Override
    public final void sampleData(int length, ByteReader data) {
        currentOutput().sampleData(length, data);
    }

    @Override
    public final int appendSampleData(DataSourceReader input, int length, boolean allowEndOfInput) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, CacheDataSink.CacheDataSinkException, EOFException,
            InterruptedIOException {
        return currentOutput().appendSampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void format(Format format) {
        this.output1.format(format);
    }
}
