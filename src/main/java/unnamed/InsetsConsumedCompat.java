/*
 * Builds CompatInsets by editing a platform WindowInsets. It starts either from an existing
 * CompatInsets converted to platform form or from a fresh consumed instance found by reflection.
 * System window insets are written to the platform object at once. Stable insets, type insets and
 * bounding rects are held on the builder and attached to the result only in build().
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class InsetsConsumedCompat extends InsetsBuilder {

    /**
     * Reflection results are cached in static fields alongside looked-up flags, so each lookup is
     * tried once per process even when it fails.
     */
    public static Field consumedField;
    public static boolean consumedFieldLookedUp;
    public static Constructor consumedConstructor;
    public static boolean constructorLookedUp;
    public EdgeInsets stableInsets;
    public WindowInsets insets;

    public InsetsConsumedCompat(CompatInsets source) {
        super(source);
        this.insets = source.toPlatform();
    }

    public InsetsConsumedCompat() {
        this.insets = createConsumedInsets();
    }

    private static WindowInsets createConsumedInsets() {
        if (!consumedFieldLookedUp) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
                // Ignore
            }
            consumedFieldLookedUp = true;
        }
        // First choice: the platform's static CONSUMED instance, copied through the WindowInsets
        // copy constructor.
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
                // Ignore
            }
        }
        if (!constructorLookedUp) {
            try {
                consumedConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException e) {
                // Ignore
            }
            constructorLookedUp = true;
        }
        if (consumedConstructor != null) {
            try {
                // Fallback: insets built from an empty Rect. If both routes fail the method
                // returns null, and setSystemWindowInsets then does nothing.
                return (WindowInsets) consumedConstructor.newInstance(new Rect());
            } catch (ReflectiveOperationException e) {
                // Ignore
            }
        }
        return null;
    }

    @Override
    public void setSystemWindowInsets(EdgeInsets insets) {
        if (this.insets != null) {
            this.insets = this.insets.replaceSystemWindowInsets(insets.left, insets.top, insets.right,
                    insets.bottom);
        }
    }

    @Override
    public void setStableInsets(EdgeInsets stableInsets) {
        // Kept on the builder rather than written into the platform insets, and applied to the
        // result in build().
        this.stableInsets = stableInsets;
    }

    @Override
    public CompatInsets build() {
        // applyInsetTypes runs before the platform insets are wrapped. The result is given the
        // held overrides, stable insets and bounding rects, and no root window insets.
        applyInsetTypes();
        CompatInsets result = CompatInsets.fromPlatform(null, insets);
        result.impl.setOverriddenInsets(this.typeInsets);
        result.impl.setStableInsets(stableInsets);
        result.impl.setRootWindowInsets(null);
        result.impl.setBoundingRects(boundingRects);
        result.impl.setBoundingRectsIgnoringVisibility(boundingRectsIgnoringVisibility);
        return result;
    }
}
