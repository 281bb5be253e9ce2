/*
 * Shared protobuf helpers: an empty byte array, the UTF-8 charset, a null check that hands its
 * message to ValueConverter.throwNullPointer, and a hash that folds a long into an int.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final Charset UTF_8;

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        ByteBuffer.wrap(EMPTY_BYTES);
        androidx.datastore.preferences.protobuf.b decoder = new androidx.datastore.preferences.protobuf.b(EMPTY_BYTES, 0, 0, false);
        try {
            // If this throws InvalidProtocolBufferException, class initialization fails with
            // IllegalArgumentException wrapping it.
            decoder.e(0);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            ValueConverter.throwNullPointer(message);
        }
    }

    public static int hashLong(long value) {
        // XORs the high 32 bits into the low ones; for 1L << 32 the result is 1, and for -1L it is
        // 0.
        return (int) (value ^ (value >>> 32));
    }
}
