package com.quarerix.summit.db.preview

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quarerix.summit.db.MainDatabase
import com.quarerix.summit.main.MainActivity
import com.quarerix.summit.main.launchMainActivity
import com.quarerix.summit.main.waitUntil
import com.quarerix.summit.settings.SettingsScreens
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment
import com.quarerix.summit.settings.importAndExport.ViewCurrentSettingsFragment
import com.quarerix.summit.settings.layOut
import com.quarerix.summit.settings.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The database inspector, opened the way the settings export opens it (ClickActionListener kind 21, itself
 * not in the build): show(fragmentManager, "DbDetailsDialogFragment") with main.db's file Uri; and a table of
 * main.db opened from View current settings.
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

  /** The lines of [list] that are one text each (the inspector's lines; View current settings' tables). */
  private fun lines(list: androidx.recyclerview.widget.RecyclerView): List<String> =
      list.layOut().let { (0 until it.childCount).mapNotNull { i -> (it.getChildAt(i) as? TextView)?.text?.toString() } }

  /** The table [host] opened, once it shows a number of rows that [rows] takes. */
  private fun shownTable(host: Fragment, rows: (Int) -> Boolean): TableDetailsDialogFragment {
    var details: TableDetailsDialogFragment? = null
    waitUntil {
      host.childFragmentManager.executePendingTransactions()
      details = host.childFragmentManager.findFragmentByTag("TableDetailsDialogFragment") as TableDetailsDialogFragment?
      details?.isBindingAvailable() == true && rows(details!!.binding.rows.adapter!!.itemCount)
    }
    return details!!
  }

  private fun assertRoomMasterTable(details: TableDetailsDialogFragment) {
    assertEquals("id INTEGER\nidentity_hash TEXT", details.binding.columns.text.toString())
    assertTrue(lines(details.binding.rows).single().startsWith("42 | "))
  }

  @Test
  fun listsTheTablesOfMainDbAndOpensOne() {
    val activity = launchMainActivity()
    val dialog = openInspector(activity, null)
    waitUntil { dialog.binding.tables.adapter!!.itemCount > 0 }
    val tables = lines(dialog.binding.tables)
    assertTrue(tables.toString(), "room_master_table (1 rows)" in tables)

    dialog.binding.tables.getChildAt(tables.indexOf("room_master_table (1 rows)")).performClick()
    assertRoomMasterTable(shownTable(dialog) { it == 1 })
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
    val details = shownTable(dialog) { it > 0 }
    assertEquals(listOf("<1 bytes>", "<2 bytes>", "<3 bytes>"), lines(details.binding.rows).map { it.substringAfterLast(" | ") })
  }

  /** Settings -> Backup and restore -> View current settings lists main.db's tables below the settings; one opens. */
  @Test
  fun viewCurrentSettingsOpensATableOfMainDb() {
    val screens = SettingsScreens()
    try {
      screens.openSettings().binding.recyclerView.row("Backup and restore").performClick()
      (screens.current() as SettingsBackupAndRestoreFragment).binding.recyclerView.row("View current settings").performClick()
      val page = screens.current() as ViewCurrentSettingsFragment
      val list = page.binding.recyclerView
      waitUntil { "room_master_table (1 rows)" in lines(list) }
      (0 until list.childCount).map { list.getChildAt(it) }
          .first { (it as? TextView)?.text?.toString() == "room_master_table (1 rows)" }.performClick()
      assertRoomMasterTable(shownTable(page) { it == 1 })
    } finally {
      screens.stop()
    }
  }

  @Test
  fun namedTablesKeepOnlyThoseTables() {
    val dialog = openInspector(launchMainActivity(), "room_master_table,no_such_table")
    waitUntil { dialog.binding.tables.adapter!!.itemCount > 0 }
    assertEquals(listOf("room_master_table (1 rows)"), lines(dialog.binding.tables))
  }
}
