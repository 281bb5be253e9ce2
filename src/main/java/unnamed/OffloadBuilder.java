/*
 * Collects offload support flags and builds an OffloadSupport from them. It rejects any
 * combination where a secondary attribute is set but the primary format flag is not.
 */
package unnamed;

public final class OffloadBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryAttributeOne;
    public boolean secondaryAttributeTwo;

    public OffloadSupport build() {
        // For example, primary false with secondaryAttributeTwo true goes to throwIllegalState,
        // while all three false builds normally.
        if (!primaryFormatSupported) {
            boolean secondaryPropertiesNeedsPrimary;
            if (secondaryAttributeOne) {
                secondaryPropertiesNeedsPrimary = true;
            } else {
                secondaryPropertiesNeedsPrimary = secondaryAttributeTwo;
            }
            if (secondaryPropertiesNeedsPrimary) {
                CompatibilityHelper.throwIllegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
                return null;
            }
        }
        return new OffloadSupport(this);
    }
}
