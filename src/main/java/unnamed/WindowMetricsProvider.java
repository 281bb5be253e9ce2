/*
 * Computes window metrics for an activity or a context. The work goes to a helper chosen by API
 * level on each call, along with a calculator picked once at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class WindowMetricsProvider implements WindowMetricsSource {
    public final MetricsCalculator metricsCalculator;

    public WindowMetricsProvider() {
        // The calculator is fixed for this object's lifetime: API 34 and up get the Api34
        // calculator, and older levels get the legacy default.
        MetricsCalculator calculator = Build.VERSION.SDK_INT >= 34 ? Api34WindowHelper.CALCULATOR : LegacyCalculators.DEFAULT;
        this.metricsCalculator = calculator;
        CollectionUtils.arrayListOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }

    public final WindowMetricsResult getActivityWindowMetrics(Activity activity) {
        int i = Build.VERSION.SDK_INT;
        // API 34 and up use Api34WindowHelper, 30 to 33 use Api30WindowHelper, and older levels
        // use BaseWindowHelper. On API 31, for example, the legacy default calculator goes to
        // Api30WindowHelper.
        return (i >= 34 ? Api34WindowHelper.INSTANCE : i >= 30 ? Api30WindowHelper.INSTANCE : BaseWindowHelper.INSTANCE).computeForActivity(activity, this.metricsCalculator);
    }

    public final WindowMetricsResult getContextWindowMetrics(Context context) {
        context.getClass();
        int i = Build.VERSION.SDK_INT;
        return (i >= 34 ? Api34WindowHelper.INSTANCE : i >= 30 ? Api30WindowHelper.INSTANCE : BaseWindowHelper.INSTANCE).computeForContext(context, this.metricsCalculator);
    }
}
