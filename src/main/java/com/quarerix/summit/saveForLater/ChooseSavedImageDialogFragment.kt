package com.quarerix.summit.saveForLater

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.quarerix.summit.fdroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChooseSavedImageBinding
import unnamed.ChooseSavedImageDialogArgs
import unnamed.SavedImageManager

/**
 * Lists the images saved for later and hands the one tapped back to the screen that opened the
 * sheet, as a fragment result under [REQUEST_KEY]: [KEY_RESULT] holds a [Result] and [KEY_TAG]
 * the tag the sheet was opened with.
 */
class ChooseSavedImageDialogFragment : Hilt_ChooseSavedImageDialogFragment<ChooseSavedImageBinding>() {

  lateinit var savedImageManager: SavedImageManager

  private val args: ChooseSavedImageDialogArgs by lazy {
    ChooseSavedImageDialogArgs.fromBundle(requireArguments())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = ChooseSavedImageBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
    viewLifecycleOwner.lifecycleScope.launch {
      val images = withContext(Dispatchers.IO) { savedImageManager.getSavedImages() }
      if (!isBindingAvailable()) return@launch
      binding.emptyText.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
      binding.recyclerView.adapter = SavedImagesAdapter(images)
    }
  }

  private fun onImageChosen(uri: Uri) {
    parentFragmentManager.setFragmentResult(
        REQUEST_KEY, bundleOf(KEY_RESULT to Result(uri), KEY_TAG to args.tag))
    dismiss()
  }

  private inner class SavedImagesAdapter(private val images: List<Uri>) :
      RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.saved_image_item, parent, false)
      return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val uri = images[position]
      val imageView = holder.itemView as ImageView
      imageView.load(uri)
      imageView.setOnClickListener { onImageChosen(uri) }
    }

    override fun getItemCount(): Int = images.size
  }

  /** The chosen image. */
  class Result(val uri: Uri) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(uri, flags)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<*> = ChooseSavedImageResultCreator()
    }
  }

  companion object {
    const val REQUEST_KEY = "ChooseSavedImageDialogFragment_result"
    const val KEY_RESULT = "result"
    const val KEY_TAG = "tag"
  }
}
