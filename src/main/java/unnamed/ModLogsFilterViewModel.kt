/*
 * Keeps the modlog filter settings in a ViewModel, starting from a default ModLogsFilterConfig.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.quarerix.summit.lemmy.modlogs.ModLogsFilterConfig

class ModLogsFilterViewModel : ViewModel() {
    @JvmField
    var filterConfig: ModLogsFilterConfig = ModLogsFilterConfig()
}
