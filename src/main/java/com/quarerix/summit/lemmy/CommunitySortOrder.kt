package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * How a feed of posts is sorted. SortTypeMapper converts it to and from the menu ids and the
 * API's SortType. Singletons parcel a single placeholder int, as their creators expect.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class CommunitySortOrder : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The singleton creators read and drop one int.
    dest.writeInt(1)
  }

  @Serializable
  @SerialName("0")
  data object Active : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<Active> = SingletonCreator(Active)
  }

  @Serializable
  @SerialName("1")
  data object Hot : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<Hot> = SingletonCreator(Hot)
  }

  @Serializable
  @SerialName("3")
  data object New : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<New> = SingletonCreator(New)
  }

  @Serializable
  @SerialName("4")
  data object Old : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<Old> = SingletonCreator(Old)
  }

  @Serializable
  @SerialName("5")
  data object MostComments : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<MostComments> = SingletonCreator(MostComments)
  }

  @Serializable
  @SerialName("6")
  data object NewComments : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<NewComments> = SingletonCreator(NewComments)
  }

  @Serializable
  @SerialName("8")
  data object Controversial : CommunitySortOrder() {
    @JvmField val CREATOR: Parcelable.Creator<Controversial> = SingletonCreator(Controversial)
  }

  @Serializable
  @SerialName("9")
  data object Scaled : CommunitySortOrder() {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Scaled> = ScaledSortOrderCreator() as Parcelable.Creator<Scaled>
  }

  /** Top posts of a period; Today when none is given. */
  @Serializable
  @SerialName("7")
  data class TopOrder(@JvmField val timeFrame: TimeFrame = TimeFrame.Today) :
      CommunitySortOrder() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // TopOrderCreator reads the constant's name.
      dest.writeString(timeFrame.name)
    }

    companion object {
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<TopOrder> =
          TopOrderCreator() as Parcelable.Creator<TopOrder>
    }
  }

  enum class TimeFrame {
    LastHour,
    LastSixHour,
    LastTwelveHour,
    Today,
    ThisWeek,
    ThisMonth,
    LastThreeMonth,
    LastSixMonth,
    LastNineMonth,
    ThisYear,
    AllTime,
  }

  /** Creator of a singleton sort: drops the placeholder int and returns the one instance. */
  private class SingletonCreator<T : CommunitySortOrder>(private val instance: T) :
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
