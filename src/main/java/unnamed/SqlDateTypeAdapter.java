/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern. The nested
 * factory supplies an adapter only for that exact raw type. One shared SimpleDateFormat serves
 * both directions under the adapter's lock.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends JsonValueAdapter {
    public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public static final class SqlDateAdapterFactory implements AdapterFactory {
        @Override // unnamed.AdapterFactory
        public final JsonValueAdapter create(JsonMapper mapper, TypeKey typeKey) {
            // Returns null for any other type so the mapper can try other factories.
            if (typeKey.rawType() == Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    }

    private SqlDateTypeAdapter() {
    }

    @Override // unnamed.JsonValueAdapter
    public final Object read(JsonInputReader reader) {
        Date date;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String s = reader.nextString();
        // SimpleDateFormat is not thread-safe, so every use of it is guarded by this lock.
        synchronized (this) {
            // Saved here and restored in finally because parsing can change the formatter's time
            // zone, which would otherwise affect later reads and writes.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    date = new Date(this.format.parse(s).getTime());
                } catch (ParseException e) {
                    // Unparsable text raises JsonSyntaxException with the reader's path, keeping
                    // the ParseException as the cause.
                    throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.getPath(true), e);
                }
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override // unnamed.JsonValueAdapter
    public final void write(JsonOutputWriter writer, Object obj) {
        String format;
        Date date = (Date) obj;
        if (date == null) {
            writer.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format(date);
        }
        writer.value(format);
    }
}
