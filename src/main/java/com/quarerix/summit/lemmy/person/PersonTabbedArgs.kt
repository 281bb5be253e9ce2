/*
 * Carries the arguments of a person's page through a Bundle: toBundle writes them under the keys
 * PersonTabbedFragment declares, and fromBundle reads them back.
 */
package com.quarerix.summit.lemmy.person

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.quarerix.summit.lemmy.PersonRef

/** The arguments of a person's page: who, and which of its tabs to open on. */
data class PersonTabbedArgs(
    @JvmField val personRef: PersonRef,
    @JvmField val screen: PersonTabbedFragment.Screen = PersonTabbedFragment.Screen.Posts,
) : NavArgs {

  fun toBundle(): Bundle =
      Bundle().apply {
        putParcelable(PersonTabbedFragment.ARG_PERSON_REF, personRef)
        putSerializable(PersonTabbedFragment.ARG_SCREEN, screen)
      }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonTabbedArgs {
      // PersonRef is read as a Parcelable, which needs this class loader to find its class.
      bundle.classLoader = PersonTabbedArgs::class.java.classLoader
      // A missing personRef throws IllegalArgumentException with this message.
      val personRef =
          requireNotNull(
              BundleCompat.getParcelable(bundle, PersonTabbedFragment.ARG_PERSON_REF, PersonRef::class.java)) {
                "Argument \"personRef\" is missing and does not have an android:defaultValue"
              }
      // A missing screen falls back to Posts, the same as the constructor's default.
      val screen =
          BundleCompat.getSerializable(bundle, PersonTabbedFragment.ARG_SCREEN, PersonTabbedFragment.Screen::class.java)
              ?: PersonTabbedFragment.Screen.Posts
      return PersonTabbedArgs(personRef, screen)
    }
  }
}
