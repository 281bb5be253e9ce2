/*
 * Base class for Kotlin lambdas that take no arguments; it passes arity 0 to Lambda.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class BaseZeroArgAction extends Lambda {
    protected BaseZeroArgAction() {
        super(0);
    }
}
