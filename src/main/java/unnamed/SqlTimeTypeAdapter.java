/*
 * Converts java.sql.Time to and from JSON strings in the "hh:mm:ss a" pattern, a 12-hour clock
 * with an AM/PM marker. FACTORY hands out an adapter only when the raw type is exactly Time, and
 * returns null for all other types. One SimpleDateFormat per adapter is shared by reads and
 * writes, so both use it only while holding the adapter's lock.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeTypeAdapter extends JsonValueAdapter {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public final JsonValueAdapter create(JsonContext context, TypeInfo typeInfo) {
            if (typeInfo.getRawType() == Time.class) {
                return new SqlTimeTypeAdapter(0);
            }
            return null;
        }
    };

    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {}

    @Override
    public final Object read(JsonReader reader) {
        // A JSON null is consumed and read as a null Time.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        String s = reader.nextString();
        synchronized (this) {
            // The format's time zone is saved here and restored in finally, so any change parse
            // makes to it does not carry over into later calls.
            TimeZone originalTimeZone = format.getTimeZone();

            try {
                java.util.Date utilDate = format.parse(s);

                // The epoch milliseconds of the parsed Date become the Time value.
                return new Time(utilDate.getTime());
            } catch (ParseException e) {
                // The error names both the input text and the JSON path, and keeps the
                // ParseException as its cause.
                throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.getPath(true), e);
            } finally {
                format.setTimeZone(originalTimeZone);
            }
        }

    }

    @Override
    public final void write(JsonWriter writer, Object o) {
        Time time = (Time) o;
        // A null Time is written as a JSON null, not as a string.
        if (time == null) {
            writer.nullValue();
            return;
        }

        String timeString = null;
        synchronized (this) {
            timeString = format.format(time);
        }

        writer.value(timeString);
    }

    /**
     * FACTORY uses this constructor; it delegates to the private no-argument one.
     */
    public SqlTimeTypeAdapter(int i) {
        this();
    }
}
