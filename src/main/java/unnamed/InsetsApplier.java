/*
 * Sets insets on the platform builder, mapping the type index to its platform type and converting
 * the value with toPlatformInsets.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class InsetsApplier extends InsetsBuilderBase {
    public InsetsApplier() {
    }

    public InsetsApplier(WindowInsetsCompat insetsCompat) {
        super(insetsCompat);
    }

    @Override
    public void applyInsets(int i, ColorScheme2 colorScheme) {
        this.platformBuilder.setInsets(InsetsTypeMapper.toPlatformType(i), colorScheme.toPlatformInsets());
    }
}
