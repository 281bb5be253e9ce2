/*
 * Wraps a media period that is created later, forwarding calls to it and reporting itself as the
 * source to its own callback. The constructor stores the id, allocator and start position, and a
 * session must be assigned before createPeriod runs. Calls to prepare and markPrepared that arrive
 * before creation are remembered as the callback and the prepared flag, and are replayed on the
 * new period by createPeriod. A pending seek position overrides the start position when preparing
 * and is consumed by the first matching selectTracks. Most forwarding methods dereference the
 * wrapped period directly, so they expect createPeriod to have run.
 */
package unnamed;

public final class ForwardingMediaPeriod implements Connection, ConnectionCallback {
    public final BufferAllocator allocator;
    /**
     * Set by markPrepared and replayed onto a period created afterwards.
     */
    public boolean prepared;
    public Session session;
    public final long startPositionUs;
    public final PeriodId id;
    /**
     * Non-null once prepare has been called; createPeriod uses it to decide whether to prepare the
     * new period immediately.
     */
    public ConnectionCallback callback;
    public Connection mediaPeriod;
    // -9223372036854775807L marks an unset seek position.
    public long pendingSeekUs = -9223372036854775807L;

    public ForwardingMediaPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
    }

    /**
     * The pending seek, if set, takes precedence over the start position, so start 0 with pending
     * 3000000 prepares at 3000000.
     */
    public final void createPeriod(PeriodId id) {
        long preparePositionUs;
        long j = this.pendingSeekUs;
        if (j != -9223372036854775807L) {
            preparePositionUs = j;
        } else {
            preparePositionUs = this.startPositionUs;
        }
        Session session = this.session;
        Connection mediaPeriod = session.createPeriod(id, this.allocator, preparePositionUs);
        this.mediaPeriod = mediaPeriod;
        if (this.prepared) {
            mediaPeriod.markPrepared();
        }
        if (this.callback != null) {
            // The period is prepared only if prepare was already requested; otherwise prepare does
            // it later.
            mediaPeriod.prepare(this, preparePositionUs);
        }
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final long mapPositionUs(long positionUs) {
        Connection mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            return mediaPeriod.mapPositionUs(positionUs);
        }
        // Long.MIN_VALUE is returned while no period has been created.
        return Long.MIN_VALUE;
    }

    @Override
    public final void onPrepared(Connection mediaPeriod) {
        ConnectionCallback callback = this.callback;
        String str = HandlerFactory.TAG;
        // The wrapper, not the inner period, is passed up so the callback sees the object it
        // prepared.
        callback.onPrepared(this);
    }

    @Override
    public final long selectTracks(TrackChoice[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long positionUs2;
        long j = this.pendingSeekUs;
        // The pending seek applies only when the caller asks for the start position; with start 0
        // and pending 5000000, selectTracks at 0 uses 5000000, while at 2000000 it uses 2000000.
        if (j != -9223372036854775807L && positionUs == this.startPositionUs) {
            positionUs2 = j;
        } else {
            positionUs2 = positionUs;
        }
        // The pending seek is cleared on every call, so it can affect track selection at most
        // once.
        this.pendingSeekUs = -9223372036854775807L;
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs2);
    }

    @Override
    public final void markPrepared() {
        this.prepared = true;
        Connection mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            mediaPeriod.markPrepared();
        }
    }

    @Override
    public final long getBufferedPositionUs() {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekOptions seekParameters) {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final void maybeThrowPrepareError() {
        Connection mediaPeriod = this.mediaPeriod;
        // With no period yet, errors are taken from the session instead, and nothing is thrown
        // when there is no session either.
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        Session session = this.session;
        if (session != null) {
            session.maybeThrowError();
        }
    }

    @Override
    public final long seekToUs(long positionUs) {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final boolean isLoading() {
        Connection mediaPeriod;
        // False while no period exists, so loading is never reported before creation.
        if (this.mediaPeriod != null && (mediaPeriod = this.mediaPeriod) != null && mediaPeriod.isLoading()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onContinueLoadingRequested(LoadingSource source) {
        LoadingSourceCallback callback = this.callback;
        String str = HandlerFactory.TAG;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long readDiscontinuity() {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.readDiscontinuity();
    }

    @Override
    public final void prepare(ConnectionCallback callback, long positionUs) {
        // The callback is kept so a period created later is prepared by createPeriod with the same
        // position rule used here.
        this.callback = callback;
        Connection mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            long seekUs = this.pendingSeekUs;
            if (seekUs == -9223372036854775807L) {
                seekUs = this.startPositionUs;
            }
            mediaPeriod.prepare(this, seekUs);
        }
    }

    @Override
    public final TrackGroups getTrackGroups() {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        TrackGroups tracks = mediaPeriod.getTrackGroups();
        return tracks;
    }

    @Override
    public final boolean continueLoading(LoadingState loadingInfo) {
        Connection mediaPeriod = this.mediaPeriod;
        // Returns false rather than loading when no period exists.
        if (mediaPeriod != null && mediaPeriod.continueLoading(loadingInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public final long getNextLoadPositionUs() {
        Connection mediaPeriod = this.mediaPeriod;
        String str = HandlerFactory.TAG;
        return mediaPeriod.getNextLoadPositionUs();
    }
}
