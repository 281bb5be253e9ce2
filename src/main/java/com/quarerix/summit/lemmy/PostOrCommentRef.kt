package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable

/** Either a post or a comment, for places that act on both (reports, saved items). */
sealed class PostOrCommentRef : Parcelable {
  override fun describeContents(): Int = 0

  data class PostRef(@JvmField val postRef: com.quarerix.summit.lemmy.PostRef) :
      PostOrCommentRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // PostRefCreator hands the parcel to the wrapped ref's own CREATOR.
      postRef.writeToParcel(dest, flags)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<PostRef> = PostRefCreator() as Parcelable.Creator<PostRef>
    }
  }

  data class CommentRef(@JvmField val commentRef: com.quarerix.summit.lemmy.CommentRef) :
      PostOrCommentRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      commentRef.writeToParcel(dest, flags)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<CommentRef> =
          CommentRefCreator() as Parcelable.Creator<CommentRef>
    }
  }
}
