/*
 * Runnable that passes a one-byte event code and a serializable payload to the EventHandler held
 * by a worker holder.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {
  public final WorkerHolder target;
  public final byte what;
  public final Serializable payload;

  public CallbackRunnable(WorkerHolder p0, int p1, Serializable p2) {
    target = p0;
    // Narrowed to a byte, so codes outside -128..127 wrap.
    what = (byte)p1;
    payload = p2;
  }

  @Override
  public final void run() {
    EventHandler handler = (EventHandler)target.listener;

    handler.onEvent(this.what, payload);
  }
}
