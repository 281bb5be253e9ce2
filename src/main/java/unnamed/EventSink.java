/*
 * Contract for a sink that submits, removes and flushes sync work keyed by SyncState, takes
 * observers and listeners, and can be started and closed.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface EventSink {
  void submit(EglBridge capture, SyncState createKey, long flags);

  void close();

  void remove(SyncState key);

  void flush();

  void setListener(Executor executor, SyncListener listener);

  void register(SyncObserver observer);

  void attach(SyncCallback observerNode);

  void start();
}
