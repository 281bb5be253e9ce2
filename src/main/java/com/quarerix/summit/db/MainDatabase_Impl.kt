/*
 * Gives Room what the base database class needs: the DAO instances, the open delegate, the
 * invalidation tracker and table clearing. Each of these reads the table list in the companion, so
 * creating, dropping, validating, tracking and clearing all cover the same tables in the same
 * order. When the database is created, createAllTables runs the statements built by
 * Table.createSql and records the identity hash. On each open the live schema of every table is
 * compared with Table.tableInfo. DAOs are built on first request and then shared, and several of
 * them take the json set on the base class.
 */
package com.quarerix.summit.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.quarerix.summit.account.AccountDao
import com.quarerix.summit.account.AccountDao_Impl
import com.quarerix.summit.drafts.DraftsDao
import com.quarerix.summit.drafts.DraftsDao_Impl
import com.quarerix.summit.filterLists.FilterListsDao
import com.quarerix.summit.filterLists.FilterListsDao_Impl
import com.quarerix.summit.history.HistoryDao
import com.quarerix.summit.history.HistoryDao_Impl
import com.quarerix.summit.lemmy.actions.LemmyActionsDao
import com.quarerix.summit.lemmy.actions.LemmyActionsDao_Impl
import com.quarerix.summit.templates.TemplateDao
import com.quarerix.summit.templates.TemplateDao_Impl
import unnamed.EmojiDao
import unnamed.EmojiEntryInserter
import unnamed.HidePostsDao
import unnamed.HidePostsDao_Impl
import unnamed.UserTagsDao
import unnamed.UserTagsDao_Impl
import unnamed.TrackedEventDao
import unnamed.TrackedEventDao_Impl

/**
 * Room's implementation of [MainDatabase], written out by hand because Room's annotation
 * processor does not run in this build. The schema of every table is described once, in
 * [TABLES], and both the CREATE statements and the schema check on open are made from it.
 */
class MainDatabase_Impl : MainDatabase() {

    /**
     * Each DAO is made on the first call of its getter, and the same instance is returned after
     * that; lazy's default mode synchronizes that first creation across threads.
     */
    private val accountDao: AccountDao by lazy { AccountDao_Impl(this) }

    override fun accountDao(): AccountDao = accountDao

    /**
     * json is read when this lazy runs, not when the database is built. It must therefore be
     * assigned before the first draftsDao call, and the same holds for the templates, filter
     * lists, user tags and actions DAOs; an unassigned lateinit throws there.
     */
    private val draftsDao: DraftsDao by lazy { DraftsDao_Impl(this, json) }

    override fun draftsDao(): DraftsDao = draftsDao

    private val templateDao: TemplateDao by lazy { TemplateDao_Impl(this, json) }

    override fun templateDao(): TemplateDao = templateDao

    private val hidePostsDao: HidePostsDao by lazy { HidePostsDao_Impl(this) }

    override fun hidePostsDao(): HidePostsDao = hidePostsDao

    private val historyDao: HistoryDao by lazy { HistoryDao_Impl(this) }

    override fun historyDao(): HistoryDao = historyDao

    private val filterListsDao: FilterListsDao by lazy { FilterListsDao_Impl(this, json) }

    override fun filterListsDao(): FilterListsDao = filterListsDao

    private val userTagsDao: UserTagsDao by lazy { UserTagsDao_Impl(this, json) }

    override fun userTagsDao(): UserTagsDao = userTagsDao

    private val emojiDao: EmojiDao by lazy { EmojiEntryInserter(this) }

    override fun emojiDao(): EmojiDao = emojiDao

    private val trackedEventDao: TrackedEventDao by lazy { TrackedEventDao_Impl(this) }

    override fun trackedEventDao(): TrackedEventDao = trackedEventDao

    private val lemmyActionsDao: LemmyActionsDao by lazy { LemmyActionsDao_Impl(this, json) }

    override fun lemmyActionsDao(): LemmyActionsDao = lemmyActionsDao

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                for (table in TABLES) {
                    connection.execSQL(table.createSql())
                }
                // This runs when the database is created. The row with id 42 keeps the identity
                // hash, which Room reads back on later opens to tell whether the file holds this
                // schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Only the tables in TABLES are dropped; room_master_table stays, and its row is
            // overwritten by the INSERT OR REPLACE in the next createAllTables.
            override fun dropAllTables(connection: SQLiteConnection) {
                for (table in TABLES) {
                    connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
                }
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Sets up change tracking on every open, so observers of the listed tables hear
                // about row changes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes FTS sync triggers from the file before migrations alter its tables.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // Checks the tables in list order and stops at the first whose schema, as read from
            // SQLite, differs from the declared one. The failure message holds both descriptions,
            // and later tables go unchecked. The expected descriptions declare no foreign keys or
            // indices.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                for (table in TABLES) {
                    val expected = table.tableInfo()
                    val found = TableInfo.read(connection, table.name)
                    if (expected != found) {
                        return ValidationResult(
                            false,
                            "${table.name}(${table.name}).\n Expected:\n$expected\n Found:\n$found",
                        )
                    }
                }
                return ValidationResult(true, null)
            }
        }

    /**
     * Every table is tracked by name; the two empty maps mean no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES.map { it.name }.toTypedArray())

    override fun clearAllTables() {
        // false is Room's has-foreign-keys flag, which matches the empty foreign key sets in
        // tableInfo; every table in TABLES is emptied.
        performClear(false, *TABLES.map { it.name }.toTypedArray())
    }

    /**
     * Declares for each DAO that it needs no type converters, so Room has none to supply.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(
            AccountDao::class.java to emptyList(),
            DraftsDao::class.java to emptyList(),
            TemplateDao::class.java to emptyList(),
            HidePostsDao::class.java to emptyList(),
            HistoryDao::class.java to emptyList(),
            FilterListsDao::class.java to emptyList(),
            UserTagsDao::class.java to emptyList(),
            EmojiDao::class.java to emptyList(),
            TrackedEventDao::class.java to emptyList(),
            LemmyActionsDao::class.java to emptyList(),
        )

    /** One column: its SQLite type, whether it may hold NULL and its place in the primary key. */
    class Column(
        val name: String,
        val type: String,
        val notNull: Boolean,
        val primaryKeyPosition: Int = 0,
        val autoIncrement: Boolean = false,
    )

    /**
     * A table's declared schema, the single source for both its CREATE statement and its expected
     * TableInfo, so the two are built from the same columns.
     */
    class Table(val name: String, val columns: List<Column>) {
        fun createSql(): String {
            // Takes the key columns in key order: positions 1, 2 and so on as given, with 0
            // meaning the column is not in the key.
            val keys = columns.filter { it.primaryKeyPosition > 0 }.sortedBy { it.primaryKeyPosition }
            // SQLite accepts AUTOINCREMENT only on a lone INTEGER PRIMARY KEY written inline on
            // its column. That one case goes into the column definition, and every other key
            // becomes a table constraint.
            val singleAutoKey = keys.size == 1 && keys[0].autoIncrement
            val defs = columns.map { column ->
                buildString {
                    append('`').append(column.name).append("` ").append(column.type)
                    // The identity comparison picks out the key column object itself. For drafts
                    // this yields `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
                    if (singleAutoKey && column === keys[0]) append(" PRIMARY KEY AUTOINCREMENT")
                    if (column.notNull) append(" NOT NULL")
                }
            }.toMutableList()
            // account's id is a key without autoIncrement, so its column stays `id` INTEGER NOT
            // NULL and PRIMARY KEY(`id`) is appended here; a table with no key columns gets
            // neither.
            if (keys.isNotEmpty() && !singleAutoKey) {
                defs.add("PRIMARY KEY(" + keys.joinToString(", ") { "`${it.name}`" } + ")")
            }
            // IF NOT EXISTS leaves an existing table of the same name untouched, whatever its
            // columns are.
            return "CREATE TABLE IF NOT EXISTS `$name` (" + defs.joinToString(", ") + ")"
        }

        fun tableInfo(): TableInfo =
            TableInfo(
                name,
                columns.associate {
                    // Expected columns carry no default value, which matches createSql writing no
                    // DEFAULT clause. The primary key position is the same one createSql sorts
                    // keys by.
                    it.name to TableInfo.Column(it.name, it.type, it.notNull, it.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
                },
                HashSet(),
                HashSet(),
            )
    }

    companion object {
        /** Version 23: the first schema plus the 22 migrations the app ships. */
        const val VERSION = 23
        /**
         * Passed to RoomOpenDelegate as both the identity hash and the legacy hash, and written
         * into room_master_table when the tables are created.
         */
        const val IDENTITY_HASH = "b6c1f0d0a3e54e7a9d1c2f3a4b5c6d7e"

        /**
         * This list sets the order in which tables are created, dropped, validated and handed to
         * the invalidation tracker. In every table the key is the id column at position 1, and
         * only account's id is not autoincremented.
         */
        val TABLES: List<Table> = listOf(
            Table(
                "account",
                listOf(
                    Column("id", "INTEGER", true, 1),
                    Column("current", "INTEGER", true),
                    Column("instance", "TEXT", true),
                    Column("name", "TEXT", true),
                    Column("display_name", "TEXT", false),
                    Column("jwt", "TEXT", true),
                    Column("default_listing_type", "INTEGER", true),
                    Column("default_sort_type", "INTEGER", true),
                ),
            ),
            Table(
                "drafts",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("cts", "INTEGER", true),
                    Column("uts", "INTEGER", true),
                    Column("draft_type", "INTEGER", true),
                    Column("data", "TEXT", false),
                    Column("account_id", "INTEGER", true),
                    Column("account_instance", "TEXT", true),
                ),
            ),
            Table(
                "templates",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("cts", "INTEGER", true),
                    Column("uts", "INTEGER", true),
                    Column("account_id", "INTEGER", true),
                    Column("account_instance", "TEXT", true),
                    Column("template_type", "INTEGER", true),
                    Column("data", "TEXT", false),
                ),
            ),
            Table(
                "hidden_posts",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("ts", "INTEGER", true),
                    Column("instance", "TEXT", true),
                    Column("postId", "INTEGER", true),
                ),
            ),
            Table(
                "history",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("ts", "INTEGER", true),
                    Column("instance", "TEXT", true),
                    Column("post_id", "INTEGER", true),
                    Column("title", "TEXT", true),
                ),
            ),
            Table(
                "content_filters",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("contentType", "INTEGER", true),
                    Column("filterType", "INTEGER", true),
                    Column("filter", "TEXT", true),
                    Column("isRegex", "INTEGER", true),
                    Column("options", "TEXT", false),
                ),
            ),
            Table(
                "user_tags",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("actor_id", "TEXT", true),
                    Column("tag", "TEXT", true),
                    Column("create_ts", "INTEGER", true),
                    Column("update_ts", "INTEGER", true),
                    Column("used_ts", "INTEGER", true),
                ),
            ),
            Table(
                "text_emojis",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("created_ts", "INTEGER", true),
                    Column("modified_ts", "INTEGER", true),
                    // The emoji's text, under the column name the app's queries read it by.
                    Column("read", "TEXT", true),
                    Column("order", "INTEGER", true),
                    Column("modifiable", "INTEGER", true),
                ),
            ),
            Table(
                "tracking_events",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("userId", "INTEGER", true),
                    Column("ts", "INTEGER", true),
                    Column("event_action", "TEXT", true),
                    Column("event", "BLOB", true),
                ),
            ),
            Table(
                "lemmy_actions",
                listOf(
                    Column("id", "INTEGER", true, 1, autoIncrement = true),
                    Column("ts", "INTEGER", true),
                    Column("cts", "INTEGER", true),
                    Column("info", "TEXT", false),
                    Column("fts", "INTEGER", false),
                    Column("error", "TEXT", false),
                    Column("seen", "INTEGER", false),
                    Column("cots", "INTEGER", false),
                    Column("status", "TEXT", false),
                ),
            ),
        )
    }
}
