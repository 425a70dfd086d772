/*
 * Application subclass that lazily builds one in-memory Room AppDatabase and keeps it in a static
 * field.
 */
package net.valnetra.bigfilefinder;

import android.app.Application;

import androidx.room.Room;

import net.valnetra.bigfilefinder.persistence.AppDatabase;

public class BigFileFinderApp
extends Application {

    private static AppDatabase appDatabase;

    /**
     * Synchronized so that two first calls cannot both build a database; its contents last only as
     * long as the process.
     */
    public synchronized AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            appDatabase = Room
                    .inMemoryDatabaseBuilder(getApplicationContext(), AppDatabase.class)
                    .build();
        }
        return appDatabase;
    }

}
