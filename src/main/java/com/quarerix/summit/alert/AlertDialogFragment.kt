/*
 * Builds a Material alert from its arguments bundle. Each text comes from a literal string if one
 * is present, otherwise from a resource id, where id 0 means absent. A button is added only for a
 * non-zero label id, and each button gets a listener built with the request key and the arguments;
 * the positive and negative listeners also receive this fragment and an index, while the neutral
 * one does not. The nested Result types carry the extras bundle through a Parcel, so a result can
 * be put into a fragment result bundle.
 */
package com.quarerix.summit.alert

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import unnamed.AlertDialogButtonListener
import unnamed.DialogParent

/**
 * The app's generic alert. Its arguments hold the title, message and button labels; each button
 * posts a [Result] under the request key to the fragment manager that showed the alert, carrying
 * the caller's extras back.
 */
class AlertDialogFragment : AppCompatDialogFragment() {

  /** The dialog the positive and negative buttons close after posting their result. */
  lateinit var parent: DialogParent

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = requireArguments()
    parent = DialogParent(this)
    // The request key falls back to the fragment's tag and then to a fixed default, so an alert
    // shown without a key still posts under a known key.
    val requestKey = args.getString(EXTRA_REQUEST_KEY) ?: tag ?: DEFAULT_REQUEST_KEY
    val builder = MaterialAlertDialogBuilder(requireContext())

    val title = args.getCharSequence(EXTRA_TITLE)
    // getInt returns 0 for a missing key, so 0 stands for no resource; a literal title takes
    // precedence over a resource title.
    val titleRes = args.getInt(EXTRA_TITLE_RES)
    if (title != null) {
      builder.setTitle(title)
    } else if (titleRes != 0) {
      builder.setTitle(titleRes)
    }
    val message = args.getCharSequence(EXTRA_MESSAGE)
    val messageRes = args.getInt(EXTRA_MESSAGE_RES)
    if (message != null) {
      builder.setMessage(message)
    } else if (messageRes != 0) {
      builder.setMessage(messageRes)
    }
    val positive = args.getInt(EXTRA_POSITIVE_RES)
    if (positive != 0) {
      builder.setPositiveButton(positive, AlertDialogButtonListener(this, requestKey, this, args, 0))
    }
    val negative = args.getInt(EXTRA_NEGATIVE_RES)
    if (negative != 0) {
      builder.setNegativeButton(negative, AlertDialogButtonListener(this, requestKey, this, args, 1))
    }
    val neutral = args.getInt(EXTRA_NEUTRAL_RES)
    if (neutral != 0) {
      builder.setNeutralButton(neutral, AlertDialogButtonListener(this, requestKey, args))
    }
    return builder.create()
  }

  /** What the user chose; [extras] are the ones the alert was shown with. */
  sealed class Result(val extras: Bundle?) : Parcelable {

    /**
     * Only Positive answers true; Negative and Neutral both count as not positive, so a caller
     * that must tell those two apart has to check the type.
     */
    fun isPositive(): Boolean = this is Positive

    override fun describeContents(): Int = 0

    /**
     * Only the extras go into the parcel; which subclass comes back is decided by the CREATOR that
     * reads it, and each CREATOR builds its own type from the bundle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeBundle(extras)
    }

    class Positive(extras: Bundle?) : Result(extras) {
      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Positive> =
            object : Parcelable.Creator<Positive> {
              override fun createFromParcel(parcel: Parcel) =
                  Positive(parcel.readBundle(Positive::class.java.classLoader))

              override fun newArray(size: Int): Array<Positive?> = arrayOfNulls(size)
            }
      }
    }

    class Negative(extras: Bundle?) : Result(extras) {
      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Negative> =
            object : Parcelable.Creator<Negative> {
              override fun createFromParcel(parcel: Parcel) =
                  Negative(parcel.readBundle(Negative::class.java.classLoader))

              override fun newArray(size: Int): Array<Negative?> = arrayOfNulls(size)
            }
      }
    }

    class Neutral(extras: Bundle?) : Result(extras) {
      companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Neutral> =
            object : Parcelable.Creator<Neutral> {
              override fun createFromParcel(parcel: Parcel) =
                  Neutral(parcel.readBundle(Neutral::class.java.classLoader))

              override fun newArray(size: Int): Array<Neutral?> = arrayOfNulls(size)
            }
      }
    }
  }

  companion object {
    const val EXTRA_TITLE = "EXTRA_TITLE"
    const val EXTRA_TITLE_RES = "EXTRA_TITLE_RES"
    const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
    const val EXTRA_MESSAGE_RES = "EXTRA_MESSAGE_RES"
    const val EXTRA_POSITIVE_RES = "EXTRA_POSITIVE_RES"
    const val EXTRA_NEGATIVE_RES = "EXTRA_NEGATIVE_RES"
    const val EXTRA_NEUTRAL_RES = "EXTRA_NEUTRAL_RES"
    const val EXTRA_EXTRAS = "EXTRA_EXTRAS"
    const val EXTRA_REQUEST_KEY = "EXTRA_REQUEST_KEY"

    /** The result bundle's key for the posted [Result]. */
    const val RESULT = "result"

    /**
     * Used as the request key when neither the arguments nor the tag supply one.
     */
    private const val DEFAULT_REQUEST_KEY = "AlertDialogFragment"
  }
}
