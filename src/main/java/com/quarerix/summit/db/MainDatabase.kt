package com.quarerix.summit.db

import androidx.room.RoomDatabase
import com.quarerix.summit.account.AccountDao
import com.quarerix.summit.drafts.DraftsDao
import com.quarerix.summit.filterLists.FilterListsDao
import com.quarerix.summit.history.HistoryDao
import com.quarerix.summit.lemmy.actions.LemmyActionsDao
import com.quarerix.summit.templates.TemplateDao
import kotlinx.serialization.json.Json
import unnamed.DatabaseCompanion
import unnamed.EmojiDao
import unnamed.HidePostsDao
import unnamed.UserTagsDao
import unnamed.TrackedEventDao

/**
 * The app's Room database ("main.db"). The singleton component builds it once through
 * [DatabaseCompanion.buildDatabase] and keeps it in [instance].
 */
abstract class MainDatabase : RoomDatabase() {

    /** The Json that stored structured values (a draft's or a template's data) are written in. */
    lateinit var json: Json

    abstract fun accountDao(): AccountDao

    abstract fun draftsDao(): DraftsDao

    abstract fun templateDao(): TemplateDao

    abstract fun hidePostsDao(): HidePostsDao

    abstract fun historyDao(): HistoryDao

    abstract fun filterListsDao(): FilterListsDao

    abstract fun userTagsDao(): UserTagsDao

    abstract fun emojiDao(): EmojiDao

    abstract fun trackedEventDao(): TrackedEventDao

    abstract fun lemmyActionsDao(): LemmyActionsDao

    companion object {
        /** Lock taken while the single instance is first built. */
        @JvmField
        val companion = DatabaseCompanion()

        @JvmField
        @Volatile
        var instance: MainDatabase? = null
    }
}
