/*
 * Converts window-extension layout reports into the app's WindowLayoutData. getDisplayFeatures
 * picks a metrics calculator and posture support by SDK level and computes the current window
 * metrics. toLayoutInfo then passes each reported FoldingFeature through toFoldingInfo and keeps
 * only the non-null results. A feature is dropped when its type or state is not recognized, or
 * when its bounds do not form a band spanning exactly one full window dimension.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Objects;

public abstract class FoldingFeatureMapper {
    public static FoldingFeatureInfo toFoldingInfo(WindowMetricsInfo adapter, FoldingFeature oemFeature) {
        adapter.getClass();
        oemFeature.getClass();

        FoldingMode featureType;
        if (oemFeature.getType() == FoldingFeature.TYPE_FOLD) {
            featureType = FoldingMode.FOLD;
        } else if (oemFeature.getType() == FoldingFeature.TYPE_HINGE) {
            featureType = FoldingMode.HINGE;
        } else {
            return null;
        }

        FoldingMode featureState;
        if (oemFeature.getState() == FoldingFeature.STATE_HALF_OPENED) {
            featureState = FoldingMode.HALF_OPENED;
        } else if (oemFeature.getState() == FoldingFeature.STATE_FLAT) {
            featureState = FoldingMode.FLAT;
        } else {
            return null;
        }

        Rect oemFeatureBound = oemFeature.getBounds();
        Objects.requireNonNull(oemFeatureBound);
        Bounds bounds = new Bounds(oemFeatureBound);

        // Bounds are checked against the window bounds from the computed metrics, not against the
        // display.
        final Rect windowBounds = adapter.windowBounds.toRect();

        // A feature with zero width and zero height is rejected; a single zero dimension alone
        // passes this check.
        if (bounds.getHeight() == 0 && bounds.getWidth() == 0) {
            return null;
        }

        // The feature must match the window in at least one dimension: in a 1080x2400 window, a
        // 1080x20 horizontal fold passes and a 500x20 band does not.
        if (bounds.getWidth() != windowBounds.width() && bounds.getHeight() != windowBounds.height()) {
            return null;
        }

        if (bounds.getWidth() < windowBounds.width() && bounds.getHeight() < windowBounds.height()) {
            return null;
        }

        // A feature covering the whole window (1080x2400 in that example) is rejected, so an
        // accepted feature spans exactly one dimension.
        if (bounds.getWidth() == windowBounds.width() && bounds.getHeight() == windowBounds.height()) {
            return null;
        }

        Rect featureBounds = oemFeature.getBounds();
        Objects.requireNonNull(featureBounds);
        return new FoldingFeatureInfo(
                new Bounds(featureBounds),
                featureType,
                featureState
        );
    }

    public static WindowLayoutData toLayoutInfo(WindowMetricsInfo adapter, WindowLayoutInfo info) {
        adapter.getClass();
        info.getClass();
        java.util.Iterator it = info.getDisplayFeatures().iterator();
        ArrayList arrayList = new ArrayList();
        while (it.hasNext()) {
            Object next = it.next();
            DisplayFeature oemFeature = (DisplayFeature) next;
            FoldingFeatureInfo result;
            // Non-folding display features yield null and, like rejected folds, are left out; the
            // output keeps the input order.
            if (oemFeature instanceof FoldingFeature) {
                result = toFoldingInfo(adapter, (FoldingFeature) oemFeature);
            } else {
                result = null;
            }
            if (result != null) arrayList.add(result);
        }
        return new WindowLayoutData(arrayList);
    }

    public static WindowLayoutData getDisplayFeatures(Context context, WindowLayoutInfo info) {
        MetricsCalculator calculator = Origin.DEFAULT;
        MetricsCalculator calculatorApi30 = CalculatorsApi30.INSTANCE;
        MetricsCalculator calculatorApi34 = CalculatorsApi34.INSTANCE;
        info.getClass();
        SupportedPosture extensionSupportedPosture = Build.VERSION.SDK_INT >= 34 ? CalculatorsApi34.POSTURE : LegacyPostures.DEFAULT;
        CollectionUtils.arrayListOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
        // From SDK 30 any Context works: SDK 34 and up uses CalculatorsApi34, and 30 to 33 use
        // CalculatorsApi30.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 34) {
                calculator = calculatorApi34;
            } else if (Build.VERSION.SDK_INT >= 30) {
                calculator = calculatorApi30;
            }
            return toLayoutInfo(calculator.computeForContext(context, extensionSupportedPosture), info);
        } else if (Build.VERSION.SDK_INT >= 29 && (context instanceof Activity)) {
            if (Build.VERSION.SDK_INT >= 34) {
                calculator = calculatorApi34;
            } else if (Build.VERSION.SDK_INT >= 30) {
                calculator = calculatorApi30;
            }
            return toLayoutInfo(calculator.computeForActivity((Activity) context, extensionSupportedPosture), info);
        } else {
            // Below SDK 29, or on 29 with a non-Activity context, throwUnsupported is called; null
            // is returned only if that call comes back.
            ThrowHelpers.throwUnsupported(
                    "Display Features are only supported after Q. Display features for non-Activity contexts "
                            + "are not expected to be reported on devices running Q.");
            return null;
        }
    }
}
