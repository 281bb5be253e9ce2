/*
 * Forwards events to a Handler by posting a runnable that carries this dispatcher and the event. A
 * null handler turns every dispatch into a no-op. The kind chosen at construction decides two
 * things: whether a missing listener disables posting, and which runnable code dispatchEvent
 * posts.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher {

    public final Handler handler;
    public final DispatchListener listener;

    public final int kind;

     /**
      * For kind 1, a null listener discards the handler, so every later dispatch posts nothing. A
      * non-null listener with a null handler makes handler.getClass() throw a NullPointerException
      * here. Other kinds store both values as given.
      */
     public EventDispatcher(Handler handler, DispatchListener listener, int kind) {
         this.kind = kind;
         switch (kind) {
             case 1:
                 if (listener != null) {
                     handler.getClass();
                 } else {
                     handler = null;
                 }
                 this.handler = handler;
                 this.listener = listener;
                 return;
             default:
                 this.handler = handler;
                 this.listener = listener;
                 return;
         }
    }

    private void postEvent(EventCounters event) {
        // The empty block acquires and releases the event's monitor, so it waits until no other
        // thread holds that lock before posting.
        synchronized (event) {
            // Do nothing.
        }

        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable4(6, this, event));
        }
    }

    public final void dispatchEvent(EventCounters event) {
        switch (this.kind) {
            case 0:
                // Kind 0 posts a DispatchRunnable4 with code 6. Every other kind posts an
                // EventRunnable with code 11.
                postEvent(event);
                return;
            default:
                synchronized (event) {
                    // Do nothing.
                }

                Handler handler = this.handler;
                if (handler != null) {
                    handler.post(new EventRunnable(11, this, event));
                    return;
                }
                return;
        }
    }

    public void dispatchSecondaryEvent(SecondaryEvent event) {
        Handler handler = this.handler;
        if (handler != null) {
            // Secondary events always use EventRunnable code 10, whatever the kind.
            handler.post(new EventRunnable(10, this, event));
        }
    }
}
