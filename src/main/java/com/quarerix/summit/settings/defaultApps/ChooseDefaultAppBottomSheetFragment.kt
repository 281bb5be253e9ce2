package com.quarerix.summit.settings.defaultApps

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarerix.summit.fdroid.R
import unnamed.ResolveInfoItem
import unnamed.SelectionCallback

/**
 * Lists the apps that can open the intent in [ARG_INTENT], then a row that leaves the choice to
 * the system. The pick goes back to the fragment that showed this sheet as a [Result] under
 * [REQUEST_KEY].
 */
class ChooseDefaultAppBottomSheetFragment : BottomSheetDialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val packageManager = requireContext().packageManager
    @Suppress("DEPRECATION") val intent = requireArguments().getParcelable<Intent>(ARG_INTENT)!!
    val apps = ArrayList(packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL))
    return RecyclerView(inflater.context).apply {
      id = R.id.recycler_view
      layoutManager = LinearLayoutManager(inflater.context)
      adapter = DefaultAppsAdapter(packageManager, apps, SelectionCallback(this@ChooseDefaultAppBottomSheetFragment))
    }
  }

  /** A row was picked: an app ([ResolveInfoItem]) or the footer, which leaves the choice to the system. */
  fun onItemSelected(item: Any) {
    val result =
        if (item is ResolveInfoItem) {
          val activity = item.resolveInfo.activityInfo
          Result(activity.applicationInfo, activity.name, false)
        } else {
          Result(null, null, true)
        }
    parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_RESULT to result))
    dismiss()
  }

  /** The app picked ([applicationInfo] and its activity [activityName]), or [useSystemDefault]. */
  class Result(
      val applicationInfo: ApplicationInfo?,
      val activityName: String?,
      val useSystemDefault: Boolean,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Read back in this order by ResultCreator.
      dest.writeParcelable(applicationInfo, flags)
      dest.writeString(activityName)
      dest.writeInt(if (useSystemDefault) 1 else 0)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<*> = ResultCreator()
    }
  }

  companion object {
    const val TAG = "ChooseDefaultAppBottomSheetFragment"
    const val REQUEST_KEY = "ChooseDefaultAppBottomSheetFragment_result"
    const val KEY_RESULT = "result"
    const val ARG_INTENT = "intent"

    fun newInstance(intent: Intent): ChooseDefaultAppBottomSheetFragment =
        ChooseDefaultAppBottomSheetFragment().apply { arguments = bundleOf(ARG_INTENT to intent) }
  }
}
