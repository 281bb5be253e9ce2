package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/** What the formatting toolbar needs from the rest of the app: the text emoji picker. */
public interface TextFormatToolbarCallbacks {
    /**
     * Shows the saved text emojis by anchor; the one chosen is put in editText. The editor's
     * lifecycle owner and fragment manager host the picker and its editor dialog.
     */
    void showTextEmojis(View anchor, EditText editText, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager);
}
