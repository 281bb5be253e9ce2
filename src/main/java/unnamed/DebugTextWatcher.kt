/*
 * Forwards text edits to the debug dialog: once an edit has been applied, it calls the fragment's
 * updateSetting with the reference and setting captured at construction. The before and during
 * callbacks do nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.quarerix.summit.debug.DebugDialogFragment
import com.quarerix.summit.debug.DebugSetting
import kotlin.jvm.internal.Ref

class DebugTextWatcher(
    val fragment: DebugDialogFragment,
    val settingRef: Ref.ObjectRef<DebugSetting?>,
    val setting: DebugSetting,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after the text has changed, so updateSetting sees the finished edit.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.updateSetting(settingRef, setting)
    }
}
