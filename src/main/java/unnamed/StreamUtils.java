package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import java.io.Closeable;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.request.ImageRequest;
import coil3.request.Options;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

/**
 * Static helpers: fragment results, coil request extras, the Json-only check of serializers that
 * need Json, closing a stream after a failure, and the exhaustive-when failure.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Sends bundle as the fragment's result under key. */
    public static void setFragmentResult(Bundle bundle, Fragment fragment, String key) {
        FragmentKt.setFragmentResult(fragment, key, bundle);
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static <T> T getOption(ImageRequest request, Extras.Key<T> key) {
        return ExtrasKt.getExtra(request, key);
    }

    public static <T> T getOptionsValue(Options options, Extras.Key<T> key) {
        return ExtrasKt.getExtra(options, key);
    }

    /** Throws unless the decoder is a Json decoder. */
    public static JsonDecoder verifyDecoder(Decoder decoder) {
        if (decoder instanceof JsonDecoder) {
            return (JsonDecoder) decoder;
        }
        throw new IllegalStateException("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
                + Reflection.getOrCreateKotlinClass(decoder.getClass()));
    }

    /** Throws unless the encoder is a Json encoder. */
    public static JsonEncoder verifyEncoder(Encoder encoder) {
        if (encoder instanceof JsonEncoder) {
            return (JsonEncoder) encoder;
        }
        throw new IllegalStateException("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
                + Reflection.getOrCreateKotlinClass(encoder.getClass()));
    }

    /** Closes the stream; a failure while closing is added to cause as suppressed. */
    public static void closeAndSuppress(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
