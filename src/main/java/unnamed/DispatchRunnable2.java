/*
 * Wraps one of several deferred callbacks in a Runnable, chosen by kind, with target, argInt and
 * argObj as its inputs. Kind 0 hands a result to a ResultRegistry by request code. Kind 1 reports
 * an IntentSender failure through the registry's dispatchResult. Kind 2 passes an index and a
 * value to a TabLayoutState's callback, and any other kind notifies the listeners in a
 * CopyOnWriteArraySet.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int argInt;
    public final Object argObj;

    /**
     * The argument order differs from the field order: argInt comes before kind.
     */
    public DispatchRunnable2(int argInt, int kind, Object target, Object argObj) {
        this.kind = kind;
        this.target = target;
        this.argInt = argInt;
        this.argObj = argObj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultRegistry registry = (ResultRegistry) this.target;
                ActivityResultValue activityResultValue = (ActivityResultValue) this.argObj;
                int i = this.argInt;
                Serializable serializable = (Serializable) activityResultValue.value;
                String str = (String) registry.rcToKey.get(i);
                // A request code with no registered key is ignored.
                if (str != null) {
                    CallbackEntry entry = (CallbackEntry) registry.keyToCallback.get(str);
                    ResultCallback callback = entry != null ? entry.callback : null;
                    // With no callback, the key's pending entry is removed and the value is stored
                    // in parsedPendingResults instead.
                    if (callback == null) {
                        registry.pendingResults.remove(str);
                        registry.parsedPendingResults.put(str, serializable);
                        return;
                    }
                    // The callback runs only if the key was still marked as launched, and removing
                    // the mark stops a second result from reaching it.
                    if (registry.launchedKeys.remove(str)) {
                        callback.onResult(serializable);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResultRegistry registry2 = (ResultRegistry) this.target;
                // Dispatches a result with code 0 whose Intent carries the SendIntentException as
                // an extra.
                registry2.dispatchResult(this.argInt, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.argObj));
                return;
            case 2:
                ((IndexedCallback) ((TabLayoutState) this.target).callback).invoke(this.argInt, this.argObj);
                return;
            default:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.target;
                ListenerEvent event = (ListenerEvent) this.argObj;
                // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // during the loop do not disturb it.
                for (ListenerRecord record : (CopyOnWriteArraySet<ListenerRecord>) copyOnWriteArraySet) {
                    if (!record.released) {
                        // -1 means there is no flag to record.
                        if (this.argInt != -1) {
                            record.flags.add(this.argInt);
                        }
                        record.needsIterationFinishedEvent = true;
                        event.invoke(record.listener);
                    }
                }
                return;
        }
    }
}
