/*
 * Forwards media load events from one child source to the listeners of the parent CompositeSource,
 * rewriting their coordinates into the parent's space. Each callback first calls update, which
 * maps the window index and period id through the parent for this key and rebuilds the cached
 * dispatchers when the mapping changes. translate then maps the load's start and end times, and
 * the event is dispatched on current. Events whose period id the parent cannot map are dropped.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;

public final class MediaEventRelay implements MediaLoadListener, SessionEventListener {
   /**
    * Identifies this child in every mapping call to the parent.
    */
   public final Object key;
   public final CompositeSource parent;
   /**
    * Load-event dispatcher for the latest mapped window and period, replaced by a new instance
    * whenever either one changes.
    */
   public ListenerDispatcher current;
   /**
    * Session-event counterpart of current, kept in step with it by update.
    */
   public ListenerDispatcher fallback;

   public MediaEventRelay(CompositeSource parent, Object key) {
      super();
      this.parent = parent;
      this.current = parent.createLoadDispatcher((PeriodId)null);
      ListenerDispatcher sessionDispatcher = parent.sessionDispatcher;
      // Starts at window 0 with no period until the first update maps real coordinates.
      this.fallback = new ListenerDispatcher(sessionDispatcher.listeners, 0, (PeriodId)null);
      this.key = key;
   }

   @Override
   public void onLoadStarted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, int retryCount) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         dispatcher.getClass();
         dispatcher.dispatch(new LoadStartedEvent(dispatcher, loadInfo, mapped, retryCount));
      }
   }

   // Maps the child's window index and period id to the parent's and refreshes both dispatchers if they changed.
   public final boolean update(int windowIndex, PeriodId periodId) {
      // A null period id stays null. A non-null one that the parent cannot map makes update return
      // false, and the caller skips the event.
      if (periodId != null) {
         periodId = this.parent.mapPeriodId(this.key, periodId);
         if (periodId == null) {
            return false;
         }
      } else {
         periodId = null;
      }

      int mappedIndex = this.parent.mapWindowIndex(windowIndex, this.key);
      ListenerDispatcher dispatcher = this.current;
      // Dispatchers are rebuilt only on a change and reuse the parent's listener list. If child
      // window 2 maps to 5 and current already targets window 5 with an equal period, current is
      // kept.
      if (dispatcher.windowIndex != mappedIndex || !Objects.equals(dispatcher.periodId, periodId)) {
         ListenerDispatcher loadDispatcher = this.parent.loadDispatcher;
         this.current = new ListenerDispatcher(loadDispatcher.listeners, mappedIndex, periodId);
      }

      dispatcher = this.fallback;
      if (dispatcher.windowIndex != mappedIndex || !Objects.equals(dispatcher.periodId, periodId)) {
         ListenerDispatcher sessionDispatcher = this.parent.sessionDispatcher;
         this.fallback = new ListenerDispatcher(sessionDispatcher.listeners, mappedIndex, periodId);
      }

      return true;
   }

   public final LoadData translate(LoadData loadData, PeriodId periodId) {
      long startTime = loadData.startTime;
      long mappedStart = this.parent.mapMediaTime(startTime, this.key);
      long endTime = loadData.endTime;
      long mappedEnd = this.parent.mapMediaTime(endTime, this.key);
      // Returns the input unchanged when neither time moved, so an unshifted load allocates
      // nothing; otherwise it copies every field with the mapped times.
      return mappedStart == startTime && mappedEnd == endTime ? loadData : new LoadData(loadData.dataType, loadData.trackType, loadData.format, loadData.selectionReason, loadData.selectionData, mappedStart, mappedEnd);
   }

   @Override
   public void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         dispatcher.getClass();
         dispatcher.dispatch(new IndexedTask(8, dispatcher, mapped));
      }
   }

   @Override
   public void onUpstreamDiscarded(int windowIndex, PeriodId periodId, LoadData loadData) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         // Needs a non-null period id. After an event with a null periodId, update leaves
         // current's period null, and getClass throws NullPointerException.
         PeriodId dispatcherPeriodId = dispatcher.periodId;
         dispatcherPeriodId.getClass();
         dispatcher.dispatch(new UpstreamDiscardedEvent(dispatcher, dispatcherPeriodId, mapped));
      }
   }

   @Override
   public void onLoadCanceled(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         dispatcher.getClass();
         // Differs from onLoadCompleted only in the final argument, 1 here and 0 there.
         dispatcher.dispatch(new LoadFinishedEvent(dispatcher, loadInfo, mapped, 1));
      }
   }

   @Override
   public void onLoadCompleted(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         dispatcher.getClass();
         dispatcher.dispatch(new LoadFinishedEvent(dispatcher, loadInfo, mapped, 0));
      }
   }

   @Override
   public void onLoadError(int windowIndex, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
      if (this.update(windowIndex, periodId)) {
         ListenerDispatcher dispatcher = this.current;
         LoadData mapped = this.translate(loadData, periodId);
         dispatcher.getClass();
         // The error and the wasCanceled flag are passed on without mapping.
         dispatcher.dispatch(new LoadErrorEvent(dispatcher, loadInfo, mapped, error, wasCanceled));
      }
   }
}
