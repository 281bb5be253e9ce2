/*
 * Function type with a single apply2 method that takes and returns an Object.
 */
package unnamed;

import kotlin.Function;

public interface Transform extends Function {
    Object apply2(Object obj);
}
