/*
 * Builds a post template from the given title, body, url and NSFW flag, then writes it through
 * viewModel.template. It updates the entry whose id is in viewModel.templateId, or inserts a new
 * one when that id is null.
 */
package com.quarerix.summit.drafts.addOrEditTemplate

import com.quarerix.summit.account.Account
import com.quarerix.summit.templates.db.TemplateData
import unnamed.TemplateViewModel

class SaveTemplateJob(
    private val viewModel: TemplateViewModel,
    private val isNsfw: Boolean,
    private val title: String,
    private val body: String,
    private val url: String,
) {
    suspend fun run() {
        // The cast throws unless the current account value is an Account.
        val currentAccount = viewModel.account.currentAccount.value as Account
        val templateRepository = viewModel.template
        val templateIdHolder = viewModel.templateId

        // The entry always carries the active account's id and instance.
        val entry = TemplateData.PostTemplateData(
            url = url,
            isNsfw = isNsfw,
            name = null,
            title = title,
            content = body,
            accountId = currentAccount.id,
            accountInstance = currentAccount.instance,
            thumbnailUrl = null,
            altText = null,
            languageId = null,
        )

        val postTemplateId = templateIdHolder.value
        if (postTemplateId != null) {
            templateRepository.updateEntry(postTemplateId, entry, withEvent = false)
        } else {
            val newId = templateRepository.insertEntry(entry, withEvent = false)
            // Storing the new id makes the next run update this entry instead of inserting a
            // second copy.
            templateIdHolder.value = newId
        }
    }
}
