/*
 * Annotation kept at runtime that carries a list of string values and a flag for non-ASCII values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SafeValues {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
