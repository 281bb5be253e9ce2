/*
 * Refers to a person in one of three forms. Each is stored as a JSON subtype under "t" and
 * parcelled field by field, in an order its creator must read back the same way. fullName gives
 * one text key whichever form is held.
 */
package com.quarerix.summit.lemmy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A person, known by id, by name, or by both. Blocked persons are stored as PersonRefComplete
 * (PersonRefFactory.toPersonRefComplete), so equality is per form.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("t")
sealed class PersonRef : PageRef {
  /** "name@instance", or "id@instance" when only the id is known. */
  val fullName: String
    get() =
        when (this) {
          is PersonRefById -> "$id@$instance"
          is PersonRefByName -> "$name@$instance"
          is PersonRefComplete -> "$name@$instance"
        }

  override fun describeContents(): Int = 0

  @Serializable
  @SerialName("1")
  data class PersonRefById(@JvmField val id: Long, @JvmField val instance: String) :
      PersonRef() {
    /**
     * Id comes first, then instance, and the CREATOR below reads in the same order; changing one
     * side alone misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(id)
      dest.writeString(instance)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PersonRefById> =
          object : Parcelable.Creator<PersonRefById> {
            // requireNotNull throws if the string slot holds null, which this class never writes
            // since instance is non-null.
            override fun createFromParcel(parcel: Parcel): PersonRefById =
                PersonRefById(parcel.readLong(), requireNotNull(parcel.readString()))

            override fun newArray(size: Int): Array<PersonRefById?> = arrayOfNulls(size)
          }
    }
  }

  @Serializable
  @SerialName("2")
  data class PersonRefByName(@JvmField val name: String, @JvmField val instance: String) :
      PersonRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
      dest.writeString(instance)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PersonRefByName> =
          object : Parcelable.Creator<PersonRefByName> {
            override fun createFromParcel(parcel: Parcel): PersonRefByName =
                PersonRefByName(
                    requireNotNull(parcel.readString()), requireNotNull(parcel.readString()))

            override fun newArray(size: Int): Array<PersonRefByName?> = arrayOfNulls(size)
          }
    }
  }

  @Serializable
  @SerialName("3")
  data class PersonRefComplete(
      @JvmField val name: String,
      @JvmField val id: Long,
      @JvmField val instance: String,
  ) : PersonRef() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // PersonRefCompleteCreator reads name, id, instance.
      dest.writeString(name)
      dest.writeLong(id)
      dest.writeString(instance)
    }

    companion object {
      /**
       * The generic cast is not checked at runtime, so the creator's read order (name, id,
       * instance) must match writeToParcel by hand.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmField
      val CREATOR: Parcelable.Creator<PersonRefComplete> =
          PersonRefCompleteCreator() as Parcelable.Creator<PersonRefComplete>
    }
  }
}
