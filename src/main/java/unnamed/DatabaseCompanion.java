package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.quarerix.summit.db.MainDatabase;

/**
 * Builds the app's database. MainDatabase keeps one instance of this class as the lock under which
 * the single database is first built.
 */
public final class DatabaseCompanion {

    public static MainDatabase buildDatabase(Context context, String name, kotlinx.serialization.json.Json json) {
        context.getClass();
        json.getClass();
        MainDatabase database = Room.databaseBuilder(context.getApplicationContext(), MainDatabase.class, name).build();
        database.json = json;
        return database;
    }
}
