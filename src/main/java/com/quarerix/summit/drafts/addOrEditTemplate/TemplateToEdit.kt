package com.quarerix.summit.drafts.addOrEditTemplate

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; entryId may be null.
 */
@Parcelize
data class TemplateToEdit(
    val entryId: Long?,
) : Parcelable {
    // The build runs no Parcelize compiler plugin, so the parcel code it would generate is
    // written out here.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(entryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateToEdit> =
            object : Parcelable.Creator<TemplateToEdit> {
                override fun createFromParcel(source: Parcel): TemplateToEdit =
                    TemplateToEdit(source.readValue(Long::class.java.classLoader) as Long?)

                override fun newArray(size: Int): Array<TemplateToEdit?> = arrayOfNulls(size)
            }
    }
}
