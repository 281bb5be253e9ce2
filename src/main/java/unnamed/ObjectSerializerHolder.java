/*
 * Returns the one shared serializer instance for link editor values.
 */
package unnamed;

public final class ObjectSerializerHolder {
  public final ValueSerializer serializer() {
    return LinkEditorSerializer.INSTANCE;
  }
}
