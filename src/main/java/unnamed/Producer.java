/*
 * produce receives a Kotlin coroutine Continuation and returns a result object.
 */
package unnamed;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;

public interface Producer {
    public Object produce(Continuation continuation);
}
