/*
 * View model holding a template id kept in saved state under "template_id", so it survives process
 * recreation, and an in-memory flow of post template data that starts null.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.templates.TemplateManager
import com.quarerix.summit.templates.db.TemplateData
import kotlinx.coroutines.flow.MutableStateFlow

class TemplateViewModel(
    stateHandle: SavedStateHandle,
    val template: TemplateManager,
    val account: AccountManager,
) : ViewModel() {

    val templateId = stateHandle.getMutableStateFlow<Long?>("template_id", null)
    val updates = MutableStateFlow<TemplateData.PostTemplateData?>(null)
}
