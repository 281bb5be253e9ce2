package com.quarerix.summit.drafts.addOrEditTemplate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; entryId may be null.
 */
@Parcelize
data class TemplateToEdit(
    val entryId: Long?,
) : Parcelable
