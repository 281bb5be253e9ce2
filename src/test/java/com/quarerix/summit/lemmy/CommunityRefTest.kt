/*
 * Checks that CommunityRef values survive both ways the app keeps them: JSON through the class's
 * own serializer, and Android parcels. The JSON test takes refs of four different kinds, checks
 * that each is written with its kind as the first key, t, and decodes back equal. The parcel test
 * writes a MultiCommunity and reads it back with the class's own loader.
 */
package com.quarerix.summit.lemmy

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feeds are stored as JSON (tabs, local stats) and passed in parcels (fragment arguments). */
@RunWith(RobolectricTestRunner::class)
class CommunityRefTest {

  /**
   * Shared by both tests: a ref that holds other refs, so nested members are covered as well as
   * the outer value.
   */
  private val multi =
      CommunityRef.MultiCommunity(
          "News",
          null,
          listOf(
              CommunityRef.CommunityRefByName("worldnews", "lemmy.world"),
              CommunityRef.CommunityRefByName("news", "example.org"),
          ),
      )

  @Test
  fun jsonCarriesTheKindUnderTAndRoundTrips() {
    val refs =
        listOf(
            CommunityRef.Local(null),
            CommunityRef.Subscribed("lemmy.world"),
            CommunityRef.CommunityRefByName("summit", "lemmy.world"),
            multi,
        )
    for (ref in refs) {
      val json = Json.encodeToString(CommunityRef.serializer(), ref)
      // The JSON itself is the failure message, so a broken case shows what was written.
      assertTrue(json, json.startsWith("{\"t\":"))
      assertEquals(ref, Json.decodeFromString(CommunityRef.serializer(), json))
    }
    // Pins the exact text for one kind, so a renamed tag or field shows here and not only in
    // stored data.
    assertEquals(
        "{\"t\":\"5\",\"instance\":\"lemmy.world\"}",
        Json.encodeToString(CommunityRef.serializer(), CommunityRef.Subscribed("lemmy.world")),
    )
  }

  @Test
  fun multiCommunityParcelsThroughItsCreator() {
    val parcel = Parcel.obtain()
    parcel.writeParcelable(multi, 0)
    // Rewinds to the start so the read sees what was just written.
    parcel.setDataPosition(0)
    @Suppress("DEPRECATION")
    val read = parcel.readParcelable<CommunityRef>(CommunityRef::class.java.classLoader)
    parcel.recycle()
    assertEquals(multi, read)
    // fullName joins name and instance with @, as the first member shows.
    assertEquals("worldnews@lemmy.world", (read as CommunityRef.MultiCommunity).communities[0].fullName)
  }
}
