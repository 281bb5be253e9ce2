/*
 * Runtime-retained annotation carrying an array of long tag values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tagged {
   long[] tags();
}
