/*
 * Holds a Room database, a lazily created DatabaseLambda value and two adapters built with kind 2.
 * runWriteBlock passes the continuation, a TransformLambda of kind 29 and the database to
 * androidx.room.util.a.e.
 */
package unnamed;

import kotlin.Lazy;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RoomSuspendRunner {
    public final androidx.room.RoomDatabase database;
    public final IndexedAdapter adapter;
    public final DaoBoundAdapter boundAdapter;
    public final Lazy lazyValue;

    public RoomSuspendRunner(androidx.room.RoomDatabase database) {
        this.lazyValue = kotlin.LazyKt.lazy(new DatabaseLambda(database, 2));
        this.database = database;
        this.boundAdapter = new DaoBoundAdapter(2, this);
        this.adapter = new IndexedAdapter(2);
    }

    public final Object runWriteBlock(SuspendContinuation continuation) {
        Object result = androidx.room.util.a.e(continuation, new TransformLambda(29), database, false, true);
        // Hands the suspension marker back while the call has not completed yet.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A completed result is discarded and Unit is returned in its place.
        return Unit.INSTANCE;
    }
}
