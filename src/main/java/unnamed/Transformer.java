/*
 * Cancellable step that takes a Resumable continuation and returns an object.
 */
package unnamed;

public interface Transformer extends Cancellable {
  public Object transform(Resumable continuation);
}
