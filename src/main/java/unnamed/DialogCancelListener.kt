/*
 * When a dialog is cancelled, calls i(null) on the rv2 currently held by the shared reference, and
 * does nothing when the reference is empty.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogCancelListener(
    private val dialogRef: Ref.ObjectRef<rv2?>
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        dialogRef.element?.i(null)
    }
}
