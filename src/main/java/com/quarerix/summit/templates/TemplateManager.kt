package com.quarerix.summit.templates

import com.quarerix.summit.templates.db.TemplateData
import com.quarerix.summit.templates.db.TemplateDataTypeIndex
import com.quarerix.summit.templates.db.TemplateEntry
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ICallbackNotifier

/**
 * The templates of posts, comments and registration rejections the user saved on the device.
 * A template's kind is the TemplateDataTypeIndex code of its data.
 */
class TemplateManager(
    private val templateDao: TemplateDao,
    coroutineScopeFactory: ICallbackNotifier,
) {
    private val coroutineScope = coroutineScopeFactory.create()

    private val _changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits after a change that asks for an event (insertEntry/updateEntry with withEvent) and
     * after every delete, so that lists of templates reload.
     */
    val changes: SharedFlow<Unit> = _changes.asSharedFlow()

    /** The templates of [templateType], the last changed first. */
    suspend fun getTemplates(templateType: Int): List<TemplateEntry> = templateDao.getTemplates(templateType)

    suspend fun getEntry(id: Long): TemplateEntry? = templateDao.getEntry(id)

    /** Stores [data] as a new template; returns its id. */
    suspend fun insertEntry(data: TemplateData, withEvent: Boolean): Long {
        val now = System.currentTimeMillis()
        val id = templateDao.insert(
            TemplateEntry(0, now, now, data.accountId, data.accountInstance, TemplateDataTypeIndex.indexOf(data), data),
        )
        if (withEvent) _changes.tryEmit(Unit)
        return id
    }

    /**
     * Stores [data] over the template with [id], keeping its creation time (a template no longer
     * stored is stored anew under that id).
     */
    suspend fun updateEntry(id: Long, data: TemplateData, withEvent: Boolean) {
        val now = System.currentTimeMillis()
        val created = templateDao.getEntry(id)?.cts ?: now
        templateDao.insert(
            TemplateEntry(id, created, now, data.accountId, data.accountInstance, TemplateDataTypeIndex.indexOf(data), data),
        )
        if (withEvent) _changes.tryEmit(Unit)
    }

    /** Deletes the template with [id] in the background (callers are dialogs' result listeners). */
    fun deleteTemplate(id: Long) {
        coroutineScope.launch {
            templateDao.delete(id)
            _changes.emit(Unit)
        }
    }
}
