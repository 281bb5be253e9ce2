/*
 * Contract for reading one Number from a Gson JsonReader stream.
 */
package unnamed;
import com.google.gson.stream.JsonReader;

public interface NumberReader {
    Number readNumber(JsonReader reader);
}
