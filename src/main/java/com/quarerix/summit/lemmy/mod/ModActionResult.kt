package com.quarerix.summit.lemmy.mod

import android.os.Parcel
import android.os.Parcelable

/**
 * What a moderator action hands back to the screen that opened the mod dialogs: the fragment
 * result under [REQUEST_KEY] holds, under [RESULT_UPDATED_OBJ], the [UpdatedObject] the action
 * changed, so that the screen reloads it.
 */
object ModActionResult {
  const val REQUEST_KEY = "ModActionResult"
  const val RESULT_UPDATED_OBJ = "RESULT_UPDATED_OBJ"

  /** The post or comment a moderator action changed. */
  sealed class UpdatedObject : Parcelable {
    override fun describeContents(): Int = 0

    /** A post; [accountId] is the account that acted, when known. */
    data class PostObject(val postId: Int, val accountId: Long?) : UpdatedObject() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postId)
        writeNullableLong(dest, accountId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = PostObjectCreator()
      }
    }

    data class CommentObject(val commentId: Int) : UpdatedObject() {
      override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = CommentObjectCreator()
      }
    }
  }
}

/** Writes a nullable long the way the creators read it: an int flag, then the value if any. */
internal fun writeNullableLong(dest: Parcel, value: Long?) {
  if (value == null) {
    dest.writeInt(0)
  } else {
    dest.writeInt(1)
    dest.writeLong(value)
  }
}
