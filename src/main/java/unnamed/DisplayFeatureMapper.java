/*
 * Adapts a Transform input, which must be a SidecarDisplayFeature, to
 * DisplayFeatureConverter.toDisplayFeature and returns that result.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements Transform {
    @Override
    public final Object apply(Object obj) {
        SidecarDisplayFeature sidecarFeature = (SidecarDisplayFeature) obj;
        return DisplayFeatureConverter.toDisplayFeature(sidecarFeature);
    }
}
