/*
 * Room DAO over the FoundFile table; Room builds the abstract queries, and replaceAll runs
 * deleteAll then insertAll in one transaction, so a failed insert also undoes the delete.
 */
package net.valnetra.bigfilefinder.persistence;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class FoundFileDao {

    @Query("SELECT * FROM FoundFile ORDER BY size DESC")
    public abstract List<FoundFile> getAllBiggestFirst();

    @Insert
    public abstract void insertAll(List<FoundFile> foundFiles);

    @Delete
    public abstract void delete(FoundFile foundFile);

    @Query("DELETE FROM FoundFile")
    public abstract void deleteAll();

    @Transaction
    public void replaceAll(List<FoundFile> foundFiles) {
        deleteAll();
        insertAll(foundFiles);
    }
}
