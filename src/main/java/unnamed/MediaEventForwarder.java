/*
 * Relays media load events from one child source to a shared dispatcher, rewriting their window
 * index and period id into the outer playlist's terms. Each callback first calls resolveEvent; a
 * null result drops the event, otherwise a task carrying the resolved pair and the event details
 * is posted to the dispatcher's eventHandler instead of being delivered directly.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder implements MediaEventListener, DrmEventListener {
    public final PlaylistSources eventDispatcher;
    public final SourceHolder holder;

    public MediaEventForwarder(PlaylistSources eventDispatcher, SourceHolder holder) {
        this.eventDispatcher = eventDispatcher;
        this.holder = holder;
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventDetails loadEvent,
            MediaLoadDetails mediaLoad, int retryCount) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new LoadStartTask(this, pair, loadEvent, mediaLoad, retryCount));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodId periodId, MediaLoadDetails mediaLoad) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new MediaLoadTask(this, pair, mediaLoad, 1));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, MediaLoadDetails mediaLoad) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new MediaLoadTask(this, pair, mediaLoad, 0));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventDetails loadEvent,
            MediaLoadDetails mediaLoad) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new LoadEventTask(this, pair, loadEvent, mediaLoad, 0));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventDetails loadEvent,
            MediaLoadDetails mediaLoad) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new LoadEventTask(this, pair, loadEvent, mediaLoad, 1));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodId periodId, LoadEventDetails loadEvent,
            MediaLoadDetails mediaLoad, IOException error, boolean wasCanceled) {
        Pair pair = resolveEvent(windowIndex, periodId);
        if (pair != null) {
            ((SafeHandler) this.eventDispatcher.eventHandler).post(
                    new LoadErrorTask(this, pair, loadEvent, mediaLoad, error, wasCanceled));
        }
    }

    /**
     * Returns the pair (adjusted window index, rewritten period id), or null when the period id is
     * not one this holder knows.
     */
    public final Pair resolveEvent(int windowIndex, PeriodId periodId) {
        PeriodId mediaPeriodId = null;
        // A null periodId skips the search and yields a pair with a null period id, so such events
        // are still forwarded.
        if (periodId != null) {
            SourceHolder sourceHolder = this.holder;
            int i2 = 0;
            while (true) {
                if (i2 >= sourceHolder.periodIds.size()) {
                    break;
                }
                // Only the first period with the same sequence number is used.
                if (((PeriodId) sourceHolder.periodIds.get(i2)).sequenceNumber == periodId.sequenceNumber) {
                    Object periodUid = periodId.uid;
                    Object holderUid = sourceHolder.uid;
                    int counter = ConcatenatedUids.counter;
                    // Wraps the period uid together with the holder's uid in a Pair to form the
                    // new id.
                    mediaPeriodId = periodId.withUid(Pair.create(holderUid, periodUid));
                    break;
                }
                i2++;
            }
            if (mediaPeriodId == null) {
                return null;
            }
        }
        // Example: windowIndex 2 with indexOffset 3 gives 5.
        return Pair.create(windowIndex + this.holder.indexOffset, mediaPeriodId);
    }
}
