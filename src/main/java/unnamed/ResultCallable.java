/*
 * Wraps a ShortcutLoader.load call as a Callable, with mode choosing how payload becomes the item
 * list.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int mode;
    public final String path;
    public final Context context;
    public final Object payload;
    public final int flags;

    public ResultCallable(String path, Context context, Object payload, int flags, int mode) {
        this.mode = mode;
        this.path = path;
        this.context = context;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                // Mode 0 treats payload as one ShortcutItem and passes it as an unmodifiable
                // one-element list; a null payload fails at requireNonNull and a wrong type fails
                // at the cast, and both errors reach the caller.
                Object[] items = {(ShortcutItem) this.payload};
                ArrayList arrayList = new ArrayList(1);
                Object item = items[0];
                Objects.requireNonNull(item);
                arrayList.add(item);
                return ShortcutLoader.load(this.path, this.context, Collections.unmodifiableList(arrayList), this.flags);
            default:
                LoadResult loadResult;
                // Other modes treat payload as an ArrayList; any Throwable, including a failed
                // cast, becomes LoadResult(-3) instead of propagating.
                try {
                    loadResult = ShortcutLoader.load(this.path, this.context, (ArrayList) this.payload, this.flags);
                } catch (Throwable e) {
                    loadResult = new LoadResult(-3);
                }
                return loadResult;
        }
    }
}
