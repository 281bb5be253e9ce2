/*
 * Runtime-retained annotation holding an array of long tags, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TrackTags {
  long[] tags();
}
