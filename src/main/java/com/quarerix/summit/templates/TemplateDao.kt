package com.quarerix.summit.templates

import com.quarerix.summit.templates.db.TemplateEntry

/** The post, comment and rejection templates kept on the device (table `templates`). */
interface TemplateDao {
    /** The templates of one kind (TemplateDataTypeIndex), the last changed first. */
    suspend fun getTemplates(templateType: Int): List<TemplateEntry>

    suspend fun getEntry(id: Long): TemplateEntry?

    /** Inserts the template (id 0: a new row) or replaces the stored one with its id; returns the row id. */
    suspend fun insert(entry: TemplateEntry): Long

    suspend fun delete(id: Long)
}
