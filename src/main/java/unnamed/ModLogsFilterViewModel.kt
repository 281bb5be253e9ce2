package unnamed

import com.quarerix.summit.lemmy.modlogs.ModLogsFilterConfig

class ModLogsFilterViewModel : BaseViewModel() {
    /**
     * Starts as a default ModLogsFilterConfig; callers assign a new one directly.
     */
    @JvmField
    var filterConfig: ModLogsFilterConfig = ModLogsFilterConfig()
}
