package com.quarerix.summit.db

import androidx.room.RoomDatabase
import com.quarerix.summit.account.AccountDao
import unnamed.DatabaseCompanion

/**
 * The app's Room database ("main.db"). The singleton component builds it once through
 * [DatabaseCompanion.buildDatabase] and keeps it in [instance].
 */
abstract class MainDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao

    companion object {
        /** Lock taken while the single instance is first built. */
        @JvmField
        val companion = DatabaseCompanion()

        @JvmField
        @Volatile
        var instance: MainDatabase? = null
    }
}
