/*
 * Base for JSON read and write adapters. nullSafe returns the adapter itself when it is already a
 * NullSafeAdapter, so wrappers never nest.
 */
package unnamed;

public abstract class JsonValueAdapter {
  public abstract Object read(JsonReader jsonReader);

  public abstract void write(JsonWriter jsonWriter, Object value);

  public final NullSafeAdapter nullSafe() {
    NullSafeAdapter adapter;
    if (this instanceof NullSafeAdapter) {
      adapter = (NullSafeAdapter) this;
    } else {
      adapter = new NullSafeAdapter(this);
    }
    return adapter;
  }
}
