/*
 * Base class whose toString renders the object as lenient JSON, writing it through
 * JsonElementAdapter into a StringBuilder.
 */
package unnamed;

import com.google.gson.Strictness;

import java.io.IOException;

public abstract class JsonSerializable {
  @Override
  public final String toString() {
    try {
      if (false) {
        throw (IOException) null;
      }
      StringBuilder sb = new StringBuilder();
      JsonWriter writer = new JsonWriter(new AppendableWriter(sb));
      writer.setStrictness(Strictness.LENIENT);
      JsonElementAdapter.INSTANCE.getClass();
      JsonElementAdapter.write(writer, this);
      return sb.toString();
    } catch (IOException e) {
      // Writing goes only to an in-memory StringBuilder, so an IOException is treated as an
      // assertion failure.
      CompatibilityHelper.throwAssertionError(e);
      return null;
    }
  }
}
