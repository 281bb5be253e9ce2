/*
 * Stand-in for com.github.drjacky:imagepicker (published only on JitPack, not to be had here): the
 * base of the picker's image sources. It is a context over the picker activity; an error ends the
 * picker with the message, as the library does.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.github.drjacky.imagepicker.ImagePickerActivity;

public class BaseProvider extends ContextWrapper {
    /** Result code the picker ends with after an error. */
    public static final int RESULT_ERROR = 64;

    public final ImagePickerActivity activity;
    public final Context context;

    public BaseProvider(ImagePickerActivity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
    }

    public final void showError(int messageRes) {
        Intent intent = new Intent();
        intent.putExtra("extra.error", getString(messageRes));
        activity.setResult(RESULT_ERROR, intent);
        activity.finish();
    }
}
