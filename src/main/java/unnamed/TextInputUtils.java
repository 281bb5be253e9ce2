package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quarerix.summit.fdroid.R;

import kotlin.jvm.functions.Function1;

/** Binds a text field of a list row to a value and to the callback its edits go to. */
public final class TextInputUtils {
    private TextInputUtils() {
    }

    /**
     * Shows value in input (left alone when it already shows it, so the cursor stays) and sends
     * each later edit of the field, as a String, to onChange. A row bound again drops the callback
     * of its earlier binding.
     */
    public static void bindText(EditText input, String value, Function1 onChange) {
        Object previous = input.getTag(R.id.text_input_watcher);
        if (previous instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) previous);
        }
        if (!value.contentEquals(input.getText())) {
            input.setText(value);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onChange.invoke(s.toString());
            }
        };
        input.addTextChangedListener(watcher);
        input.setTag(R.id.text_input_watcher, watcher);
    }
}
