/*
 * Takes a Boolean toggle value and writes it into one flag of the SearchHomeConfig held in ref.
 * The flag is chosen by index: 0 showSubscribed, 1 showMyUser, 2 showLocal and 3 showAll. Each
 * branch builds a copy with that one flag changed and passes it, with the fragment and ref, to
 * SearchHomeConfigDialogFragment.updateConfig.
 */
package unnamed

import com.quarerix.summit.lemmy.search.SearchHomeConfigDialogFragment
import kotlin.jvm.internal.Ref

class SearchHomeToggleListener(
    @JvmField val ref: Ref.ObjectRef<SearchHomeConfig>,
    @JvmField val fragment: SearchHomeConfigDialogFragment,
    @JvmField val index: Int,
) : Transform {
    override fun apply2(obj: Any?): Any {
        // The argument must be a Boolean; any other value throws ClassCastException.
        val value = obj as Boolean
        when (index) {
            0 -> {
                SearchHomeConfigDialogFragment.updateConfig(
                    fragment,
                    ref,
                    ref.element.copy(showSubscribed = value),
                )
            }

            1 -> {
                SearchHomeConfigDialogFragment.updateConfig(
                    fragment,
                    ref,
                    ref.element.copy(showMyUser = value),
                )
            }

            2 -> {
                SearchHomeConfigDialogFragment.updateConfig(
                    fragment,
                    ref,
                    ref.element.copy(showLocal = value),
                )
            }

            3 -> {
                SearchHomeConfigDialogFragment.updateConfig(
                    fragment,
                    ref,
                    ref.element.copy(showAll = value),
                )
            }

            else -> {
                // Every index outside 0 to 3 toggles showModerated.
                SearchHomeConfigDialogFragment.updateConfig(
                    fragment,
                    ref,
                    ref.element.copy(showModerated = value),
                )
            }
        }
        // Unit is returned because the interface's apply2 returns Any.
        return Unit
    }
}
