package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.util.AppConfig;

/** List setup shared by the app's lists. */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /**
     * Rows animate in, out and on change only when the user's animation level allows helpful
     * animations; otherwise the list changes at once.
     */
    public static void setupAnimations(RecyclerView recyclerView, AppConfig animationsHelper) {
        recyclerView.setItemAnimator(animationsHelper.shouldAnimate(AppConfig.LEVEL_HELPFUL) ? new DefaultItemAnimator() : null);
    }
}
