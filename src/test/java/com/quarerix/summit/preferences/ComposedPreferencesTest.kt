/*
 * Both stores are real SharedPreferences files under Robolectric, and the account's view is built
 * as ComposedPreferences(own, app) behind the same AppPreferences type the app-wide store uses.
 */
package com.quarerix.summit.preferences

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An account's settings read its own value first, the app's otherwise, and write only its own. */
@RunWith(RobolectricTestRunner::class)
class ComposedPreferencesTest {
  private val context = RuntimeEnvironment.getApplication()
  private val app = context.getSharedPreferences("app", Context.MODE_PRIVATE)
  private val own = context.getSharedPreferences("own", Context.MODE_PRIVATE)
  /**
   * A new test instance builds these fields for each test, so every test gets its own composed
   * view over the same two named files.
   */
  private val account = AppPreferences(ComposedPreferences(own, app))

  @Test
  fun theAccountsValueWinsAndRemovingItFallsBackToTheApps() {
    AppPreferences(app).font = 1
    assertEquals(1, account.font)

    account.font = 3
    assertEquals(3, account.font)
    assertEquals(1, AppPreferences(app).font)
    // Only the key written through the account reaches own, so app values are not copied into it.
    assertEquals(setOf("font"), own.all.keys)

    // The key is removed from own directly, not through the account, so the next read shows the
    // fallback is looked up on each read.
    own.edit().remove("font").commit()
    assertEquals(1, account.font)
  }

  @Test
  fun allListsTheAccountsValuesOverTheApps() {
    app.edit().putInt("font", 1).putBoolean("useMaterialYou", true).commit()
    own.edit().putInt("font", 2).commit()
    // The map merges both stores, and own's 2 replaces app's 1 for "font".
    val all = ComposedPreferences(own, app).all
    assertEquals(2, all["font"])
    assertEquals(true, all["useMaterialYou"])
    // Listing everything leaves own unchanged.
    assertFalse(own.contains("useMaterialYou"))
  }
}
