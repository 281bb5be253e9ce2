/*
 * Builds, once in a static initializer, a table that turns a coil Logger.Level into a fixed small
 * number (Verbose 1, Debug 2, Info 3, Warn 4, Error 5), indexed by the level's ordinal, and
 * publishes it through a public static array.
 */
package unnamed;

import android.widget.ImageView;

import coil3.util.Logger;

public abstract class ImageSwitchMaps {
    public static final int[] $SwitchMap$coil3$util$Logger$Level;

    static {
        // Sized by values().length so every ordinal is a valid index; a level that gets no entry
        // below reads as 0.
        int[] levelMap = new int[Logger.Level.values().length];
        // Each entry sits in its own try, so a constant missing at run time skips only that entry
        // instead of failing class initialisation.
        try {
            levelMap[Logger.Level.Verbose.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            levelMap[Logger.Level.Debug.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            levelMap[Logger.Level.Info.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            levelMap[Logger.Level.Warn.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            levelMap[Logger.Level.Error.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        int[] scaleTypeMap = new int[ImageView.ScaleType.values().length];
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            scaleTypeMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$coil3$util$Logger$Level = levelMap;
    }
}
