/*
 * Lets an action's outcome travel in a Parcel. The two outcomes without data are objects that
 * write one int and come back as the same instance through a shared creator. A failure writes its
 * reason as a nested Parcelable and reads it back with this class's loader.
 */
package com.quarerix.summit.actions.ui

import android.os.Parcel
import android.os.Parcelable
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason

/** How a queued action ended up: done, still waiting, or failed for a reason. */
sealed class ActionDetails : Parcelable {
  override fun describeContents(): Int = 0

  data object SuccessDetails : ActionDetails() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<SuccessDetails> = SingletonCreator(SuccessDetails)
  }

  data object PendingDetails : ActionDetails() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<PendingDetails> = SingletonCreator(PendingDetails)
  }

  data class FailureDetails(@JvmField val reason: LemmyActionFailureReason) : ActionDetails() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(reason, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FailureDetails> =
          object : Parcelable.Creator<FailureDetails> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): FailureDetails =
                FailureDetails(
                    requireNotNull(parcel.readParcelable(FailureDetails::class.java.classLoader)))

            override fun newArray(size: Int): Array<FailureDetails?> = arrayOfNulls(size)
          }
    }
  }

  /**
   * createFromParcel consumes the one int that writeToParcel wrote, so anything after it in the
   * parcel is read from the right position. It returns the existing object rather than a new one,
   * so identity checks against it still hold. newArray builds its array from the instance's
   * runtime class, because T is erased.
   */
  private class SingletonCreator<T : ActionDetails>(private val instance: T) :
      Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
      parcel.readInt()
      return instance
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        java.lang.reflect.Array.newInstance(instance.javaClass, size) as Array<T?>
  }
}
