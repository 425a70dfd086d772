/*
 * Room entity giving one row per found file, read and written through FoundFileDao.
 */
package net.valnetra.bigfilefinder.persistence;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A file that a search found, with its size in bytes. */
@Entity
public class FoundFile {

    /**
     * The path is the key, so two rows can't share a path.
     */
    @PrimaryKey
    @NonNull
    public String path;

    public long size;

    public FoundFile(@NonNull String path, long size) {
        this.path = path;
        this.size = size;
    }
}
