/*
 * Holds a call that is made later, when run is invoked, on a payload whose type depends on kind;
 * position carries the int argument, or a state code for kind 2. Kinds 0 to 4 have their own
 * branches. Any other kind, including the 5 set by the AppRecyclerView constructor, falls to the
 * default branch, which casts the payload to RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.List;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public int position;

    public DeferredRunnable(int position, AppRecyclerView recyclerView) {
        this.kind = 5;
        this.position = position;

        this.payload = recyclerView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        // The kind selects what the payload is and what is done with the position.
        switch (kind) {
            case 0:
                ((com.google.android.material.slider.b) payload).A.w(this.position, 4);
                return;
            case 1:
                ListenerHolder holder = (ListenerHolder) payload;
                int position = this.position;
                Checks listener = (Checks) holder.listener;
                // With no listener set, the position is dropped silently.
                if (listener != null) {
                    listener.handle(position);
                    return;
                }
                return;
            case 2:
                // Iterates the private copy made in the list constructor.
                ArrayList callbacks = (ArrayList) payload;
                int size = callbacks.size();
                int state = this.position;
                int index = 0;
                // State 1 calls onInitialized on every callback, any other state onFailed.
                if (state != 1) {
                    while (index < size) {
                        ((InitCallback) callbacks.get(index)).onFailed();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((InitCallback) callbacks.get(index)).onInitialized();
                    index++;
                }
                return;
            case 3:
                ((MaterialCalendar) payload).A.n0(this.position);
                return;
            case 4:
                ((PositionHandler) payload).handle(this.position);
                return;
            default:
                ((RecyclerView) payload).n0(this.position);
                return;
        }
    }

    public DeferredRunnable(int position, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.position = position;
    }

    /**
     * The callback list is copied, so changes the caller makes afterwards do not alter which
     * callbacks run; a null list is rejected with a message.
     */
    public DeferredRunnable(List list, int state, Throwable throwable) {
        this.kind = 2;
        NullChecks.checkNotNull(list, "initCallbacks cannot be null");
        this.payload = new ArrayList(list);
        this.position = state;
    }

    public DeferredRunnable(com.google.android.material.slider.b slider) {
        this.kind = 0;
        this.payload = slider;

        // -1 is only the starting position; position is not final, so it can be set before run
        // passes it on.
        this.position = -1;
    }
}
