/*
 * Takes each back-stack entry it receives, sets both shared flags to true so the code holding the
 * refs can read them afterwards, then passes the entry, the animated flag and the options to
 * controller.B.
 */
package unnamed

import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import kotlin.jvm.internal.Ref

class EntryNavigationAction(
    @JvmField val wasSeenFlag: Ref.BooleanRef,
    @JvmField val wasHandledFlag: Ref.BooleanRef,
    @JvmField val controller: NavControllerImpl,
    @JvmField val animated: Boolean,
    @JvmField val options: NavOptions
) : ValueFunction {
    override fun apply(value: Any?): Any? {
        val entry = value as NavBackStackEntry
        wasSeenFlag.element = true
        wasHandledFlag.element = true
        controller.B(entry, animated, options)
        return Unit
    }
}
