/*
 * Writes and reads the drafts screen state through a Parcel. writeToParcel and CREATOR must handle
 * the same fields in the same order: each list as a count followed by its items, then the
 * selection flag, then the tab.
 */
package com.quarerix.summit.drafts.drafts

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.drafts.DraftEntry
import com.quarerix.summit.templates.db.TemplateEntry

/** What the drafts screen shows: the drafts, the templates, selection mode and the tab. */
data class DraftsModel(
    @JvmField val drafts: List<DraftEntry>,
    @JvmField val templates: List<TemplateEntry>,
    @JvmField val isSelectionMode: Boolean,
    @JvmField val filter: Filter,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // ParcelableFactory kind 16: each list counted, its items as parcelables.
    dest.writeInt(drafts.size)
    drafts.forEach { dest.writeParcelable(it, flags) }
    dest.writeInt(templates.size)
    templates.forEach { dest.writeParcelable(it, flags) }
    // Stored as 1 or 0; on reading, any nonzero int counts as true.
    dest.writeInt(if (isSelectionMode) 1 else 0)
    // The tab is stored by name, so renaming a Filter constant makes valueOf throw on parcels
    // written before the rename.
    dest.writeString(filter.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DraftsModel> =
        object : Parcelable.Creator<DraftsModel> {
          @Suppress("DEPRECATION")
          override fun createFromParcel(parcel: Parcel): DraftsModel {
            val loader = DraftsModel::class.java.classLoader
            // Each list reads exactly as many items as its count says; a null item fails the read
            // at the !!.
            val drafts = List(parcel.readInt()) { parcel.readParcelable<DraftEntry>(loader)!! }
            val templates = List(parcel.readInt()) { parcel.readParcelable<TemplateEntry>(loader)!! }
            return DraftsModel(
                drafts, templates, parcel.readInt() != 0, Filter.valueOf(parcel.readString()!!))
          }

          override fun newArray(size: Int): Array<DraftsModel?> = arrayOfNulls(size)
        }
  }
}
