/*
 * Visibility subclass offering one shared INVISIBLE_FAKE instance, built with its name and false
 * passed to Visibility.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class FakeVisibility extends Visibility {
    public static final FakeVisibility INVISIBLE_FAKE = new FakeVisibility("invisible_fake", false);

    public FakeVisibility(String str, boolean z) {
        super(str, z);
    }
}
