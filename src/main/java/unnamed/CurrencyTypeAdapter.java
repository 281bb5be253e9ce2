/*
 * Gson adapter that writes a Currency as its code string and reads that string back through
 * Currency.getInstance.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.Currency;

public class CurrencyTypeAdapter extends JsonValueAdapter {
    @Override
    public final Object read(JsonReader reader) {
        String n = reader.nextString();
        try {
            return Currency.getInstance(n);
        } catch (IllegalArgumentException e) {
            boolean z = true;
            // An unrecognized code becomes a JsonSyntaxException that quotes the string and the
            // reader's path, and keeps the original exception as its cause.
            throw new JsonSyntaxException(FieldKeys.concat("Failed parsing '", n, "' as Currency; at path ").append(reader.getPath(z)).toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        Currency currency = (Currency) value;
        writer.value(currency.getCurrencyCode());
    }
}
