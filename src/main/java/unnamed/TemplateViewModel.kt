package unnamed

import com.quarerix.summit.account.AccountManager
import com.quarerix.summit.templates.TemplateRepository

class TemplateViewModel(
    stateHandle: StateHandle,
    val template: TemplateRepository,
    val account: AccountManager,
) : BaseViewModel() {

    /**
     * Read under the key "template_id" once, when the model is created.
     */
    val templateId = stateHandle.getState(null, "template_id")
    val updates = ViewState()
}
