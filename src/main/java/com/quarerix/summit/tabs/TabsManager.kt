package com.quarerix.summit.tabs

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.lemmy.CommunityRef

/**
 * The tabs of the main screen. Each tab shows the feed of one community; the home tab shows the
 * home page of the account in use.
 */
class TabsManager {

    /** One tab; a null [communityRef] stands for the home page. */
    data class Tab(val id: Long, val communityRef: CommunityRef?) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeParcelable(communityRef, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tab> =
                object : Parcelable.Creator<Tab> {
                    override fun createFromParcel(parcel: Parcel): Tab =
                        Tab(
                            parcel.readLong(),
                            parcel.readParcelable(CommunityRef::class.java.classLoader),
                        )

                    override fun newArray(size: Int): Array<Tab?> = arrayOfNulls(size)
                }
        }
    }

    companion object {
        const val HOME_TAB_ID = 0L

        @JvmField
        val HOME_TAB = Tab(HOME_TAB_ID, null)
    }
}
