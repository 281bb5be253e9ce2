/*
 * An immutable speed and pitch pair, both required to be positive, compared by value and carrying
 * the speed scaled by 1000 as a rounded int.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public final float pitch;

    public final int scaledUsPerMs;
    public final float speed;

    public PlaybackParameters(float speed, float pitch) {
        // checkArgument throws IllegalArgumentException for zero, negative or NaN values, since
        // NaN > 0 is false.
        Assertions.checkArgument(speed > 0);
        Assertions.checkArgument(pitch > 0);
        this.speed = speed;
        this.pitch = pitch;
        // Speed times 1000, rounded: 1.5 gives 1500 and 0.9996 gives 1000.
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) obj;
        return this.speed == other.speed && this.pitch == other.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Hashes the same two fields that equals compares, so equal parameters hash alike.
        result = 31 * result + java.lang.Float.floatToRawIntBits(speed);
        result = 31 * result + java.lang.Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public String toString() {
        // Locale.US keeps a dot as the decimal separator, so a speed of 1.5 prints as 1.50.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
}
