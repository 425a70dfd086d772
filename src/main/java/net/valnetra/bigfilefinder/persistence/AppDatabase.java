/*
 * Room database with the one FoundFile table; Room generates this class and the DAO it returns.
 */
package net.valnetra.bigfilefinder.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FoundFile.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract FoundFileDao foundFileDao();
}
