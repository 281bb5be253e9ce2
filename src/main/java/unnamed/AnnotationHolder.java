/*
 * Immutable wrapper exposing one Java annotation as an AnnotationSource.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements AnnotationSource {

  public final Annotation annotation;

  public AnnotationHolder (Annotation annotation) {
    this.annotation = annotation;
  }
}
