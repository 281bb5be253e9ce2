package com.quarerix.summit.emoji

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarerix.summit.util.BaseDialogFragment
import unnamed.EmojiEditClickListener
import unnamed.TextEmojiEditBinding
import unnamed.TextEmojiEditDialogFragmentArgs

/**
 * Edits one text emoji (a new one when the id is 0). Save and delete both close the dialog and
 * leave a [Result] under "result" in a fragment result with the request key
 * "TextEmojiEditDialogFragment_req": saved is true for save, false for delete.
 */
class TextEmojiEditDialogFragment : BaseDialogFragment<TextEmojiEditBinding>() {

  @JvmField
  val args: Lazy<TextEmojiEditDialogFragmentArgs> = lazy {
    TextEmojiEditDialogFragmentArgs.fromBundle(requireArguments())
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    binding = TextEmojiEditBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    val args = args.value
    if (savedInstanceState == null) {
      binding.editText.setText(args.textEmoji)
    }
    // A new text emoji has nothing to delete yet.
    binding.deleteButton.visibility = if (args.id == 0L) View.GONE else View.VISIBLE
    binding.saveButton.setOnClickListener(EmojiEditClickListener(this, binding, 0))
    binding.deleteButton.setOnClickListener(EmojiEditClickListener(this, binding, 1))
  }

  /** The text emoji with [id] (0 for a new one) and its [text]; [saved] is false for a delete. */
  class Result(val id: Long, val text: String, val saved: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeString(text)
      dest.writeInt(if (saved) 1 else 0)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Result> =
          object : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result =
                Result(parcel.readLong(), requireNotNull(parcel.readString()), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
          }
    }
  }
}
