package unnamed;

import android.graphics.Paint;

/**
 * One static Paint instance, so any change to it is seen by every user.
 */
public abstract class SharedPaints {
    // Anti-aliased paint with bitmap filtering.
    public static final Paint sharedPaint = new Paint(3);
}
