/*
 * Returns the SerializerSingleton.INSTANCE field on every serializer() call.
 */
package unnamed;

public final class SerializerProvider {
  public final TypeSerializer serializer() {
    return SerializerSingleton.INSTANCE;
  }
}
