package com.quarerix.summit.db.preview

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.settings.layOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J40: the database inspector, opened the way the settings export opens it (ClickActionListener kind 21, itself
 * not in the build): show(fragmentManager, "DbDetailsDialogFragment") with main.db's file Uri.
 */
@RunWith(RobolectricTestRunner::class)
class DbInspectorTest {

  private fun openInspector(activity: MainActivity, tableNames: String?): DbDetailsDialogFragment {
    // The app's database, written to disk by Room when first opened.
    MainDatabase.instance!!.openHelper.writableDatabase
    val uri = Uri.fromFile(activity.getDatabasePath("main.db"))
    val dialog = DbDetailsDialogFragment()
    dialog.arguments = Bundle().apply {
      putParcelable("databaseUri", uri)
      putString("title", "Tables to be exported")
      putString("tableNames", tableNames)
    }
    dialog.show(activity.supportFragmentManager, "DbDetailsDialogFragment")
    activity.supportFragmentManager.executePendingTransactions()
    return dialog
  }

  private fun lines(list: androidx.recyclerview.widget.RecyclerView): List<String> =
      list.layOut().let { (0 until it.childCount).map { i -> (it.getChildAt(i) as TextView).text.toString() } }

  @Test
  fun listsTheTablesOfMainDbAndOpensOne() {
    val activity = launchMainActivity()
    val dialog = openInspector(activity, null)
    waitUntil { dialog.binding.tables.adapter!!.itemCount > 0 }
    val tables = lines(dialog.binding.tables)
    assertTrue(tables.toString(), "room_master_table (1 rows)" in tables)

    dialog.binding.tables.getChildAt(tables.indexOf("room_master_table (1 rows)")).performClick()
    var details: TableDetailsDialogFragment? = null
    waitUntil {
      dialog.childFragmentManager.executePendingTransactions()
      details = dialog.childFragmentManager.findFragmentByTag("TableDetailsDialogFragment") as TableDetailsDialogFragment?
      details?.isBindingAvailable() == true && details!!.binding.rows.adapter!!.itemCount == 1
    }
    assertEquals("id INTEGER\nidentity_hash TEXT", details!!.binding.columns.text.toString())
    assertTrue(lines(details!!.binding.rows).single().startsWith("42 | "))
  }

  /** An opened table shows each of its rows, not its first alone, with their BLOB cells. */
  @Test
  fun anOpenedTableShowsEachOfItsRows() {
    val activity = launchMainActivity()
    val events = MainDatabase.instance!!.trackedEventDao()
    kotlinx.coroutines.runBlocking {
      for (n in 1..3) events.insert(unnamed.TrackedEventEntry(0, 1, n.toLong(), com.quarerix.summit.localTracking.TrackedAction.VIEW, ByteArray(n)))
    }
    val dialog = openInspector(activity, "tracking_events")
    waitUntil { dialog.binding.tables.adapter!!.itemCount > 0 }
    assertEquals(listOf("tracking_events (3 rows)"), lines(dialog.binding.tables))
    dialog.binding.tables.getChildAt(0).performClick()
    var details: TableDetailsDialogFragment? = null
    waitUntil {
      dialog.childFragmentManager.executePendingTransactions()
      details = dialog.childFragmentManager.findFragmentByTag("TableDetailsDialogFragment") as TableDetailsDialogFragment?
      details?.isBindingAvailable() == true && details!!.binding.rows.adapter!!.itemCount > 0
    }
    assertEquals(listOf("<1 bytes>", "<2 bytes>", "<3 bytes>"), lines(details!!.binding.rows).map { it.substringAfterLast(" | ") })
  }

  @Test
  fun namedTablesKeepOnlyThoseTables() {
    val dialog = openInspector(launchMainActivity(), "room_master_table,no_such_table")
    waitUntil { dialog.binding.tables.adapter!!.itemCount > 0 }
    assertEquals(listOf("room_master_table (1 rows)"), lines(dialog.binding.tables))
  }
}
