/*
 * Tag storage calls: deleteAll and insertEntry each wrap a block and pass it with the database to
 * androidx.room.util.a.d. insertEntry returns that call's result.
 */
package unnamed

import com.quarerix.summit.lemmy.userTags.UserTagEntry

class UserTagDao(
    val database: androidx.room.RoomDatabase,
) {
    val lazyDependency = lazy(DatabaseInitializer(database, 8))
    val entityAdapter = DaoEntityAdapter(this, 7)
    val bindingAdapter = BindingAdapter(4)

    suspend fun deleteAll() {
        androidx.room.util.a.d(UserTagBlock(2), database, false, true)
    }

    suspend fun insertEntry(newEntry: UserTagEntry): Any? =
        androidx.room.util.a.d(UserTagEntryBlock(this, newEntry, 1), database, false, true)
}
