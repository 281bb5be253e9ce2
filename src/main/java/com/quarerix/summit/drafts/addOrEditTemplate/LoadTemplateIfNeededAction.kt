/*
 * Looks up the entry for templateId in the view model's template store and publishes its data to
 * viewModel.updates only when it is a post template.
 */
package com.quarerix.summit.drafts.addOrEditTemplate

import com.quarerix.summit.templates.db.TemplateData
import unnamed.TemplateViewModel

class LoadTemplateIfNeededAction(
    private val viewModel: TemplateViewModel,
    private val templateId: Long?,
) {
    suspend fun run() {
        // templateId must be non-null here, since the !! throws otherwise.
        val data = viewModel.template.getEntry(templateId!!)?.data

        if (data is TemplateData.PostTemplateData) {
            viewModel.updates.value = data
        }
    }
}
