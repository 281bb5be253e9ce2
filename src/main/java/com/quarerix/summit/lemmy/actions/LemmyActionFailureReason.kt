package com.quarerix.summit.lemmy.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Why a queued action (vote, save, comment ...) failed. Stored as JSON in the actions table with
 * the kind under "t"; parcels carry one placeholder int that the singleton creators drop.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class LemmyActionFailureReason : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  /** The device had no connection when the action was sent. */
  @Serializable
  @SerialName("5")
  data object NoInternetError : LemmyActionFailureReason() {
    @JvmField val CREATOR: Parcelable.Creator<NoInternetError> = SingletonCreator(NoInternetError)
  }

  /** The server answered with an error. */
  @Serializable
  @SerialName("7")
  data object ServerError : LemmyActionFailureReason() {
    @JvmField val CREATOR: Parcelable.Creator<ServerError> = SingletonCreator(ServerError)
  }

  /** The server's answer could not be read. */
  @Serializable
  @SerialName("6")
  data object DeserializationError : LemmyActionFailureReason() {
    @JvmField
    val CREATOR: Parcelable.Creator<DeserializationError> = SingletonCreator(DeserializationError)
  }

  /** A later action on the same item replaced this one before it was sent. */
  @Serializable
  @SerialName("8")
  data object ActionOverwritten : LemmyActionFailureReason() {
    @JvmField
    val CREATOR: Parcelable.Creator<ActionOverwritten> = SingletonCreator(ActionOverwritten)
  }

  /** The connection to the server broke while the action was sent. */
  @Serializable
  @SerialName("9")
  data object ConnectionError : LemmyActionFailureReason() {
    @JvmField val CREATOR: Parcelable.Creator<ConnectionError> = SingletonCreator(ConnectionError)
  }

  private class SingletonCreator<T : LemmyActionFailureReason>(private val instance: T) :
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
