/*
 * Maps each RecordingType ordinal to a case number (Gif 1, Mp4 2, Webm 3) for switch statements
 * over the enum; constants not listed stay 0.
 */
package unnamed;

import com.quarerix.summit.util.viewRecorder.RecordingType;

public abstract class RecordingTypeSwitchMap {
    public static final int[] $SwitchMap$com$quarerix$summit$util$viewRecorder$RecordingType;

    static {
        int[] iArr = new int[RecordingType.values().length];
        $SwitchMap$com$quarerix$summit$util$viewRecorder$RecordingType = iArr;
        // NoSuchFieldError is swallowed so that a constant absent at runtime leaves its slot 0
        // instead of breaking class initialization.
        try {
            iArr[RecordingType.Gif.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RecordingType.Mp4.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RecordingType.Webm.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
