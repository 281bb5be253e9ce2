/*
 * Wraps a non-null value together with a mutable handled flag; the constructor rejects null
 * through Coroutines.throwIllegalArgument.
 */
package unnamed;

public final class Event  {
    public final Object value;
    public boolean handled;

    public Event(Object obj) {
        if (obj != null) {
            this.value = obj;
        } else {
            Coroutines.throwIllegalArgument("null values in Event are not allowed.");
            throw null;
        }
    }

}
