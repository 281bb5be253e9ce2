package unnamed;

import android.graphics.RectF;
import android.widget.TextView;

public interface TextFitPredicate {
    boolean fits(TextView textView, String str, String str2, RectF rectF);
}
