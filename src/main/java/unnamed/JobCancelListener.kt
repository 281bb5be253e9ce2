/*
 * Cancels the job held in the shared reference when the dialog is cancelled. A null reference does
 * nothing.
 */
package unnamed

import android.content.DialogInterface
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class JobCancelListener(private val jobRef: Ref.ObjectRef<Job?>) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        jobRef.element?.cancel()
    }
}
